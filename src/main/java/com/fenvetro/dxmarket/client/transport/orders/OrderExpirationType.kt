/*
 * Mirrors the API's order expiration enum as a client type and converts one API value at a time by
 * matching constant names.
 */
package com.fenvetro.dxmarket.client.transport.orders

import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum

enum class OrderExpirationType {
    UNDEFINED,

    DAY,

    GTC,

    IOC,

    FOK,

    GTD,

    SESSION,

    FAK,

    KEEP_REMAINDER,

    CONDITIONAL;

    companion object {

        /**
         * Each listed API constant maps to the local constant of the same name; any other API
         * value throws IllegalArgumentException rather than falling back to UNDEFINED, so callers
         * must expect the exception.
         */
        fun fromApiType(type: OrderExpirationEnum): OrderExpirationType {
            return when (type) {
                OrderExpirationEnum.UNDEFINED -> UNDEFINED
                OrderExpirationEnum.DAY -> DAY
                OrderExpirationEnum.GTC -> GTC
                OrderExpirationEnum.IOC -> IOC
                OrderExpirationEnum.FOK -> FOK
                OrderExpirationEnum.GTD -> GTD
                OrderExpirationEnum.SESSION -> SESSION
                OrderExpirationEnum.FAK -> FAK
                OrderExpirationEnum.KEEP_REMAINDER -> KEEP_REMAINDER
                OrderExpirationEnum.CONDITIONAL -> CONDITIONAL
                else -> {
                    throw IllegalArgumentException("Type not supported yet")
                }
            }
        }
    }
}
