/*
 * Merges two time-of-day ranges into one when they overlap or touch; otherwise it returns both,
 * ordered by start.
 */
package app.core

import java.time.LocalTime

internal fun TimeRange.mergeRanges(other: TimeRange): List<TimeRange> {
    if (overlaps(other)) {
        return listOf(
            TimeRange(
                start = if (start.isBefore(other.start)) start else other.start,
                end = if (end.isAfter(other.end)) end else other.end,
            )
        )
    }
    return listOf(this, other).sortedBy { it.start }
}

private fun TimeRange.overlaps(other: TimeRange): Boolean {
    // Checking endpoints in both directions also catches one range lying fully inside the other.
    return containsTime(other.start)
        || containsTime(other.end)
        || other.containsTime(start)
        || other.containsTime(end)
}

private fun TimeRange.containsTime(time: LocalTime): Boolean {
    // Bounds are inclusive, so 09:00–10:00 and 10:00–11:00 merge into 09:00–11:00.
    return (time == start || time.isAfter(start)) && (time == end || time.isBefore(end))
}
