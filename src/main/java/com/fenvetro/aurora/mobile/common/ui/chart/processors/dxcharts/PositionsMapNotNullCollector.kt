/*
 * Takes the positions from each chart state and passes them downstream, emitting nothing when the
 * state or its positions is null.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import app.core.Position
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import kotlinx.coroutines.flow.FlowCollector

class PositionsMapNotNullCollector(
    private val downstream: FlowCollector<List<Position>>
) : FlowCollector<ChartFeature.ChartState?> {

    override suspend fun emit(value: ChartFeature.ChartState?) {
        value?.positions?.let { downstream.emit(it) }
    }
}
