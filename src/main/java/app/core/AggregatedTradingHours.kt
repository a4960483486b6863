/*
 * Immutable record of a day-of-week range, its values and a closed flag.
 */
package app.core

public data class AggregatedTradingHours(
    val dayOfWeekRange: DayOfWeekRange,
    val value: List<*>,
    val isMarketClosed: Boolean,
)
