package app.core

/**
 * One row of the trading hours widget: the days it covers, their formatted hour ranges, and
 * whether the market is closed on them.
 */
data class HoursItem(
    val period: LocaleKey,
    val hours: List<String>,
    val isClosed: Boolean
)
