/*
 * Converts items of the server's position feeds into the app's position models. Long-encoded
 * numbers go through fromLong, and the instrument and account key go through their converters.
 * Protection orders become optional prices. The aggregated mapping reuses the single-position
 * mapping for each nested position, so both share the same conversion rules.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountKey
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/**
 * The server's positions (items of the positions feeds' lists) as the app's position models.
 */
object PositionMappers {
    /**
     * The item must be a PositionTO, otherwise the unchecked cast throws; a missing take-profit or
     * stop-loss order, or one priced 0, yields a null price.
     */
    fun toPositionData(item: Any?): PositionData {
        val to = item as PositionTO
        return PositionData(
            code = to.code,
            instrument = to.instrument.toInstrumentData(),
            price = fromLong(to.price),
            accountKey = to.accountKey.toAccountKey(),
            size = fromLong(to.size),
            fpl = fromLong(to.fpl),
            changeTime = to.changeTime,
            tpPrice = to.takeProfit.protectionPrice(),
            slPrice = to.stopLoss.protectionPrice()
        )
    }

    /**
     * A null instrument name becomes an empty string, and each nested position goes through
     * toPositionData, so a non-PositionTO element makes the whole mapping throw.
     */
    fun toAggregatedPositionData(item: Any?): AggregatedPositionData {
        val to = item as AggregatedPositionTO
        return AggregatedPositionData(
            symbol = to.instrument.symbol,
            name = to.instrument.name ?: "",
            code = to.code,
            accountKey = to.accountKey.toAccountKey(),
            size = fromLong(to.size),
            fpl = fromLong(to.fpl),
            positions = to.positions.map(::toPositionData)
        )
    }

    /** The protection order's price, or null when there is none (price N/A). */
    private fun ProtectionOrderTO?.protectionPrice() = this?.price?.takeIf { it != 0L }?.let(::fromLong)
}
