/*
 * Turns a decimal into a neutral, positive or negative view side, passing those three to
 * selectBySign in that order.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import app.core.selectBySign

enum class ViewSide {
    Neutral,
    Positive,
    Negative;

    companion object {
        fun fromDecimal(decimal: ClientDecimal): ViewSide = decimal.selectBySign(Neutral, Positive, Negative)
    }
}
