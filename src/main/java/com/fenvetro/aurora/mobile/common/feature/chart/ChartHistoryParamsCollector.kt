/*
 * Adapts a collector of domain chart request params so it can receive subscription params,
 * converting each value and forwarding only the non-null results.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import com.fenvetro.aurora.mobile.common.domain.chart.ChartParamsMapper.ChartRequestParams
import kotlinx.coroutines.flow.FlowCollector

internal class ChartHistoryParamsCollector(
    private val collector: FlowCollector<ChartRequestParams>
) : FlowCollector<ChartExecutor.ChartSubscriptionParams> {
    override suspend fun emit(value: ChartExecutor.ChartSubscriptionParams) {
        value.toDomainParams()?.let { params ->
            collector.emit(params)
        }
    }
}
