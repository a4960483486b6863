package com.fenvetro.dxmarket.client.transport.positions

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.base.NaN

/**
 * One position as the transport layer and the older position screens carry it (account id and code
 * apart, NaN for a missing take profit or stop loss, the side taken from the size); the repositories'
 * model is repos.position.model.PositionData, from which NetPosition builds this one for its rows.
 */
data class TransportPositionData(
    val instrumentData: InstrumentData,
    val price: ClientDecimal,
    val accountId: Int,
    val accountCode: String,
    val code: String,
    val size: ClientDecimal,
    val fpl: ClientDecimal,
    val changeTime: Long,
    val openingTime: Long,
    val takeProfitValue: ClientDecimal,
    val stopLossValue: ClientDecimal
) {
    /**
     * Computed from size at construction. Being outside the constructor, it plays no part in
     * equals or copy.
     */
    val side = Side.fromSize(size)

    /**
     * Printed under the name PositionData. The derived side is omitted.
     */
    override fun toString(): String =
        "PositionData(instrumentData=$instrumentData, price=$price, accountId=$accountId, " +
            "accountCode=$accountCode, code=$code, size=$size, fpl=$fpl, changeTime=$changeTime, " +
            "openingTime=$openingTime, takeProfitValue=$takeProfitValue, stopLossValue=$stopLossValue)"

    companion object {
        /**
         * Shared placeholder whose prices and amounts are NaN and whose times are zero. Treat NaN
         * as "no value", since NaN never compares equal to a real amount.
         */
        @JvmField
        val EMPTY = TransportPositionData(
            instrumentData = InstrumentData.EMPTY,
            price = NaN,
            accountId = 0,
            accountCode = "",
            code = "",
            size = NaN,
            fpl = NaN,
            changeTime = 0,
            openingTime = 0,
            takeProfitValue = NaN,
            stopLossValue = NaN
        )
    }
}
