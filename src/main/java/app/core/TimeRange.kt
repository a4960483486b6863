package app.core

import java.time.LocalTime

/** A span of trading time within one day, from [start] to [end]. */
data class TimeRange(val start: LocalTime, val end: LocalTime)
