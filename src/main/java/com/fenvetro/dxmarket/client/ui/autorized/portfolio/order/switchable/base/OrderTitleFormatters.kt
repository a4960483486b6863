package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

import app.core.OrderItemState
import app.core.TitleFormat

enum class OrderTitleFormatters : TitleFormat {
    AGGREGATED {
        // AGGREGATED shows only the instrument, not the description.
        override fun format(state: OrderItemState): CharSequence = state.instrumentName
    };
}
