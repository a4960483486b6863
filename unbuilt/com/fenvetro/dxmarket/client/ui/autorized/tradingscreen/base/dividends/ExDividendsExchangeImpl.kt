package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import app.core.DividendsRequest
import app.core.ExDividends
import app.core.ManagerHolder
import app.core.NavigationFactory
import app.core.Observable
import app.core.SymbolDetailsResult
import app.core.WidgetModel

/**
 * Streams the dividend details for one symbol and asks the registry to refresh them on demand.
 */
internal class ExDividendsExchangeImpl(
    private val instrumentSymbol: String,
    private val statisticsObservables: NavigationFactory
) : ExDividendsExchange {

    private val model by lazy { newModel() }
    private val statistics: Observable<SymbolDetailsResult> by lazy {
        statisticsObservables.create(instrumentSymbol)
    }

    /**
     * Each statistics emission becomes a State carrying only the dividends part; the source stream
     * is built lazily on first use of state.
     */
    override val state = statistics
        .map(::extractDividends)
        .map(ExDividendsExchange::State)

    private fun newModel() = WidgetModel()
    private fun extractDividends(details: SymbolDetailsResult): ExDividends =
        details.instrumentDetails.dividends()

    override fun requestDividends() {
        // Posting only requests data; the result arrives through the statistics stream, not here.
        ManagerHolder.registry.track(DividendsRequest(symbol = instrumentSymbol))
    }
}
