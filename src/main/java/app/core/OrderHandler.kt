package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/** Makes an order the one the order editor edits next. */
interface OrderHandler {
    fun handleOrder(order: OrderTO)
}
