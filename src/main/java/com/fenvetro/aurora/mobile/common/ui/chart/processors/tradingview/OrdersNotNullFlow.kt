/*
 * Turns a flow of nullable chart states into a flow of order lists by collecting upstream through
 * OrdersNotNullCollector. Each collect call starts a new upstream collection, and states without
 * orders never reach the collector.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.model.order.Order

class OrdersNotNullFlow(
    private val upstream: Flow<ChartFeature.ChartState?>
) : Flow<List<Order>> {

    override suspend fun collect(collector: FlowCollector<List<Order>>) {
        upstream.collect(
            OrdersNotNullCollector(
                collector
            )
        )
    }
}
