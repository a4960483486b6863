/*
 * Cold flow that turns each upstream order list into a Response by collecting the upstream through
 * an OrdersMapCollector.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrdersMapFlow(
    private val upstream: Flow<List<Order>>
) : Flow<SubscribeToOrdersProcessor.Response> {

    override suspend fun collect(collector: FlowCollector<SubscribeToOrdersProcessor.Response>) {
        // Each call to collect collects the upstream again with a new OrdersMapCollector.
        upstream.collect(OrdersMapCollector(collector))
    }
}
