package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import app.core.ExDividends
import io.reactivex.Observable

/**
 * Ex-dividend adjustments of one symbol for ExDividendsWidget, and a way to ask for them again.
 */
interface ExDividendsExchange {

    val state: Observable<State>

    fun requestDividends()

    data class State(val details: ExDividends)

    fun interface ExchangeFactory {
        fun create(symbol: String): ExDividendsExchange
    }
}
