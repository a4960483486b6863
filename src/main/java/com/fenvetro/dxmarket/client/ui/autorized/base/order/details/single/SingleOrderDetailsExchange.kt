package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import app.core.ContentState
import app.core.ProtectionStateSource
import app.core.WidgetModel
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.AuthorizedScreen
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import io.reactivex.Observable

/**
 * What the single order details screen shows and does: the chart header, the loading state with
 * the order's rows, the content blocks, the protection, the primary (modify) and secondary
 * (cancel) actions and one-shot messages.
 */
interface SingleOrderDetailsExchange {

    /** The order's headline blocks. */
    interface ContentExchange {
        val state: Observable<ContentState>
    }

    fun chartExchange(): AuthorizedScreen<DetailsChartHeader.State>

    fun indicationState(): Observable<WidgetModel.IndicationState>

    fun contentExchange(): ContentExchange

    fun protectionExchange(): ProtectionStateSource

    fun orderPrimaryAction()

    fun orderSecondaryAction()

    fun messages(): Observable<StringContainer>
}
