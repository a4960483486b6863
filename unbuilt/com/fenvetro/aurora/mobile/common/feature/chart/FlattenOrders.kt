/*
 * Concatenates the orders of all bundles, in bundle order, into one immutable list.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.OrdersBundle
import app.core.toImmutableList

internal fun List<OrdersBundle>.flattenOrders(): List<InstrumentPlacedOrder> {
  return flatMap { it.orders }.toImmutableList()
}
