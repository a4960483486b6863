/*
 * Exposes a subscription-params flow as a request-params flow: each collection collects the
 * upstream through ChartHistoryParamsCollector, which converts every value and drops null results.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import com.fenvetro.aurora.mobile.common.domain.chart.ChartParamsMapper.ChartRequestParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChartHistoryParamsFlow(private val upstream: Flow<ChartExecutor.ChartSubscriptionParams>) : Flow<ChartRequestParams> {
    override suspend fun collect(collector: FlowCollector<ChartRequestParams>) {
        upstream.collect(
            collector = ChartHistoryParamsCollector(collector)
        )
    }
}
