package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view

import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import common.SignSelector

enum class ViewSide {
    Neutral,
    Positive,
    Negative;

    companion object {
        /**
         * The three arguments are the results for zero, positive and negative values, in that
         * order.
         */
        fun fromDecimal(decimal: ClientDecimal): ViewSide = SignSelector.select(decimal, Neutral, Positive, Negative)
    }
}
