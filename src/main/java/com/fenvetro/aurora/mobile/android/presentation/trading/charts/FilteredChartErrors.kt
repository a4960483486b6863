/*
 * Presents a chart event flow as a flow of its error events only, with the filtering done by a
 * wrapping collector.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.charts

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredChartErrors(
    private val source: Flow<ChartFeature.ChartEvent>
) : Flow<ChartFeature.ChartEvent.ChartError> {

    override suspend fun collect(collector: FlowCollector<ChartFeature.ChartEvent.ChartError>) {
        // Each collect call collects the source again, wrapping the caller's collector.
        source.collect(FilteredChartErrorsCollector(collector))
    }
}
