/*
 * Row model for an order list: either one order or an OCO pair of two orders, with orderId taken
 * from id.
 */
package app.core

sealed class OrderListItemState(val orderId: String) {

    abstract val id: String

    data class Single(
        override val id: String,
        val content: OrderItemState
    ) : OrderListItemState(id)

    data class OCO(
        override val id: String,
        val order1: OrderItemState,
        val order2: OrderItemState
    ) : OrderListItemState(id)
}
