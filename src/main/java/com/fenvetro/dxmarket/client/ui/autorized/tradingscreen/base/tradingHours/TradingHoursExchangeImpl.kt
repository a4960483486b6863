/*
 * Builds the trading-hours state stream for one symbol from its statistics observable, and lets
 * callers request fresh hours by tracking an event. Each statistics emission becomes schedule
 * rows, consecutive equal schedules are dropped, and the rows are wrapped in a State.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.content.Context
import android.text.format.DateFormat
import app.core.HoursItem
import app.core.InstrumentTradingHoursEvent
import app.core.ManagerHolder
import app.core.StatisticsObservables
import io.reactivex.Observable
import app.core.ExpandStateController
import app.core.buildSchedule

class TradingHoursExchangeImpl(
    private val instrumentSymbol: String,
    private val statisticsObservables: StatisticsObservables,
    context: Context,
) : TradingHoursExchange {

    private val subject by lazy { createSubject() }
    private val source by lazy { loadStatistics() }
    override val state: Observable<TradingHoursExchange.State>

    private fun createSubject() = ExpandStateController()

    init {
        state = source.map {
            // The 24-hour setting is read from the context on every emission, so a changed system
            // setting shows on the next update, and this lambda keeps the context referenced.
            it.instrumentDetails.tradingHours.buildSchedule(
                use24h = DateFormat.is24HourFormat(context)
            )
        }
            .distinctUntilChanged()
            .map(::toState)
    }

    private fun toState(items: List<HoursItem>) =
        TradingHoursExchange.State(items)

    private fun loadStatistics() = statisticsObservables.create(instrumentSymbol)

    override fun refresh() {
        ManagerHolder.registry.track(InstrumentTradingHoursEvent(instrumentSymbol))
    }
}
