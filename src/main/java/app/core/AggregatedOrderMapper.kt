/*
 * Converts an aggregated order transfer object into an AggregatedOrder, casting each nested order
 * to OrderTO before mapping it.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.orders.toOrderData
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

internal fun AggregatedOrderTO.map(): AggregatedOrder = AggregatedOrder(
    instrument.symbol,
    instrument.name,
    code,
    orders.map { (it as OrderTO).toOrderData() }
)
