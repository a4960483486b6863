/*
 * Mirrors the API's order type enum as a client type and converts API values by matching constant
 * names.
 */
package com.fenvetro.dxmarket.client.transport.orders

import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum

enum class OrderType {
    UNDEFINED,

    CANCEL,

    MARKET,

    LIMIT,

    STOP,

    STOP_LIMIT,

    TRAIL_STOP,

    TRAIL_STOP_LIMIT;

    companion object {
        /**
         * Branches are matched by value, so their order (CANCEL listed after MARKET) does not
         * matter; an unlisted API value throws IllegalArgumentException.
         */
        fun fromApiType(type: OrderTypeEnum): OrderType {
            return when (type) {
                OrderTypeEnum.UNDEFINED -> UNDEFINED
                OrderTypeEnum.MARKET -> MARKET
                OrderTypeEnum.CANCEL -> CANCEL
                OrderTypeEnum.LIMIT -> LIMIT
                OrderTypeEnum.STOP -> STOP
                OrderTypeEnum.STOP_LIMIT -> STOP_LIMIT
                OrderTypeEnum.TRAIL_STOP -> TRAIL_STOP
                OrderTypeEnum.TRAIL_STOP_LIMIT -> TRAIL_STOP_LIMIT
                else -> {
                    throw IllegalArgumentException("Type not supported yet")
                }
            }
        }
    }
}
