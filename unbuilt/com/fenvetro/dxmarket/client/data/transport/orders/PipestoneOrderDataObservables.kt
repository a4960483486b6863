/*
 * Exposes order data as flows: a loaded flag from the orders feed state, a list of active orders,
 * and aggregated order groups holding only active orders. Both lists use DEFAULT_ORDER_FILTER, so
 * they agree on which statuses count as active. For the aggregated groups, filtering happens on a
 * clone of each group, and groups left with no orders are dropped before mapping to
 * AggregatedItem.
 */
package com.fenvetro.dxmarket.client.data.transport.orders

import com.fenvetro.dxmarket.client.common.extensions.FeedState
import com.fenvetro.dxmarket.client.common.extensions.asObservable
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ListTO
import shared.AggregatedItem
import shared.AggregatedItemMapper
import shared.ApiFactory
import shared.ControllerContext
import shared.Flow
import shared.FeedType
import shared.OrderDataObservables
import shared.toFlow

class PipestoneOrderDataObservables(
    private val client: ControllerContext,
    private val apiFactory: ApiFactory
) : OrderDataObservables {
    /**
     * Failure maps to false instead of an error, so subscribers see "not loaded" rather than a
     * terminated stream; the when has no else branch, so a new FeedState subtype needs a branch
     * here.
     */
    override fun ordersLoaded(): Flow<Boolean> = asObservable { client.getFeed(FeedType.ORDERS) }
        .map {
            when (it) {
                is FeedState.Failure<*> -> false
                is FeedState.Success<*> -> true
            }
        }

    /**
     * Each emission is filtered before conversion, so a response with three orders of which one is
     * WORKING yields a one-element list.
     */
    override fun orders(): Flow<List<OrderData>> = apiFactory.ordersApi().orders().toFlow()
        .map { response ->
            response.orders
                .asSequence()
                .filter(DEFAULT_ORDER_FILTER)
                .map { orderTO -> MigrationKey.convert(orderTO) }
                .toList()
        }

    override fun aggregatedOrders(): Flow<List<AggregatedItem>> = apiFactory.ordersApi()
        .aggregatedOrders()
        .toFlow()
        .map { response ->
            response
                .aggregatedOrders
                .asSequence()
                .map { aggregatedOrderTO ->
                    // The orders are filtered on a copy, the received object is left as it is
                    val copy = aggregatedOrderTO.clone() as AggregatedOrderTO
                    val originalOrders = copy.orders
                    val orders = originalOrders
                        .asSequence()
                        .filter(DEFAULT_ORDER_FILTER)
                        .toList()
                    // The filtered list is wrapped in a new ListTO and set on the clone only.
                    copy.orders = ListTO(orders)
                    // A group whose orders all have inactive statuses is empty at this point and
                    // is removed by the next step.
                    copy
                }
                .filter { aggregatedOrderTO ->
                    aggregatedOrderTO.orders.isNotEmpty()
                }
                .map { aggregatedOrderTO -> AggregatedItemMapper.map(aggregatedOrderTO) }
                .toList()

        }

    companion object {
        /**
         * Keeps only WORKING, PENDING and ACCEPTED orders; any other status, including one added
         * to OrderStatusEnum later, is excluded.
         */
        private val DEFAULT_ORDER_FILTER: (OrderTO) -> Boolean = { order ->
            when (order.status) {
                OrderStatusEnum.WORKING,
                OrderStatusEnum.PENDING,
                OrderStatusEnum.ACCEPTED -> true
                else -> false
            }
        }
    }
}
