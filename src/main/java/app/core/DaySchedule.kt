package app.core

import java.time.DayOfWeek

/**
 * One week day's trading hours: the time ranges the market is open and whether it trades at all.
 * Neighbouring days with the same hours are grouped into one row.
 */
data class DaySchedule(
    val dayOfWeek: DayOfWeek,
    val timeRanges: List<TimeRange>,
    val isTradable: Boolean,
) : LocalizedItem {
    override val locale: DayOfWeek get() = dayOfWeek

    override fun sameLocaleAs(other: LocalizedItem): Boolean =
        other is DaySchedule && other.timeRanges == timeRanges && other.isTradable == isTradable

    companion object {
        /** A day without trading. */
        fun emptyFor(day: DayOfWeek) = DaySchedule(day, emptyList(), false)
    }
}
