/*
 * Reduces transport order types to market, limit and stop, with every other type shown as
 * UNDEFINED.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

import com.fenvetro.dxmarket.client.transport.orders.OrderType

enum class OrderViewType {
    MARKET,
    LIMIT,
    STOP,
    UNDEFINED;

    companion object {
        fun fromType(type: OrderType): OrderViewType = when (type) {
            OrderType.MARKET -> MARKET
            OrderType.LIMIT -> LIMIT
            OrderType.STOP -> STOP
            // Listing UNDEFINED, CANCEL, STOP_LIMIT, TRAIL_STOP and TRAIL_STOP_LIMIT instead of
            // else keeps any new OrderType constant a compile error.
            OrderType.UNDEFINED,
            OrderType.CANCEL,
            OrderType.STOP_LIMIT,
            OrderType.TRAIL_STOP,
            OrderType.TRAIL_STOP_LIMIT -> UNDEFINED
        }
    }
}
