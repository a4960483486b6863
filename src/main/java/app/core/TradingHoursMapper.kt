/*
 * Maps transport trading-hours objects to domain types: each day becomes a DaySchedule, the list
 * then goes through fillMissingDays, and the result is wrapped in a WeekSchedule.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO
import java.time.DayOfWeek

fun List<DayTradingHoursTO>.toHoursSchedule() = map { it.toDayHours() }.fillMissingDays().let(::WeekSchedule)

fun DayTradingHoursTO.toDayHours() =
    DaySchedule(
        dayOfWeek = day.let(DayOfWeek::of),
        timeRanges = timeRanges.filterIsInstance<TimeRangeTO>().map(TimeRangeTO::toTimeRange),
        isTradable = isTradable
    )

fun TimeRangeTO.toTimeRange() = TimeRange(start = TimeUtils.toLocalTime(timeStart), end = TimeUtils.toLocalTime(timeEnd))
