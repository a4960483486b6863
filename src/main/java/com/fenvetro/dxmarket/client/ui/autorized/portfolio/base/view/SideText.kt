/*
 * Pairs a display string with a ViewSide; from formats a ClientDecimal with toDisplayString and
 * takes the side from the same decimal.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view

import app.core.toDisplayString
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

data class SideText(
    val value: String,
    val side: ViewSide
) {

    companion object {
        fun from(decimal: ClientDecimal): SideText =
            SideText(
                value = decimal.toDisplayString(),
                side = ViewSide.fromDecimal(decimal)
            )
    }
}
