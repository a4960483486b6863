package app.core

import java.time.DayOfWeek

/** A run of consecutive week days, from [startDay] to [endDay], that share one trading schedule. */
data class LocaleKey(
    val startDay: DayOfWeek,
    val endDay: DayOfWeek
)
