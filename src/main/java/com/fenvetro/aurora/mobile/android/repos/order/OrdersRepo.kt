/*
 * Turns the order list that OrdersApi emits into OrderData models, groups those models for
 * display, and sends cancel requests. singleOrders maps each OrderTO list the API emits, so every
 * API emission produces a freshly recomputed result. groups builds on singleOrders: it pairs
 * orders that share a group id into OCO groups, splits the other pairs back into single orders,
 * and sorts everything newest first.
 */
package com.fenvetro.aurora.mobile.android.repos.order

import app.core.OrdersApi
import app.core.awaitResponse
import app.core.toOrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.OcoGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OrdersRepo(private val api: OrdersApi) {
    /**
     * Sends one cancel request per group, and for an OCO pair the request holds only order1's id.
     */
    suspend fun cancelGroup(data: OrderGroupData) {
        val cancelOrderId = when (data) {
            is SingleOrderData -> data.order.id
            is OcoGroupData -> data.order1.id
        }

        val request = OrderCancelRequest().apply {
            this.cancelOrderId = cancelOrderId
        }
        api.cancel().awaitResponse(
            request = request
        )
    }

    fun groups(): Flow<List<OrderGroupData>> {
        // Example: orders A and B share group g and B is canceled, so g counts as a joint but not
        // as an OCO group. A and B come back with no group id and show as singles unless hidden.
        // Grouped keys whose size is not two, or whose orders are all hidden, are dropped.
        return singleOrders()
            .map { value ->
                val jointsAndNulls = value.groupBy { it.groupId }
                //Pairs of orders sharing a group key, with at least one visible order
                val ocoJoints = jointsAndNulls.filter { (key, value) ->
                    key != null
                            && value.size == 2
                            && value.any { !it.isHidden }
                }

                //OCO groups without canceled orders, each sorted by order id
                val ocoGroups = ocoJoints
                    .filter { (_, value) ->
                        value.all { item -> item.status != OrderData.Status.CANCELED }
                    }.map { (_, orders) ->
                        orders.sortedWith(OrderKeyComparator())
                    }

                //Orders of pairs not listed as OCO groups, detached from their group
                val ocoGroupsFlat = ocoJoints
                    .values
                    .flatMap { it }
                    .subtract(ocoGroups.flatten().toSet())
                    .map {
                        // Clears the group id so the detached order no longer carries its old
                        // group key.
                        it.copy(groupId = null)
                    }

                //Single orders (non-active OCOs and regular working orders)
                val singleOrders = (jointsAndNulls[null].orEmpty() + ocoGroupsFlat)
                    .filter { !it.isHidden }
                    .map {
                        SingleOrderData(order = it)
                    }

                //Sort groups by the time of their first order, newest first
                (singleOrders + ocoGroups.map { OcoGroupData(it[0], it[1]) })
                    .sortedWith(GroupRecencyComparator())
            }
    }

    fun singleOrders(): Flow<List<OrderData>> {
        return api.orders()
            .toFlow()
            .map { value ->
                value.orders.map { (it as OrderTO).toOrderData() }
            }
    }

    /**
     * If no order in an emission has this id, first throws NoSuchElementException inside the flow.
     */
    fun order(id: String): Flow<OrderData> {
        return api.orders()
            .toFlow()
            .map { value -> value.orders.first { (it as OrderTO).orderId == id } as OrderTO }
            .map { it.toOrderData() }
    }

    private class GroupRecencyComparator : Comparator<OrderGroupData> {
        override fun compare(o1: OrderGroupData, o2: OrderGroupData): Int {
            // The arguments are swapped so a later changedTime sorts first, and only each group's
            // first order is compared.
            return compareValues(o2.orders.first().changedTime, o1.orders.first().changedTime)
        }
    }

    private class OrderKeyComparator : Comparator<OrderData> {
        override fun compare(o1: OrderData, o2: OrderData): Int {
            // Sorts a pair by ascending id, so OcoGroupData always gets its two orders in the same
            // order.
            return compareValues(o1.id, o2.id)
        }
    }
}
