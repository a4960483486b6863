/*
 * Calendar helpers: one orders the seven weekdays starting from a locale's first day, and the
 * other turns a millisecond count into a clock time.
 */
package app.core

import java.time.DayOfWeek
import java.time.LocalTime
import java.time.temporal.WeekFields
import java.util.Locale

object TimeUtils {

    /**
     * Index 0 is Monday only when the locale starts weeks on Monday; any other first day, Saturday
     * included, uses the Sunday order, so for Locale.US 0 maps to SUNDAY and 6 to SATURDAY.
     */
    fun firstDayOfWeekMap(locale: Locale): Map<Int, DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(locale).firstDayOfWeek
        val weekRange = if (firstDayOfWeek == DayOfWeek.MONDAY) MONDAY_RANGE else SUNDAY_RANGE
        return weekRange.withIndex().associateBy({ it.index }) { it.value }
    }

    /**
     * Drops leftover milliseconds and clamps 24 hours or more to 23:59:59; e.g. 3_723_500 gives
     * 3723 s, 62 min and 1 h, then 2 min and 3 s, so 01:02:03. Input below -999 gives a negative
     * field, which LocalTime.of rejects with DateTimeException.
     */
    fun toLocalTime(millis: Long): LocalTime {
        var seconds = millis / 1000
        var minutes = seconds / 60
        val hour = minutes / 60
        minutes %= 60
        seconds %= 60
        return if (hour > 23) LocalTime.of(23, 59, 59) else LocalTime.of(
            hour.toInt(),
            minutes.toInt(),
            seconds.toInt()
        )
    }

    private val MONDAY_RANGE =
        listOf(
            DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
        )

    private val SUNDAY_RANGE =
        listOf(
            DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY
        )
}
