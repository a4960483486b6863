/*
 * Turns each order submit state from the symbol details feed into a screen action, dropping
 * consecutive repeats so a run of equal states triggers one navigation.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import app.core.Feed
import io.reactivex.Observable
import app.core.OrderSubmitState
import app.core.ClientObservables
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenStateSource.ScreenAction

class TradingScreenStateImpl(
    symbolDetailsFeed: Feed
): TradingScreenStateSource {
    override val state: Observable<ScreenAction> = ClientObservables.fromFeed(symbolDetailsFeed)
        .map { mapState(it) }
        .distinctUntilChanged()

    /**
     * Failure maps to ShowIndication and success to OpenQuoteDetails; with no else branch, every
     * OrderSubmitState subtype must appear here.
     */
    private fun mapState(orderSubmitState: OrderSubmitState): ScreenAction = when (orderSubmitState) {
        is OrderSubmitState.OrderSubmitFailure -> ScreenAction.ShowIndication
        is OrderSubmitState.OrderSubmitSuccess -> ScreenAction.OpenQuoteDetails
    }
}
