/*
 * Wraps each received order list, empty ones included, in an order list update and emits it
 * downstream.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.flow.FlowCollector

internal class OrdersMapCollector(
  private val collector: FlowCollector<ChartUpdate>,
) : FlowCollector<List<Order>> {
  override suspend fun emit(value: List<Order>) {
    collector.emit(ChartUpdate.OrderListUpdate(value))
  }
}
