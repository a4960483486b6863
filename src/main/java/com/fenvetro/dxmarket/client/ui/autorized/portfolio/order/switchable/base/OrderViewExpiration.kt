/*
 * Mirrors the transport order expiration types one-to-one into a view-level enum with the same
 * constant names.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

import com.fenvetro.dxmarket.client.transport.orders.OrderExpirationType

enum class OrderViewExpiration {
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
         * The when has no else branch, so adding a constant to OrderExpirationType stops
         * compilation until it is mapped here.
         */
        fun fromExpiration(expiration: OrderExpirationType): OrderViewExpiration = when (expiration) {
            OrderExpirationType.UNDEFINED -> UNDEFINED
            OrderExpirationType.DAY -> DAY
            OrderExpirationType.GTC -> GTC
            OrderExpirationType.IOC -> IOC
            OrderExpirationType.FOK -> FOK
            OrderExpirationType.GTD -> GTD
            OrderExpirationType.SESSION -> SESSION
            OrderExpirationType.FAK -> FAK
            OrderExpirationType.KEEP_REMAINDER -> KEEP_REMAINDER
            OrderExpirationType.CONDITIONAL -> CONDITIONAL
        }
    }
}
