/*
 * Maps each list of orders from upstream into one list response and sends it to the wrapped
 * downstream collector.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import kotlinx.coroutines.flow.FlowCollector
import com.fenvetro.aurora.mobile.model.order.Order

internal class OrdersMapCollector(
    private val downstream: FlowCollector<SubscribeToOrderIndicatorsProcessor.Response>
) : FlowCollector<List<Order>> {

    override suspend fun emit(value: List<Order>) {
        // The mapping still runs on an empty list, and an empty list response is still emitted
        // downstream.
        val mappedList = value.map { SubscribeToOrderIndicatorsProcessor.mapOrder(it) }
        downstream.emit(
            SubscribeToOrderIndicatorsProcessor.Response.ListResponse(
                mappedList
            )
        )
    }
}
