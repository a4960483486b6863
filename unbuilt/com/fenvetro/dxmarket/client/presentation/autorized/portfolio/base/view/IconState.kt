package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view

import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import common.SignSelector

enum class IconState {
    BullSmall,
    BullLarge,
    BearSmall,
    BearLarge,
    None;

    companion object {
        /**
         * Zero picks None; a positive value gives the bull icon and a negative one the bear icon.
         */
        fun toLargeIcon(decimal: ClientDecimal): IconState = SignSelector.select(decimal, None, BullLarge, BearLarge)

        fun toSmallIcon(decimal: ClientDecimal): IconState = SignSelector.select(decimal, None, BullSmall, BearSmall)
    }
}
