/*
 * Folds executor messages into State: Loaded sets tradingAllowed from the instrument's tradability
 * and marks it loaded, while QuoteUpdated replaces only the quote and keeps the other fields.
 */
package com.fenvetro.aurora.mobile.common.feature.buysell

import app.core.Reducer
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract.State

internal class BuySellReducer : Reducer<State, Msg> {
    override fun State.reduce(msg: Msg): State {
        return when (msg) {
            is Msg.Loaded -> {
                copy(
                    tradingAllowed = msg.instrument.isTradable(),
                    isInstrumentLoaded = true,
                )
            }
            is Msg.QuoteUpdated -> {
                copy(
                    quote = msg.quote,
                )
            }
        }
    }
}
