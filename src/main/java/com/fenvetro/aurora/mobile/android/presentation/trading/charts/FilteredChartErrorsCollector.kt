/*
 * Forwards only chart error events downstream and drops every other event kind without notice.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.charts

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredChartErrorsCollector(
    private val downstream: FlowCollector<ChartFeature.ChartEvent.ChartError>
) : FlowCollector<ChartFeature.ChartEvent> {

    override suspend fun emit(value: ChartFeature.ChartEvent) {
        // The type check also smart-casts the value, so it can be emitted as an error.
        if (value is ChartFeature.ChartEvent.ChartError) {
            downstream.emit(value)
        }
    }
}
