package com.fenvetro.aurora.mobile.model.instrument

/**
 * An instrument's trading hours: per week day, the periods it trades, as ms from the day's start.
 */
data class TradingSessions(val days: List<Day>) {

    data class Day(val weekDay: WeekDay, val periods: List<Period>)

    data class Period(val start: Long, val end: Long)

    enum class WeekDay { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY }
}
