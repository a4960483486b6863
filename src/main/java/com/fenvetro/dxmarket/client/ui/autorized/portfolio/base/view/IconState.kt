/*
 * Chooses a bull, bear or no icon from a decimal; toLargeIcon and toSmallIcon pass the same order
 * of choices to selectBySign and differ only in icon size.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import app.core.selectBySign

enum class IconState {
    BullSmall,
    BullLarge,
    BearSmall,
    BearLarge,
    None;

    companion object {
        fun toLargeIcon(decimal: ClientDecimal): IconState = decimal.selectBySign(None, BullLarge, BearLarge)

        fun toSmallIcon(decimal: ClientDecimal): IconState = decimal.selectBySign(None, BullSmall, BearSmall)
    }
}
