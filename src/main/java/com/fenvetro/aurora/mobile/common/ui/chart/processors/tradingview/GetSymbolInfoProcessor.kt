/*
 * Answers the "getSymbolInfo" chart request with a description of the instrument currently held in
 * the processor's state. The base class passes the JSON payload to prepareParams, runs process on
 * the decoded Request and encodes the Response with serialize. The companion mapper derives the
 * price scale and minimum move from the instrument's precision and price increment. It also
 * encodes the trading sessions as a session string ordered by weekday.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import com.fenvetro.aurora.mobile.common.tradingview.LibrarySymbolInfo
import com.fenvetro.aurora.mobile.common.tradingview.Resolution
import com.fenvetro.aurora.mobile.common.tradingview.SeriesFormat
import com.fenvetro.aurora.mobile.common.tradingview.Timezone
import com.fenvetro.aurora.mobile.common.tradingview.VisiblePlotsSet
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import com.fenvetro.aurora.mobile.model.instrument.Instrument
import com.fenvetro.aurora.mobile.model.instrument.TradingSessions
import com.fenvetro.aurora.mobile.model.instrument.TradingSessions.WeekDay

import app.core.DecimalValue

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class GetSymbolInfoProcessor(
    scope: CoroutineScope,
) : SimpleRequestProcessor<GetSymbolInfoProcessor.Request, GetSymbolInfoProcessor.Response>(requestName = "getSymbolInfo", scope = scope) {

    @Serializable
    data class Request(
        val symbol: String
    )

    @Serializable
    data class Response(
        val symbolInfo: LibrarySymbolInfo
    )

    override fun prepareParams(payload: String): Request =
        Json.decodeFromString(Request.serializer(), payload)

    override fun serialize(response: Response): String =
        Json.encodeToString(Response.serializer(), response)

    override suspend fun process(request: Request): Response {
        /**
         * Suspends until state emits a value whose instrument is non-null, so a request that
         * arrives before an instrument is loaded waits instead of failing.
         */
        val instrument = state.mapNotNull { it?.instrument }.first()
        val symbolInfo = toSymbolInfo(instrument)
        return Response(symbolInfo)
    }

    companion object SymbolInfoMapper {
        private fun toSymbolInfo(instrument: Instrument): LibrarySymbolInfo = with(instrument) {
            // Precision 2 gives a pricescale of 100.0.
            val pricescale = 10.0.pow(precision)

            // The minimum move is the price increment expressed in pricescale units: an increment
            // of 0.05 at pricescale 100 gives 5.0. Either !! throws if its DecimalValue holds no
            // value.
            val minmov = (DecimalValue.of(pricescale).valueOrNull()!! * priceIncrement.valueOrNull()!!).toDouble()

            LibrarySymbolInfo(
                name = name,
                ticker = fullName,
                baseName = baseName,
                description = description,
                type = type,
                session = formatSessions(tradingSessions),
                exchange = "",
                listedExchange = "",
                timezone = Timezone.UTC,
                format = SeriesFormat.PRICE,
                pricescale = pricescale,
                minmov = minmov,
                fractional = false,
                minmove2 = 1.0,
                hasIntraday = true,
                supportedResolutions = listOf(
                    Resolution(1, Resolution.Units.MINUTES),
                    Resolution(5, Resolution.Units.MINUTES),
                    Resolution(15, Resolution.Units.MINUTES),
                    Resolution(30, Resolution.Units.MINUTES),
                    Resolution(60, Resolution.Units.MINUTES),
                    Resolution(120, Resolution.Units.MINUTES),
                    Resolution(240, Resolution.Units.MINUTES),
                    Resolution(1, Resolution.Units.DAYS),
                    Resolution(1, Resolution.Units.WEEKS),
                    Resolution(1, Resolution.Units.MONTHS),
                ),
                                hasDaily = true,
                hasEmptyBars = false,
                visiblePlotsSet = VisiblePlotsSet.OHLCV,
            )
        }

        /**
         * Days without periods are dropped and the rest are ordered Sunday first, then joined with
         * "|", for example "0930-1600:2|0930-1600:3".
         */
        private fun formatSessions(
            tradingSessions: TradingSessions
        ): String = tradingSessions.days
            .filter { it.periods.isNotEmpty() }
            .sortedWith(SessionDayComparator())
            .joinToString("|") { formatSessionDay(it) }

        private fun formatSessionDay(day: TradingSessions.Day): String =
            buildString {
                // A day's periods are joined with commas, and its weekday number follows a colon.
                append(day.periods.joinToString(",") { formatSessionRange(it) })
                append(":${dayOfWeekNumber(day.weekDay)}")
            }

        private fun formatSessionRange(
            period: TradingSessions.Period
        ) = "${formatTime(period.start)}-${formatTime(period.end)}"

        // Formats a time of day as HHmm
        private fun formatTime(
            time: Long // ms
        ): String {
            val millisPerSecond = 1000L
            val secondsPerMinute = 60L
            val minutesPerHour = 60L

            // The time is milliseconds from midnight, and leftover seconds are truncated:
            // 34,200,000 ms is 570 minutes, so hours is 9 and minutes is 30, giving "0930".
            val totalSeconds = time / millisPerSecond

            val minutes = (totalSeconds / secondsPerMinute) % minutesPerHour
            // Hours are not wrapped at 24, so 86,400,000 ms gives "2400".
            val hours = ((totalSeconds / secondsPerMinute) / minutesPerHour)

            val sb = StringBuilder()

            // Each field is written as a tens digit then a units digit, which zero-pads
            // single-digit values.
            sb.append(hours / 10)
            sb.append(hours % 10)
            sb.append(minutes / 10)
            sb.append(minutes % 10)

            return sb.toString()
        }

        private fun dayOfWeekNumber(day: TradingSessions.WeekDay): Int = when (day) {
            // Sunday is 1 through Saturday 7; these numbers appear in the session string and also
            // set the sort order.
            WeekDay.SUNDAY -> 1
            WeekDay.MONDAY -> 2
            WeekDay.TUESDAY -> 3
            WeekDay.WEDNESDAY -> 4
            WeekDay.THURSDAY -> 5
            WeekDay.FRIDAY -> 6
            WeekDay.SATURDAY -> 7
        }

        /**
         * Days that share a weekday compare equal and keep their input order, because sortedWith
         * is stable.
         */
        private class SessionDayComparator : Comparator<TradingSessions.Day> {
            override fun compare(
                o1: TradingSessions.Day,
                o2: TradingSessions.Day
            ): Int = compareValues(dayOfWeekNumber(o1.weekDay), dayOfWeekNumber(o2.weekDay))
        }
    }
}
