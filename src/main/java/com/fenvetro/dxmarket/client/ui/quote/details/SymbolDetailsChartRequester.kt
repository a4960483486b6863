/*
 * Builds a symbol-details request for a chart and pushes it to the feed each time a chart is
 * requested. The request carries the symbol, range, aggregation period and studies given, plus a
 * quantity of 1 when the one-click trading setting reads true and 0 otherwise.
 */
package com.fenvetro.dxmarket.client.ui.quote.details

import app.core.ChartRequester
import app.core.Feed
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.pipestone.api.util.ListTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class SymbolDetailsChartRequester(
    private val feed: Feed,
    private val settingsRepo: SettingsRepo? = null
) : ChartRequester {

    /**
     * One instance is reused and mutated on every request, so each request sets every field; qty
     * goes back to 0 (N/A, as in a new instance) when one-click trading is off.
     */
    private val detailsParams = SymbolDetailsParamsTO()

    override fun request(
        instrument: InstrumentTO,
        range: ChartRangeEnum,
        aggregationPeriod: ChartAggregationPeriodEnum,
        studies: ListTO<*>
    ) {
        detailsParams.symbol = instrument.symbol
        detailsParams.range = range
        detailsParams.period = aggregationPeriod
        detailsParams.studies = studies

        // Without a settings repo the answer is false; otherwise the caller's thread blocks until
        // the setting's flow yields its first value, which is cast to Boolean.
        val oneClickTradingEnabled = settingsRepo != null && runBlocking {
            settingsRepo.oneClickTradingEnabled.get().first() as Boolean
        }
        if (oneClickTradingEnabled) {
            detailsParams.qty = Decimal.fromDouble(1.0)
        } else {
            detailsParams.qty = 0
        }

        // The feed gets a clone, not the shared instance that the next request overwrites.
        feed.updateRequest(detailsParams.clone() as SymbolDetailsParamsTO)
    }
}
