/*
 * Flow of order lists taken from chart states, with nulls skipped by OrdersMapNotNullCollector.
 * Its List<Order> output matches the upstream type of OrdersMapFlow.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrdersMapNotNullFlow(
    private val upstream: Flow<ChartFeature.ChartState?>
) : Flow<List<Order>> {

    override suspend fun collect(collector: FlowCollector<List<Order>>) {
        upstream.collect(OrdersMapNotNullCollector(collector))
    }
}
