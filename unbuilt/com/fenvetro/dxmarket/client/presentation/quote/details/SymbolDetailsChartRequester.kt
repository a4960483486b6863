/*
 * Builds a symbol-details request from an instrument, range, aggregation period and studies list,
 * and hands it to the feed. A single params object is kept for the life of the requester, and
 * every call overwrites its fields. When a settings repo is present, the one-click-trading flag is
 * also read from it before sending. What goes to the feed is a clone of the shared object, not the
 * object itself.
 */
package com.fenvetro.dxmarket.client.presentation.quote.details

import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.pipestone.api.util.ListTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import q.ChartRequester
import q.Feed

/**
 * Wrapper-class to perform chart data requests through [Feed]
 * */
class SymbolDetailsChartRequester(
    private val feed: Feed,
    private val settingsRepo: SettingsRepo?
) : ChartRequester {

    /**
     * Shared across calls, so any field a call does not set keeps its value from the previous
     * request. The one-click field is the only one set conditionally.
     */
    private val params = SymbolDetailsParamsTO()

    override fun request(
        instrument: InstrumentTO,
        range: ChartRangeEnum,
        aggregationPeriod: ChartAggregationPeriodEnum,
        studies: ListTO
    ) {
        params.setSymbol(instrument.getSymbol())
        params.setRange(range)
        params.setAggregationPeriod(aggregationPeriod)
        params.setStudies(studies)
        // With a null repo, the one-click field stays at whatever the last call wrote, or at the
        // initial value on the first call.
        settingsRepo?.also {
            // Blocks the calling thread until the flow emits its first value.
            runBlocking {
                if (it.oneClickTrading.get().first()) {
                    params.setOneClickTrading(1.0)
                } else {
                    // NaN packs to N/A, what a new params object holds (0.0 packs to a number)
                    params.setOneClickTrading(Double.NaN)
                }
            }
        }

        // Cloning keeps the object handed to the feed apart from later calls that reuse and
        // overwrite the params.
        feed.request(params.clone() as SymbolDetailsParamsTO)
    }

}
