/*
 * Builds the financing widget's state from symbol-details results and turns refresh requests into
 * a RefreshEvent for one instrument symbol.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.financing

import java.util.Locale
import q.C2
import q.ExpandCollapse
import q.ExpandCollapseImpl
import q.FinancingMapper
import q.LV
import q.RefreshEvent
import q.SymbolDetailsResultData

class FinancingWidgetExchangeImpl(
    symbolDetailsResultDataObservable: LV<SymbolDetailsResultData>,
    private val instrumentSymbol: String,
) : FinancingWidgetExchange {

    /**
     * Created on first access and reused afterwards, and FinancingWidget hands this instance to
     * ExpandableWidget.
     */
    override val expandCollapseExchange: ExpandCollapse by lazy {
        ExpandCollapseImpl()
    }

    override val state: LV<FinancingWidgetExchange.State> = symbolDetailsResultDataObservable.P(::convertToState)

    private fun convertToState(result: SymbolDetailsResultData): FinancingWidgetExchange.State {
        val financing = result.data.items
        // An empty result returns State.empty() straight away without calling the mapper.
        if (financing.isEmpty()) {
            return FinancingWidgetExchange.State.empty()
        }
        val items = FinancingMapper.mapItems(financing, Locale.FRANCE)
        return FinancingWidgetExchange.State(items)
    }

    override fun refresh() {
        C2.b().e(RefreshEvent(instrumentSymbol))
    }
}
