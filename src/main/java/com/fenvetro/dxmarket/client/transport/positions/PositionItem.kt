package com.fenvetro.dxmarket.client.transport.positions

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData

/**
 * One open position of the account: its instrument, its code on the server, its signed size
 * (positive long, negative short), average open price and floating P/L.
 */
data class PositionItem(
    val instrumentData: InstrumentData,
    val code: String,
    val size: ClientDecimal,
    val price: ClientDecimal,
    val fpl: ClientDecimal,
) {
    val side: Side get() = Side.fromSize(size)
}
