/*
 * Derives the trading screen's state from the symbol details feed: a Loading feed state gives
 * ScreenState.Loading and a Loaded one gives ScreenState.Ready. The state stream is built once,
 * when the model is constructed.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen

import com.fenvetro.dxmarket.client.common.extensions.FeedState
import com.fenvetro.dxmarket.client.common.extensions.observeState
import q.LV
import shared.SymbolDetailsFeed

class TradingScreenFlowModelImpl(
    symbolDetailsFeed: SymbolDetailsFeed,
) : TradingScreenFlowModel {

    // Maps the feed state to the screen that should be shown.
    override val state: LV<TradingScreenFlowModel.ScreenState> = symbolDetailsFeed
        .observeState()
        .P {
            // This when has no else branch, so FeedState must be sealed, and a new subtype will
            // not compile until it is mapped here.
            when (it) {
                is FeedState.Loading -> TradingScreenFlowModel.ScreenState.Loading
                is FeedState.Loaded -> TradingScreenFlowModel.ScreenState.Ready
            }
        }.t()
}
