package com.fenvetro.aurora.mobile.model.instrument

/** Weekly trading hours; period start and end are milliseconds from midnight UTC. */
data class TradingSessions(val days: List<Day>) {

    data class Day(val weekDay: WeekDay, val periods: List<Period>)

    data class Period(val start: Long, val end: Long)

    enum class WeekDay { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }
}
