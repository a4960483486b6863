/*
 * Flow of position lists taken from chart states through PositionsMapNotNullCollector, with nulls
 * skipped. Its List<Position> output matches the upstream type of PositionsMapFlow.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import app.core.Position
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionsMapNotNullFlow(
    private val upstream: Flow<ChartFeature.ChartState?>
) : Flow<List<Position>> {

    override suspend fun collect(collector: FlowCollector<List<Position>>) {
        upstream.collect(PositionsMapNotNullCollector(collector))
    }
}
