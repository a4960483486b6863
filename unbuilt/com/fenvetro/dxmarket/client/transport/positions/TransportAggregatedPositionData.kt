/*
 * Holds one aggregated position row: account data, total size and fpl, and the
 * TransportPositionData entries it groups. EMPTY is a blank placeholder with NaN size and fpl and
 * no positions.
 */
package com.fenvetro.dxmarket.client.transport.positions

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.NaN

data class TransportAggregatedPositionData(
    val symbol: String,
    val instrumentName: String,
    val accountId: Int,
    val accountCode: String,
    val code: String,
    val size: ClientDecimal,
    val fpl: ClientDecimal,
    val positionsList: List<TransportPositionData>
) {
    /**
     * Because side is declared in the body, it is computed once from size and left out of equals,
     * hashCode and copy's parameters.
     */
    val side = Side.toSide(size)

    override fun toString(): String =
        "AggregatedPositionData(symbol=$symbol, instrumentName=$instrumentName, accountId=$accountId, " +
            "accountCode=$accountCode, code=$code, size=$size, fpl=$fpl, positionsList=$positionsList)"

    companion object {
        @JvmField
        val EMPTY = TransportAggregatedPositionData(
            symbol = "",
            instrumentName = "",
            accountId = 0,
            accountCode = "",
            code = "",
            size = NaN,
            fpl = NaN,
            positionsList = emptyList(),
        )
    }
}
