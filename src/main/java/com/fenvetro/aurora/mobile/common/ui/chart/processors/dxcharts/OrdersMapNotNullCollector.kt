/*
 * Takes the orders from each chart state and passes them downstream, emitting nothing when the
 * state or its orders is null.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.flow.FlowCollector

class OrdersMapNotNullCollector(
    private val downstream: FlowCollector<List<Order>>
) : FlowCollector<ChartFeature.ChartState?> {

    override suspend fun emit(value: ChartFeature.ChartState?) {
        value?.orders?.let { downstream.emit(it) }
    }
}
