package app.core

/** The trading hours of a whole week, one schedule per day. */
data class WeekSchedule(val days: List<DaySchedule>)
