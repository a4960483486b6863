/*
 * Tells order entry either to create an order from a symbol, side and type, or to edit an existing
 * OrderData.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

sealed interface OrderEntryRequest {
    data class Create(
        val symbol: String,
        val isSell: Boolean,
        val orderType: OrderData.Type
    ) : OrderEntryRequest

    data class Modify(val order: OrderData) : OrderEntryRequest
}
