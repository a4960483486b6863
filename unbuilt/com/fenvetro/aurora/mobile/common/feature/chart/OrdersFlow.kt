package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold adapter: each collect subscribes to the source anew and maps emissions to OrderListUpdate.
 */
internal class OrdersFlow(
  private val source: Flow<List<InstrumentPlacedOrder>>,
) : Flow<ChartUpdate> {
  override suspend fun collect(collector: FlowCollector<ChartUpdate>) {
    source.collect(OrdersMapCollector(collector))
  }
}
