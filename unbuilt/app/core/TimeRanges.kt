package app.core

import java.time.LocalTime

/**
 * Overlapping ranges collapse into one spanning the earliest from and latest until; otherwise both
 * are returned, ordered by from.
 */
internal fun TimeRange.mergeRanges(other: TimeRange): List<TimeRange> {
    if (overlaps(other)) {
        return listOf(
            TimeRange(
                from = if (from.isBefore(other.from)) from else other.from,
                until = if (until.isAfter(other.until)) until else other.until,
            )
        )
    }
    return listOf(this, other).sortedBy { it.from }
}

/**
 * Checked both ways so a range fully inside the other still counts.
 */
private fun TimeRange.overlaps(other: TimeRange): Boolean {
    return containsTime(other.from)
        || containsTime(other.until)
        || other.containsTime(from)
        || other.containsTime(until)
}

private fun TimeRange.containsTime(time: LocalTime): Boolean {
    // Both ends are inclusive, so ranges that only touch at an endpoint are merged.
    return (time == from || time.isAfter(from)) && (time == until || time.isBefore(until))
}
