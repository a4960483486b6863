/*
 * Converts chart bars and intervals between the app's model and TradingView types.
 */
package app.core

import com.fenvetro.aurora.mobile.common.tradingview.Resolution
import com.fenvetro.aurora.mobile.common.tradingview.Resolution.Units.*
import com.fenvetro.aurora.mobile.model.chart.Period

fun Bar.toTradingViewBar() = TradingViewBar(
    time, high, low, open, close, volume
)

/**
 * Searches Period entries for one whose mapped Resolution compares equal; first() throws
 * NoSuchElementException for an unmapped value such as three minutes.
 */
fun Resolution.toPeriod(): Period = Period.entries.first { it.toResolution().compareTo(this) == 0 }

/**
 * Because this when is exhaustive, a new Period entry will not compile until it is mapped here.
 */
fun Period.toResolution() = when (this) {
    Period.MIN1 -> Resolution(1, MINUTES)
    Period.MIN5 -> Resolution(5, MINUTES)
    Period.MIN10 -> Resolution(10, MINUTES)
    Period.MIN15 -> Resolution(15, MINUTES)
    Period.MIN30 -> Resolution(30, MINUTES)
    Period.HOUR1 -> Resolution(1, HOURS)
    Period.HOUR2 -> Resolution(2, HOURS)
    Period.HOUR4 -> Resolution(4, HOURS)
    Period.HOUR6 -> Resolution(6, HOURS)
    Period.HOUR8 -> Resolution(8, HOURS)
    Period.DAY -> Resolution(1, DAYS)
    Period.WEEK -> Resolution(1, WEEKS)
    Period.MONTH -> Resolution(1, MONTHS)
    Period.YEAR -> Resolution(1, YEARS)
}
