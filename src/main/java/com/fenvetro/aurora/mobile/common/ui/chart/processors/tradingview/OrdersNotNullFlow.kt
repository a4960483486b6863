package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import kotlinx.coroutines.flow.Flow as Flow2
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.model.order.Order

class OrdersNotNullFlow(
    private val upstream: Flow2<ChartFeature.ChartState?>
) : Flow2<List<Order>> {

    /**
     * Cold wrapper: each collect subscribes upstream and filters through a new
     * OrdersNotNullCollector, so only non-null order lists reach the collector.
     */
    override suspend fun collect(collector: FlowCollector2<List<Order>>) {
        upstream.collect(
            OrdersNotNullCollector(
                collector
            )
        )
    }
}
