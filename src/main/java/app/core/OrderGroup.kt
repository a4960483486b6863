package app.core

import com.fenvetro.aurora.mobile.model.order.Order

/** Open orders as they are shown: a single order, or the two orders of an OCO pair. */
sealed interface OrderGroup {
    val orders: List<Order>
}

data class SingleOrder(val order: Order) : OrderGroup {
    override val orders: List<Order> get() = listOf(order)
}

data class OrderPair(val first: Order, val second: Order) : OrderGroup {
    override val orders: List<Order> get() = listOf(first, second)
}
