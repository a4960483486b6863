/*
 * Declares a per-symbol stream of trading-hours states plus a refresh call, and a factory that
 * builds an exchange for a symbol.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import app.core.HoursItem
import io.reactivex.Observable
import app.core.Toggle

interface TradingHoursExchange {

    val state: Observable<State>

    fun refresh()

    data class State(val data: List<HoursItem>) {
        private val empty = data.isEmpty()
        val isEmpty get() = empty
        // More than two rows selects On: three rows give On, two or fewer give Off.
        val layoutOrientation get() = if (data.size > 2) Toggle.On else Toggle.Off
    }

    interface ExchangeFactory {
        fun create(symbol: String): TradingHoursExchange
    }
}
