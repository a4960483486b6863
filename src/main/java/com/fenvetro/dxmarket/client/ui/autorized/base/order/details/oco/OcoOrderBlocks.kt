package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import app.core.ContentState
import io.reactivex.Observable

/** The blocks of the two orders of an OCO pair: the order shown first, then the one linked to it. */
interface OcoOrderBlocks {
    fun first(): Observable<ContentState>

    fun second(): Observable<ContentState>
}
