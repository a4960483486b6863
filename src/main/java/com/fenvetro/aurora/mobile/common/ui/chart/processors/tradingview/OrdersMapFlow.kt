package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import kotlinx.coroutines.flow.Flow as Flow2
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import com.fenvetro.aurora.mobile.model.order.Order

internal class OrdersMapFlow(
    private val upstream: Flow2<List<Order>>,
) : Flow2<SubscribeToOrderIndicatorsProcessor.Response> {
    /**
     * Nothing runs until collect is called. Each collection wraps the given collector afresh and
     * subscribes to upstream.
     */
    override suspend fun collect(collector: FlowCollector2<SubscribeToOrderIndicatorsProcessor.Response>) {
        upstream.collect(OrdersMapCollector(collector))
    }
}
