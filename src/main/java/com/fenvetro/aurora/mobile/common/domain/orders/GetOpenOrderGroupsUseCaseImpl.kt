/*
 * Rebuilds the open order list on every repository emission, on the I/O dispatcher, by grouping
 * orders by groupId. Two-order groups with nothing filled become price-sorted OrderPair entries
 * after all single entries. Any other two-order group that still holds an unfilled order is split
 * up, with groupId cleared. Only unfilled orders from split groups and ungrouped orders appear, as
 * SingleOrder.
 */
package com.fenvetro.aurora.mobile.common.domain.orders

import app.core.GetOpenOrderGroupsUseCase
import app.core.OrderGroup
import app.core.OrderPair
import app.core.ResourceProvider
import app.core.SingleOrder
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class GetOpenOrderGroupsUseCaseImpl(
    private val ordersRepo: ResourceProvider,
    private val io: CoroutineDispatcher
) : GetOpenOrderGroupsUseCase {

    /**
     * Sorts by ascending price; sortedWith is stable, so equal prices keep repository order.
     */
    private object OrderComparator : Comparator<Order> {

        override fun compare(o1: Order, o2: Order): Int =
            compareValues(o1.price, o2.price)
    }

    override fun invoke(): Flow<List<OrderGroup>> =
        ordersRepo.repository
            .map { list ->
                val bySymbol = list.groupBy { it.groupId }
                // Linked pairs that still contain at least one unfilled order
                val linked = bySymbol
                    .filter { it.key != null && it.value.size == 2 && it.value.any { order -> !order.isFilled } }
                // Pairs without any filled order stay grouped, sorted by price
                val withOco = linked
                    .filter { it.value.none { order -> order.isFilled } }
                    .map { it.value.sortedWith(OrderComparator) }
                // The other linked orders are shown on their own, detached from their group
                val unlinked = linked
                    .flatMap { it.value }
                    .subtract(withOco.flatten().toSet())
                    .map { it.copy(groupId = null) }
                // Every withOco list has exactly two orders, so both indexes are valid and the
                // cheaper order comes first.
                val oco = withOco.map { OrderPair(it[0], it[1]) }
                bySymbol[null].orEmpty()
                    .plus(unlinked)
                    .filter { !it.isFilled }
                    .map { SingleOrder(it) } + oco
            }.flowOn(io)
}
