/*
 * Holds one immutable quote snapshot for an instrument. Bid, ask and last each carry their own
 * price, volume, timestamp and movement direction. Alongside them sit daily statistics, limit and
 * settlement prices, and price changes keyed by statistics period. As a data class, two snapshots
 * compare equal field by field, and copy yields an updated snapshot.
 */
package com.fenvetro.aurora.mobile.android.repos.instrument.model

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import java.util.Date

data class QuoteData(
    val instrument: InstrumentData,
    val bidDirection: Direction,
    val askDirection: Direction,
    val lastDirection: Direction,
    val bidTimestamp: Date,
    val askTimestamp: Date,
    val lastTimestamp: Date,
    val priceChanges: Map<StatisticsPeriodData, ClientDecimal>,
    val bid: ClientDecimal,
    val ask: ClientDecimal,
    val last: ClientDecimal,
    val bidVolume: ClientDecimal,
    val askVolume: ClientDecimal,
    val lastVolume: ClientDecimal,
    val percentChange: ClientDecimal,
    val netChange: ClientDecimal,
    val spread: ClientDecimal,
    val dailyHigh: ClientDecimal,
    val dailyLow: ClientDecimal,
    val dayVolume: ClientDecimal,
    val dayTurnover: ClientDecimal,
    val highLimitPrice: ClientDecimal,
    val lowLimitPrice: ClientDecimal,
    val settlementPrice: ClientDecimal,
    val openPrice: ClientDecimal,
    val closePrice: ClientDecimal,
    val dayClosePrice: ClientDecimal,
    val midPrice: ClientDecimal
) {
    /**
     * UNDEFINED is a separate value from NONE, so an unknown movement stays distinct from no
     * movement.
     */
    enum class Direction { DOWN, NONE, UP, UNDEFINED }
}
