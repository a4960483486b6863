/*
 * Builds a one-line styled order description from an order item's state: the side, then the order
 * text separator, then quantity, type and expiration appended by a single helper.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

import app.core.OrderItemState
import app.core.StringResources
import app.core.StyledText
import app.core.ViewModelCreator
import app.core.appendQuantityTypeAndExpiration
import app.core.appendSide

enum class OrderDescriptionFormatters : ViewModelCreator {
    /**
     * Side, quantity, type and expiration, leaving the symbol out where it is already visible.
     */
    SHORT {
        override fun create(state: OrderItemState): StyledText = StyledText.Builder().apply {
            appendSide(state.orderViewSide)
            appendLabel(StringResources.orderTextSeparator)
            appendQuantityTypeAndExpiration(state.formattedQty, state.type, state.expiration)
        }.build()
    };
}
