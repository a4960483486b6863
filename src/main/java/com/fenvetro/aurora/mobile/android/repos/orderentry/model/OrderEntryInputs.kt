/*
 * Declares the closed set of inputs an order-entry flow can receive: order type, side, price,
 * spend and receive amounts, which field to freeze, and expiration, plus start and issue signals.
 * Because the interface is sealed, a when over these inputs can cover every case without an else
 * branch.
 */
package com.fenvetro.aurora.mobile.android.repos.orderentry.model

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.LocalDateTime

sealed interface OrderEntryInputs {
    data class SetOrderType(val value: OrderData.Type) : OrderEntryInputs

    data class SetIsSell(val value: Boolean) : OrderEntryInputs

    data class FreezeField(val field: OrderField) : OrderEntryInputs {
        enum class OrderField {
            OrderPrice,
            Spend,
            Receive
        }
    }

    data class SetOrderPrice(val value: ClientDecimal) : OrderEntryInputs

    data class SetSpend(val value: ClientDecimal) : OrderEntryInputs

    data class SetReceive(val value: ClientDecimal) : OrderEntryInputs

    /**
     * Initial and IssueOrder are plain classes, not data classes or objects, so equality is by
     * reference and no two instances are ever equal.
     */
    class Initial : OrderEntryInputs

    class IssueOrder : OrderEntryInputs

    /**
     * expireAt is nullable, so an expiration type can be set without a date.
     */
    data class SetExpiration(
        val type: OrderData.Expiration,
        val expireAt: LocalDateTime?
    ) : OrderEntryInputs

}
