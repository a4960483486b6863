/*
 * Exposes dividend data for one instrument symbol by mapping each SymbolDetailsResultData emitted
 * by the statistics observable for that symbol to its dividends and wrapping them in
 * ExDividendsExchange.State. requestDividends separately tracks a DividendsRequest for the same
 * symbol through the shared registry.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import app.core.DividendsRequest
import app.core.ExDividends
import app.core.ManagerHolder
import app.core.StatisticsObservables
import io.reactivex.Observable
import app.core.SymbolDetailsResultData
import app.core.ExpandStateController

internal class ExDividendsExchangeImpl(
    private val instrumentSymbol: String,
    private val statisticsObservables: StatisticsObservables
) : ExDividendsExchange {

    private val model by lazy { newModel() }
    private val statistics: Observable<SymbolDetailsResultData> by lazy {
        statisticsObservables.create(instrumentSymbol)
    }

    /**
     * The initializer runs during construction and reads statistics, so the lazy create call for
     * the symbol happens when the object is built, not on first subscription.
     */
    override val state = statistics
        .map(::extractDividends)
        .map(ExDividendsExchange::State)

    private fun newModel() = ExpandStateController()
    private fun extractDividends(details: SymbolDetailsResultData): ExDividends =
        details.instrumentDetails.dividends()

    override fun requestDividends() {
        ManagerHolder.registry.track(DividendsRequest(symbol = instrumentSymbol))
    }
}
