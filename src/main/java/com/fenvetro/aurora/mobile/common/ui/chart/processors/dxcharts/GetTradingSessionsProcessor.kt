/*
 * Waits for the first chart state that holds the instrument's trading sessions. It then walks each
 * UTC calendar day from the request's from to its to, turns that weekday's periods into absolute
 * sessions, and keeps those that overlap the range. Every session is sent with type REGULAR.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import com.fenvetro.aurora.mobile.model.instrument.TradingSessions
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Answers "getTradingSessions" with the instrument's trading periods that fall between from and
 * to (ms, UTC), day by day from its weekly sessions.
 */
internal class GetTradingSessionsProcessor(
    scope: CoroutineScope,
) : SimpleRequestProcessor<GetTradingSessionsProcessor.Request, GetTradingSessionsProcessor.Response>("getTradingSessions", scope) {

    @Serializable
    data class Request(val from: Long, val to: Long)

    @Serializable
    data class Response(val sessions: List<Session>) {
        @Serializable
        data class Session(val from: Long, val to: Long, val type: String)
    }

    override fun prepareParams(payload: String): Request = Json.decodeFromString(Request.serializer(), payload)

    override fun serialize(response: Response): String = Json.encodeToString(Response.serializer(), response)

    override suspend fun process(request: Request): Response {
        // first() takes only the first matching state, so later changes to the sessions do not
        // affect a request already being answered.
        val sessions = state.mapNotNull { it?.instrument?.tradingSessions }.first()
        val byDay = sessions.days.associateBy { it.weekDay }
        val firstDay = Instant.ofEpochMilli(request.from).atZone(ZoneOffset.UTC).toLocalDate()
        val lastDay = Instant.ofEpochMilli(request.to).atZone(ZoneOffset.UTC).toLocalDate()
        // The overlap test is strict at both ends, so a session ending exactly at from, or
        // starting exactly at to, is dropped; days with no entry in byDay add nothing.
        return Response(
            generateSequence(firstDay) { it.plusDays(1) }.takeWhile { !it.isAfter(lastDay) }
                .flatMap { day -> byDay[day.weekDay()]?.periods.orEmpty().map { day.session(it) } }
                .filter { it.to > request.from && it.from < request.to }
                .toList()
        )
    }

    /**
     * Relies on WeekDay having constants named like DayOfWeek; valueOf throws for any other name.
     */
    private fun LocalDate.weekDay() = TradingSessions.WeekDay.valueOf(dayOfWeek.name)

    private fun LocalDate.session(period: TradingSessions.Period): Response.Session {
        // Period start and end are added as millisecond offsets to that day's UTC midnight.
        val midnight = atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        return Response.Session(midnight + period.start, midnight + period.end, "REGULAR")
    }
}
