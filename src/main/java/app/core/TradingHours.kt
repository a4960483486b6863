/*
 * Turns a list of day schedules into display items. It first fills the list to a full week and
 * drops zero-length ranges. It then groups the days in the given zone, merges touching ranges and
 * groups by locale key. Finally each group's first schedule becomes either formatted time strings
 * or an item marked as not tradable.
 */
package app.core

import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY
import java.time.DayOfWeek.THURSDAY
import java.time.DayOfWeek.TUESDAY
import java.time.DayOfWeek.WEDNESDAY
import java.time.ZoneId
import java.util.Locale

// Ranges at most one minute apart count as one.
fun isContiguous(a: TimeRange, b: TimeRange): Boolean = a.end.plusMinutes(1L) >= b.start

/**
 * The result spans from the earlier start to the later end, so a range lying inside another yields
 * the outer one.
 */
fun mergeRanges(a: TimeRange, b: TimeRange): TimeRange =
        TimeRange(
                minOf(a.start, b.start),
                maxOf(a.end, b.end)
        )

/**
 * Each range is compared only with the last accumulated one, so the input must be sorted by start.
 * For example, 09:00–12:00 then 12:01–15:00 merge to 09:00–15:00, because 12:00 plus one minute is
 * not before 12:01.
 */
fun List<TimeRange>.mergeOverlapping(): List<TimeRange> =
        fold(emptyList()) { acc, item ->
            if (acc.isNotEmpty() && isContiguous(acc.last(), item)) {
                acc - acc.last() + mergeRanges(acc.last(), item)
            } else {
                acc + item
            }
        }

/**
 * Both ends use one formatter, chosen by use24h, and are joined with an en dash.
 */
fun TimeRange.format(locale: Locale, use24h: Boolean): String =
        listOf(start, end)
                .map { it.format(if (use24h) full(locale) else short(locale)) }
                .joinToString(separator = "\u2013")

/**
 * A day with no ranges yields an empty list.
 */
internal fun DaySchedule.formatRanges(locale: Locale, use24h: Boolean): List<String> =
        when {
            timeRanges.size > 1 -> timeRanges.map { it.format(locale, use24h) }
            timeRanges.size == 1 -> listOf(timeRanges[0].format(locale, use24h))
            else -> emptyList()
        }

/**
 * Missing weekdays are appended after the existing entries, not sorted in. A full week of seven
 * returns the receiver itself.
 */
fun List<DaySchedule>.fillMissingDays(): List<DaySchedule> =
        toMutableList().apply {
            val week = listOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)
            if (isEmpty()) {
                addAll(week.map { DaySchedule.emptyFor(it) })
            } else {
                val missing = week - map { it.dayOfWeek }
                if (size == 7 && map { it.dayOfWeek }.containsAll(week)) {
                    return this@fillMissingDays
                }
                addAll(missing.map { DaySchedule.emptyFor(it) })
            }
        }

/**
 * Ranges whose start equals their end are removed before merging, so they never extend a
 * neighbouring range.
 */
internal fun List<DaySchedule>.dropEmptyRanges(): List<DaySchedule> =
        map { it.copy(timeRanges = it.timeRanges.filterNot { range -> range.start == range.end }) }

fun List<DaySchedule>.buildSchedule(
    locale: Locale = Locale.getDefault(),
    zone: ZoneId = ZoneId.systemDefault(),
    use24h: Boolean = use24hDefault(locale)
): List<HoursItem> {
    val items = mutableListOf<HoursItem>()

    val grouped = fillMissingDays()
            .dropEmptyRanges()
            .groupByDay(zone)
            .normalizeDays()
            .groupByLocaleKey(locale)

    for ((day, schedules) in grouped) {
        // Only the first schedule of each group is shown; the rest of that group is ignored.
        val schedule = schedules[0]
        // A tradable day carries its formatted ranges and false; any other day carries no ranges
        // and true.
        items += if (schedule.isTradable)
            HoursItem(day, schedule.formatRanges(locale, use24h), false)
        else
            HoursItem(day, emptyList(), true)

    }

    return items
}

private fun List<DaySchedule>.normalizeDays(): List<DaySchedule> =
        map { it.copy(timeRanges = it.timeRanges.mergeOverlapping()) }
