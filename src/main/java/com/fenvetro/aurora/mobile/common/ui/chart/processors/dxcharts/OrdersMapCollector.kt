/*
 * Turns a stream of order lists into Response values. Each order is expanded through
 * makeV1dxCompatible, and the results are joined in input order.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.flow.FlowCollector

internal class OrdersMapCollector(
    private val downstream: FlowCollector<SubscribeToOrdersProcessor.Response>
) : FlowCollector<List<Order>> {

    override suspend fun emit(value: List<Order>) {
        val orders = buildList {
            value.forEach { order ->
                addAll(SubscribeToOrdersProcessor.makeV1dxCompatible(order))
            }
        }
        // An empty input list still emits a Response with no orders.
        downstream.emit(SubscribeToOrdersProcessor.Response(orders))
    }
}
