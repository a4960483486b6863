/*
 * Mirrors the API's order status enum as a client type and converts each API status by matching
 * constant names.
 */
package com.fenvetro.dxmarket.client.transport.orders

import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum

enum class OrderStatus {

    UNDEFINED,

    SENDING,

    PENDING,

    WORKING,

    CANCELING,

    CANCELED,

    FILLED,

    REJECTED,

    EXPIRED,

    EXECUTING;

    companion object {

        /**
         * For example, OrderStatusEnum.FILLED gives FILLED; an API status with no branch here
         * throws IllegalArgumentException instead of returning UNDEFINED, so a caller converting a
         * stream of orders stops at that order.
         */
        fun fromApiStatus(type: OrderStatusEnum): OrderStatus {
            return when (type) {
                OrderStatusEnum.UNDEFINED -> UNDEFINED
                OrderStatusEnum.SENDING -> SENDING
                OrderStatusEnum.PENDING -> PENDING
                OrderStatusEnum.WORKING -> WORKING
                OrderStatusEnum.CANCELING -> CANCELING
                OrderStatusEnum.CANCELED -> CANCELED
                OrderStatusEnum.FILLED -> FILLED
                OrderStatusEnum.REJECTED -> REJECTED
                OrderStatusEnum.EXPIRED -> EXPIRED
                OrderStatusEnum.EXECUTING -> EXECUTING
                else -> {
                    throw IllegalArgumentException("Status not supported yet")
                }
            }
        }
    }
}
