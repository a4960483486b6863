/*
 * Converts a week of schedules whose time ranges are UTC clock times into clock times at one zone
 * offset, re-keying each schedule by the day it lands on. groupByDay walks the list with
 * listIterate and passes each day's ranges through shiftRanges and shiftRange, which split every
 * range into a part kept on the day being built and a part carried to the next pass. mergeRanges
 * folds the previous pass's carry into the current day, and crossesMidnight decides which of the
 * two parts a whole range goes to. The carry only moves from each schedule to the one after it in
 * list order.
 */
package app.core

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalTime
import java.time.OffsetTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.ArrayList

fun List<DaySchedule>.groupByDay(
    zone: ZoneId
): List<DaySchedule> {

    val dayMap = hashMapOf<DayOfWeek, DaySchedule>()
    // The offset is taken once, for the moment of the call, and applied to every day, whatever
    // offset the zone has on other dates.
    val offsetTime = zone.rules.getOffset(Instant.now())
    val mutableIterator = listIterate()
    var carry: List<TimeRange> = mutableListOf()

    // Counts passes so that the loop stops after at most 9 passes: once i has reached 9 the check
    // is true and the loop breaks, even if carry is still non-empty.
    var i = 0
    // Repeat one more time if needed after the carry over to see if there is anything that
    // needs to be added to the carry, or not
    while (!mutableIterator.isDone || carry.isNotEmpty()) {
        if (i++ > 8) {
            break
        }
        val daySchedule = mutableIterator.current()
        // DayOfWeek.minus wraps around, so with a negative offset MONDAY becomes SUNDAY, while
        // zero or a positive offset keeps the day unchanged.
        val day = if (offsetTime.totalSeconds < 0) {
            daySchedule.dayOfWeek.minus(1)
        } else {
            daySchedule.dayOfWeek
        }

        // Declared var so that step 1 can replace current with the merged list, and a day with no
        // ranges still takes part so that it can receive the carry.
        var (current, newCarryForNextIteration) = if (daySchedule.timeRanges.isNotEmpty()) {
            daySchedule.timeRanges.shiftRanges(offsetTime)
        } else {
            RangeSplit(listOf<TimeRange>(), listOf<TimeRange>())
        }

        run {
            // Step 1: Deal with Carry from the previous day
            current = mergeRanges(current, carry)
        }

        run {
            // Step 2: store the ranges for the day and pass the new carry on to the next
            // iteration of times
            dayMap[day] = DaySchedule(
                day,
                current,
                current.isNotEmpty()
            )
            // The carry produced from this schedule is merged into whichever schedule the iterator
            // yields next.
            carry = newCarryForNextIteration
            mutableIterator.next()
        }
    }
    // A later pass with the same day key overwrites the earlier entry, and the values come out in
    // HashMap order, not sorted by day.
    return ArrayList(dayMap.values)
}

/**
 * When existing is empty, additional is returned as is, which covers the empty/empty case.
 * Otherwise each additional range is merged only with the current head of merged, which is then
 * re-sorted by start, and existing[1..] is appended unchanged afterwards.
 */
private fun mergeRanges(existing: List<TimeRange>, additional: List<TimeRange>): List<TimeRange> {
    if (existing.isEmpty()) return additional

    val merged = mutableListOf<TimeRange>()
    merged.add(existing[0])

    additional.forEach { add ->
        val first = merged.removeAt(0)
        val newItems = first.mergeRanges(add)
        merged.addAll(newItems)
        if (merged.size > 1) {
            merged.sortBy { it.start }
        }
    }

    for (i in 1 until existing.size) {
        merged.add(existing[i])
    }
    return merged
}

/**
 * Shifts every time range to the user's offset. The first list holds the ranges for the
 * current day, the second one the ranges carried over to the next day.
 */
private fun List<TimeRange>.shiftRanges(
    offsetTime: ZoneOffset
): RangeSplit<List<TimeRange>, List<TimeRange>> {
    val current = mutableListOf<TimeRange>()
    val carry = mutableListOf<TimeRange>()
    forEach { range ->
        val (dayPart, carryPart) = range.shiftRange(offsetTime)
        current.addAll(dayPart)
        if (carryPart.isNotEmpty()) {
            carry.addAll(carryPart)
        }
    }
    return RangeSplit(
        current,
        carry
    )
}

/**
 * Shifts a single time range given in UTC to the user's offset and returns the part for the
 * current day and the part carried over to the next day.
 */
private fun TimeRange.shiftRange(
    offsetTime: ZoneOffset
): RangeSplit<List<TimeRange>, List<TimeRange>> {
    val utc = ZoneOffset.UTC
    // LocalTime.atOffset attaches UTC to the bare clock time, so the shift below moves it by the
    // offset: 09:00Z at +02:00 becomes 11:00.
    val startTime = start.atOffset(utc)
    val endTime = end.atOffset(utc)

    val userStartOffsetTime = startTime.withOffsetSameInstant(offsetTime)
    val userEndOffsetTime = endTime.withOffsetSameInstant(offsetTime)

    // Rebuilt from hour, minute and second only, so any nanoseconds are dropped.
    val userStartTime = LocalTime.of(
        userStartOffsetTime.hour,
        userStartOffsetTime.minute,
        userStartOffsetTime.second
    )
    val userEndTime = LocalTime.of(
        userEndOffsetTime.hour,
        userEndOffsetTime.minute,
        userEndOffsetTime.second
    )

    // Example at -05:00: a 06:00–08:00 UTC range becomes 01:00–03:00, crossesMidnight is true, and
    // the whole range goes to the carry, so the next pass, whose key is its day minus one,
    // receives it.
    if (crossesMidnight(startTime, endTime, userStartOffsetTime, userEndOffsetTime, offsetTime)) {
        if (offsetTime.totalSeconds < 0) {
            return RangeSplit(
                listOf(),
                listOf(
                    TimeRange(
                        userStartTime,
                        userEndTime
                    )
                )
            )
        } else {
            return RangeSplit(
                listOf(
                    TimeRange(
                        userStartTime,
                        userEndTime
                    )
                ),
                listOf()
            )
        }
    }

    // A range that wraps past midnight is split into start..23:59:59 for this day and 00:00..end
    // for the carry.
    val startOfTheDay = LocalTime.of(0, 0, 0)
    val endOfTheDay = LocalTime.of(23, 59, 59)
    if (offsetTime.totalSeconds < 0) {
        // Offset west of UTC
        return if (userStartOffsetTime.isBefore(userEndOffsetTime)) {
            RangeSplit(
                listOf(
                    TimeRange(
                        userStartTime,
                        userEndTime
                    )
                ),
                listOf()
            )
        } else {
            RangeSplit(
                listOf(
                    TimeRange(
                        userStartTime,
                        endOfTheDay
                    )
                ),
                listOf(
                    TimeRange(
                        startOfTheDay,
                        userEndTime
                    )
                )
            )
        }
    } else {
        // At +02:00, 20:00–22:00 UTC becomes 22:00–00:00, and the range is kept on this day ending
        // at 23:59:59, with no carry.
        if (userEndOffsetTime == OffsetTime.of(0, 0, 0, 0, offsetTime)) {
            return RangeSplit(
                listOf(
                    TimeRange(
                        userStartTime,
                        endOfTheDay
                    )
                ),
                listOf()
            )
        }
        // At +02:00, 23:00–23:30 UTC becomes 01:00–01:30, which isBefore (comparing instants only)
        // puts wholly into the carry for the next day.
        return if (userStartOffsetTime.isBefore(userEndOffsetTime)) {
            RangeSplit(
                listOf(),
                listOf(
                    TimeRange(
                        userStartTime,
                        userEndTime
                    )
                )
            )
        } else {
            RangeSplit(
                listOf(
                    TimeRange(
                        userStartTime,
                        endOfTheDay
                    )
                ),
                listOf(
                    TimeRange(
                        startOfTheDay,
                        userEndTime
                    )
                )
            )
        }
    }
}

/**
 * OffsetTime.compareTo orders by instant first and then by local time, so a UTC time and its
 * shifted copy, which share one instant, compare by their clock readings: 09:00Z is less than
 * 11:00+02:00.
 */
private fun crossesMidnight(
    startTime: OffsetTime,
    endTime: OffsetTime,
    userStartTime: OffsetTime,
    userEndTime: OffsetTime,
    offsetTime: ZoneOffset
): Boolean {
    if (offsetTime.totalSeconds < 0) {
        return (startTime.compareTo(userStartTime) > 0 &&
                startTime.compareTo(userEndTime) > 0 &&
                endTime.compareTo(userEndTime) > 0 &&
                endTime.compareTo(userStartTime) > 0) ||
                (startTime.compareTo(userStartTime) > 0 &&
                        startTime.compareTo(userEndTime) < 0 &&
                        endTime.compareTo(userEndTime) > 0 &&
                        endTime.compareTo(userStartTime) > 0)
    } else {
        // Because && binds tighter than ||, equality alone makes the first group true, which
        // happens only at offset zero, and every range then stays on its own day.
        return (startTime == userStartTime || startTime.compareTo(userStartTime) < 0 &&
                startTime.compareTo(userEndTime) < 0 &&
                endTime.compareTo(userStartTime) > 0 &&
                endTime.compareTo(userEndTime) < 0) ||
                (startTime.compareTo(userStartTime) < 0 &&
                        startTime.compareTo(userEndTime) < 0 &&
                        endTime.compareTo(userStartTime) < 0 &&
                        endTime.compareTo(userEndTime) < 0)
    }
}
