/*
 * Turns a flow of order lists into a flow of chart updates, collecting the source through a
 * mapping collector each time.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.Flow
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.flow.FlowCollector

internal class OrdersFlow(
  private val source: Flow<List<Order>>,
) : Flow<ChartUpdate> {
  override suspend fun collect(collector: FlowCollector<ChartUpdate>) {
    source.collect(OrdersMapCollector(collector))
  }
}
