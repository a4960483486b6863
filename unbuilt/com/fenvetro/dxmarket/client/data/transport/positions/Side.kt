package com.fenvetro.dxmarket.client.data.transport.positions

import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import common.SignSelector

enum class Side {
    BUY,
    SELL,
    NEUTRAL;

    companion object {
        /**
         * Zero size maps to NEUTRAL, positive to BUY and negative to SELL, going by the argument
         * order of the other callers.
         */
        fun fromSize(size: ClientDecimal): Side = SignSelector.select(size, NEUTRAL, BUY, SELL)
    }
}
