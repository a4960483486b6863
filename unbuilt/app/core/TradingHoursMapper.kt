package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO
import java.time.DayOfWeek

fun List<DayTradingHoursTO>.toHoursSchedule() = fillMissingDays().let(::WeekSchedule)

fun DayTradingHoursTO.toDayHours() =
    DaySchedule(
        day = day.let(DayOfWeek::of),
        timeRanges = timeRanges.map(TimeRangeTO::toTimeRange),
        isTradable = isTradable
    )

fun TimeRangeTO.toTimeRange() = TimeRange(from = timeStart.toLocalTime(), to = timeEnd.toLocalTime())
