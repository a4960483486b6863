package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import app.core.Flow2
import app.core.FlowCollector2
import com.fenvetro.aurora.mobile.model.order.Order

class OrdersMapFlow(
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
