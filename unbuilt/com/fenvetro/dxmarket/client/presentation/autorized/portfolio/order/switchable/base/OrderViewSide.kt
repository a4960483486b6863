package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base

import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import common.SignSelector

enum class OrderViewSide {
    Buy,
    Sell;

    companion object {
        /**
         * Zero quantity counts as Buy, because only a negative quantity is a sell.
         */
        fun fromQuantity(quantity: ClientDecimal): OrderViewSide = SignSelector.select(quantity, Buy, Buy, Sell)
    }
}
