package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each order list as one OrderListUpdate for the downstream chart collector.
 */
internal class OrdersMapCollector(
  private val collector: FlowCollector<ChartUpdate>,
) : FlowCollector<List<InstrumentPlacedOrder>> {
  override suspend fun emit(value: List<InstrumentPlacedOrder>) {
    collector.emit(ChartUpdate.OrderListUpdate(value))
  }
}
