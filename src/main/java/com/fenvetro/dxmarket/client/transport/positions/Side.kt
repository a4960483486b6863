/*
 * Derives a position side from a size; selectBySign receives NEUTRAL, BUY and SELL in that order.
 */
package com.fenvetro.dxmarket.client.transport.positions

import app.core.selectBySign
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

enum class Side {
    BUY,
    SELL,
    NEUTRAL;

    companion object {
        fun fromSize(size: ClientDecimal): Side = size.selectBySign(NEUTRAL, BUY, SELL)
    }
}
