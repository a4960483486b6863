/*
 * Derives a buy or sell side from a quantity; Buy fills two of the three selectBySign choices, so
 * only the third yields Sell.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import app.core.selectBySign

enum class OrderViewSide {
    Buy,
    Sell;

    companion object {
        fun fromQuantity(quantity: ClientDecimal): OrderViewSide = quantity.selectBySign(Buy, Buy, Sell)
    }
}
