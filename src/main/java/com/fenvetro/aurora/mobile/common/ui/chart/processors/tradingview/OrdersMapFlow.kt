/*
 * Wraps a flow of order lists as a flow of responses. Each collect call collects upstream through
 * OrdersMapCollector, so mapping runs once per upstream emission in the caller's coroutine.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.fenvetro.aurora.mobile.model.order.Order

internal class OrdersMapFlow(
    private val upstream: Flow<List<Order>>,
) : Flow<SubscribeToOrderIndicatorsProcessor.Response> {
    override suspend fun collect(collector: FlowCollector<SubscribeToOrderIndicatorsProcessor.Response>) {
        upstream.collect(OrdersMapCollector(collector))
    }
}
