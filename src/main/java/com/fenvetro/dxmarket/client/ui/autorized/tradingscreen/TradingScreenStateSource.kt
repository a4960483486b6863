/*
 * Declares the stream of navigation actions a trading screen emits and the two actions it can
 * carry.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import io.reactivex.Observable

interface TradingScreenStateSource {
    sealed class ScreenAction {
        object ShowIndication : ScreenAction()
        object OpenQuoteDetails : ScreenAction()
    }

    val state: Observable<ScreenAction>
}
