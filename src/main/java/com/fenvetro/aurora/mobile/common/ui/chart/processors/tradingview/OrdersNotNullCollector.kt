/*
 * Passes on only the order lists found in chart states. A null state, or a state whose orders are
 * null, is dropped silently and nothing is emitted.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import kotlinx.coroutines.flow.FlowCollector
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.model.order.Order

class OrdersNotNullCollector(
    private val downstream: FlowCollector<List<Order>>
) : FlowCollector<ChartFeature.ChartState?> {

    override suspend fun emit(value: ChartFeature.ChartState?) {
        value?.orders?.let {
            downstream.emit(it)
        }
    }
}
