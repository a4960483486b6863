/*
 * Defines the source of instrument details that a screen reads: a stream of details with the
 * account currency, a refresh trigger, and a factory keyed by symbol.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import app.core.InstrumentDetailsData
import io.reactivex.Observable

interface InstrumentDetailsExchange {
    val state: Observable<State>
    fun refresh()

    interface ExchangeFactory {
        fun create(instrumentSymbol: String): InstrumentDetailsExchange
    }

    data class State(
        val data: InstrumentDetailsData,
        val accountCurrency: String
    )
}
