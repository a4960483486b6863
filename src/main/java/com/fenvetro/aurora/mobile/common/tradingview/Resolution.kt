package com.fenvetro.aurora.mobile.common.tradingview

import app.core.ResolutionSerializer
import kotlinx.serialization.Serializable

/**
 * A TradingView resolution: [amount] of [units]. Resolutions compare by their length, so
 * 60 minutes equals 1 hour; months and years compare by the month count.
 */
@Serializable(with = ResolutionSerializer::class)
data class Resolution(val amount: Int, val units: Units) : Comparable<Resolution> {

    enum class Units(internal val seconds: Long) {
        TICKS(0), SECONDS(1), MINUTES(60), HOURS(3_600), DAYS(86_400), WEEKS(604_800), MONTHS(2_592_000), YEARS(31_104_000)
    }

    override fun compareTo(other: Resolution): Int =
        compareValues(amount * units.seconds, other.amount * other.units.seconds)
}
