/*
 * Supplies financing rows for one instrument symbol by mapping each statistics result for that
 * symbol to a State. statisticsObservables creates the statistics stream, and refresh registers an
 * InstrumentRequest for the symbol with the shared registry.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import app.core.SymbolDetailsResultData
import app.core.InstrumentRequest
import app.core.ManagerHolder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.core.StatisticsFormatter
import app.core.StatisticsObservables
import java.util.Locale

internal class FinancingWidgetExchangeImpl(
    private val instrumentSymbol: String,
    private val statisticsObservables: StatisticsObservables,
) : FinancingWidgetExchange {
    private val initialSubject: PublishSubject<SymbolDetailsResultData> by lazy {
        createSubject()
    }

    private val statisticsState: Observable<SymbolDetailsResultData> by lazy {
        loadStatistics()
    }

    /**
     * This initialiser reads statisticsState, so the lazy statistics stream is created while the
     * object is constructed, not when someone first subscribes.
     */
    override val state: Observable<FinancingWidgetExchange.State> = statisticsState.map { fd -> fd.convertToState() }

    private fun loadStatistics(): Observable<SymbolDetailsResultData> = statisticsObservables.create(instrumentSymbol)

    private fun createSubject(): PublishSubject<SymbolDetailsResultData> = PublishSubject.create()

    override fun refresh() {
        ManagerHolder.registry.track(InstrumentRequest(instrumentSymbol))
    }

    private fun SymbolDetailsResultData.convertToState(): FinancingWidgetExchange.State {
        val financingRows = instrumentDetails.financingRows()
        // Results without financing rows become an empty State, whose orientation is Off.
        if (financingRows.isEmpty()) {
            return FinancingWidgetExchange.State.empty()
        }
        // Rows are formatted with a fixed French locale, whatever the device locale is.
        val formattedItems = StatisticsFormatter.formatItems(financingRows, Locale.FRANCE)
        return FinancingWidgetExchange.State(formattedItems)
    }
}
