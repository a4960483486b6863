/*
 * Turns a stream of chart requests into a stream of time-ordered bar histories. getBars converts
 * each incoming request into detail parameters with buildDetailsParams and drops any request that
 * the last one sent already covers. It feeds the rest to the instrument details API and maps each
 * reply that has bars into a ChartHistory. A range is picked from the time elapsed since the
 * requested start, capped at the period's preferred range, and ranges are ranked by their position
 * in supportedRanges. The injected Clock supplies "now" both when a request is built and when its
 * reply is shaped.
 */
package com.fenvetro.aurora.mobile.common.data.chart

import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.pipestone.api.util.ListTO
import app.core.Bar
import app.core.ChartHistory
import app.core.InstrumentApi
import app.core.Mapper
import java.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The Clock is the only time source used here, so a fixed Clock fixes every range and from value
 * derived below.
 */
class ChartsRepoImpl(
    private val instrumentsApi: InstrumentApi,
    private val mapper: Mapper,
    private val clock: Clock = Clock.systemUTC()
) : BarsTransformer {
    /**
     * Stateless helpers shared by getBars and buildDetailsParams; none of them reads the clock.
     */
    companion object {
        // Ranges are compared by their position in this list
        private val supportedRanges: List<ChartRangeEnum> =
            listOf(
                ChartRangeEnum.MIN5,
                ChartRangeEnum.MIN30,
                ChartRangeEnum.MIN60,
                ChartRangeEnum.TODAY,
                ChartRangeEnum.DAY1,
                ChartRangeEnum.DAY3,
                ChartRangeEnum.DAY5,
                ChartRangeEnum.WEEK1,
                ChartRangeEnum.DAY10,
                ChartRangeEnum.DAY15,
                ChartRangeEnum.DAY30,
                ChartRangeEnum.MONTH1,
                ChartRangeEnum.DAY55,
                ChartRangeEnum.DAY80,
                ChartRangeEnum.DAY90,
                ChartRangeEnum.MONTH3,
                ChartRangeEnum.DAY160,
                ChartRangeEnum.MONTH6,
                ChartRangeEnum.YTD,
                ChartRangeEnum.YEAR1,
                ChartRangeEnum.YEAR2,
                ChartRangeEnum.YEAR4,
                ChartRangeEnum.YEAR5,
                ChartRangeEnum.YEAR6,
                ChartRangeEnum.YEAR8,
                ChartRangeEnum.YEAR30,
                ChartRangeEnum.YEAR40,
                ChartRangeEnum.YEAR170,
                ChartRangeEnum.AUTO
            )

        // The previous request already covers the new one: same symbol and period, range at least as wide
        private fun covers(
            old: SymbolDetailsParamsTO,
            new: SymbolDetailsParamsTO
        ): Boolean =
            old.symbol == new.symbol &&
                old.period == new.period &&
                indexes(new.range, old.range) <= 0

        /**
         * Converts a range to the span used to place a chart's start, counting a month as 30 days
         * and a year as 365, so YEAR2 is 730 days. AUTO and any range not listed, such as TODAY,
         * give 0, which puts the start at now.
         */
        private fun ChartRangeEnum.toMillis(): Long {
            val range = when (this) {
                ChartRangeEnum.AUTO -> 0.milliseconds
                ChartRangeEnum.MIN5 -> 5.minutes
                ChartRangeEnum.MIN30 -> 30.minutes
                ChartRangeEnum.MIN60 -> 60.minutes
                ChartRangeEnum.DAY1 -> 1.days
                ChartRangeEnum.DAY3 -> 3.days
                ChartRangeEnum.DAY5 -> 5.days
                ChartRangeEnum.WEEK1 -> 7.days
                ChartRangeEnum.DAY10 -> 10.days
                ChartRangeEnum.DAY15 -> 15.days
                ChartRangeEnum.DAY30 -> 30.days
                ChartRangeEnum.DAY55 -> 55.days
                ChartRangeEnum.DAY80 -> 80.days
                ChartRangeEnum.DAY90 -> 90.days
                ChartRangeEnum.DAY160 -> 160.days
                ChartRangeEnum.MONTH1 -> 30.days
                ChartRangeEnum.MONTH3 -> 90.days
                ChartRangeEnum.MONTH6 -> 180.days
                ChartRangeEnum.YEAR1 -> 365.days
                ChartRangeEnum.YEAR2 -> 365.days * 2
                ChartRangeEnum.YEAR4 -> 365.days * 4
                ChartRangeEnum.YEAR5 -> 365.days * 5
                ChartRangeEnum.YEAR6 -> 365.days * 6
                ChartRangeEnum.YEAR8 -> 365.days * 8
                ChartRangeEnum.YEAR30 -> 365.days * 30
                ChartRangeEnum.YEAR40 -> 365.days * 40
                ChartRangeEnum.YEAR170 -> 365.days * 170
                else -> 0.milliseconds
            }

            return range.inWholeMilliseconds
        }

        /**
         * Returns negative, zero or positive as first sits before, at or after second in
         * supportedRanges. A range missing from that list has index -1, so it ranks below every
         * listed one.
         */
        private fun indexes(first: ChartRangeEnum, second: ChartRangeEnum): Int {
            return supportedRanges.indexOf(first).compareTo(supportedRanges.indexOf(second))
        }

        /**
         * Picks the first range whose bound lies strictly above the elapsed time: 4 days gives
         * DAY5, and exactly 30 days gives DAY55. A negative value, from a start in the future,
         * gives MIN5. TODAY, MONTH1, MONTH3 and AUTO are never chosen.
         */
        private fun rangeForElapsed(elapsedMillis: Long): ChartRangeEnum {
            val elapsed = elapsedMillis.milliseconds
            return when {
                elapsed < 5.minutes -> ChartRangeEnum.MIN5
                elapsed < 30.minutes -> ChartRangeEnum.MIN30
                elapsed < 60.minutes -> ChartRangeEnum.MIN60
                elapsed < 1.days -> ChartRangeEnum.DAY1
                elapsed < 3.days -> ChartRangeEnum.DAY3
                elapsed < 5.days -> ChartRangeEnum.DAY5
                elapsed < 7.days -> ChartRangeEnum.WEEK1
                elapsed < 10.days -> ChartRangeEnum.DAY10
                elapsed < 15.days -> ChartRangeEnum.DAY15
                elapsed < 30.days -> ChartRangeEnum.DAY30
                elapsed < 55.days -> ChartRangeEnum.DAY55
                elapsed < 80.days -> ChartRangeEnum.DAY80
                elapsed < 90.days -> ChartRangeEnum.DAY90
                elapsed < 160.days -> ChartRangeEnum.DAY160
                elapsed < 180.days -> ChartRangeEnum.MONTH6
                elapsed < 365.days -> ChartRangeEnum.YEAR1
                elapsed < 365.days * 2 -> ChartRangeEnum.YEAR2
                elapsed < 365.days * 4 -> ChartRangeEnum.YEAR4
                elapsed < 365.days * 5 -> ChartRangeEnum.YEAR5
                elapsed < 365.days * 6 -> ChartRangeEnum.YEAR6
                elapsed < 365.days * 8 -> ChartRangeEnum.YEAR8
                elapsed < 365.days * 30 -> ChartRangeEnum.YEAR30
                elapsed < 365.days * 40 -> ChartRangeEnum.YEAR40
                else -> ChartRangeEnum.YEAR170
            }
        }

        /**
         * Widest range requested for each period, also the bar for isComplete. The when has no
         * else branch, so a new Period value will not compile until it is mapped here.
         */
        private fun Period.preferredRange(): ChartRangeEnum {
            return when (this) {
                Period.MIN1 -> ChartRangeEnum.DAY5
                Period.MIN5 -> ChartRangeEnum.DAY5
                Period.MIN10 -> ChartRangeEnum.DAY5
                Period.MIN15 -> ChartRangeEnum.DAY5
                Period.MIN30 -> ChartRangeEnum.DAY15
                Period.HOUR1 -> ChartRangeEnum.DAY30
                Period.HOUR2 -> ChartRangeEnum.DAY30
                Period.HOUR4 -> ChartRangeEnum.DAY30
                Period.HOUR6 -> ChartRangeEnum.DAY30
                Period.HOUR8 -> ChartRangeEnum.DAY30
                Period.DAY -> ChartRangeEnum.YEAR1
                Period.WEEK -> ChartRangeEnum.YEAR30
                Period.MONTH -> ChartRangeEnum.YEAR30
                Period.YEAR -> ChartRangeEnum.YEAR170
            }
        }

        /**
         * Maps the server's aggregation back to the app Period for ChartHistory; any aggregation
         * outside these fourteen throws IllegalStateException through error.
         */
        private fun periodOf(cape: ChartAggregationPeriodEnum): Period {
            return when (cape) {
                ChartAggregationPeriodEnum.MIN1 -> Period.MIN1
                ChartAggregationPeriodEnum.MIN5 -> Period.MIN5
                ChartAggregationPeriodEnum.MIN10 -> Period.MIN10
                ChartAggregationPeriodEnum.MIN15 -> Period.MIN15
                ChartAggregationPeriodEnum.MIN30 -> Period.MIN30
                ChartAggregationPeriodEnum.HOUR1 -> Period.HOUR1
                ChartAggregationPeriodEnum.HOUR2 -> Period.HOUR2
                ChartAggregationPeriodEnum.HOUR4 -> Period.HOUR4
                ChartAggregationPeriodEnum.HOUR6 -> Period.HOUR6
                ChartAggregationPeriodEnum.HOUR8 -> Period.HOUR8
                ChartAggregationPeriodEnum.DAY -> Period.DAY
                ChartAggregationPeriodEnum.WEEK -> Period.WEEK
                ChartAggregationPeriodEnum.MONTH -> Period.MONTH
                ChartAggregationPeriodEnum.YEAR -> Period.YEAR
                else -> error("Unsupported period")
            }
        }
    }

    /**
     * distinctUntilChanged(::covers) compares each request with the last one let through.
     * Narrowing the range on the same symbol and period therefore sends nothing, while widening it
     * or changing symbol or period sends a new request. Replies whose merged chart has zero bars
     * are filtered out and emit nothing.
     */
    override fun getBars(params: Flow<BarsTransformer.BarsParams>): Flow<ChartHistory> {
        return instrumentsApi.details().toFlow(
            params
                .map { it.buildDetailsParams() }
                .distinctUntilChanged(::covers)
        )
            .map { it to it.chart.mergeCandle() }
            .filter { (_, chart) -> chart.barCount > 0 }
            .map { (params, chart) ->
                val now = clock.millis()
                // The cast is unchecked on the element type; a mapper result that is not an
                // Iterable throws ClassCastException here.
                val bars = mapper.map(chart, ChartTO::class, List::class, emptyList()) as Iterable<Bar>
                // Sorts oldest first; sortedWith is stable, so bars sharing a timestamp keep the
                // mapper's order.
                val ordered = bars.sortedWith(TimestampComparator())
                // For DAY5 and now = T, startTime is T − 432,000,000 ms.
                val startTime = now - params.range.toMillis()
                val period = periodOf(params.aggregation)
                // from is the earlier of startTime and the first bar's time, so bars older than
                // the nominal range still fall inside it; an empty list falls back to now.
                // isComplete holds when the reply's range sits at or after the period's preferred
                // range: a DAY chart with YEAR1 is complete, one with DAY30 is not.
                ChartHistory(
                    period = period,
                    bars = ordered,
                    from = minOf(startTime, ordered.firstOrNull()?.time ?: now),
                    isComplete = indexes(params.range, period.preferredRange()) >= 0
                )
            }
    }

    private fun BarsTransformer.BarsParams.buildDetailsParams(): SymbolDetailsParamsTO {
        return SymbolDetailsParamsTO().apply {
            // Without fromMillis the period's preferred range is used; with it, the range comes
            // from the time elapsed since that start.
            val range = run {
                fromMillis
                    ?.let { clock.millis() - it }
                    ?.let { rangeForElapsed(it) }
                    ?: this@buildDetailsParams.period.preferredRange()
            }
                .let {
                    // Never request a wider range than the one preferred for the period
                    val defaultRange = this@buildDetailsParams.period.preferredRange()
                    // A DAY period with a start about 1,095 days ago yields YEAR4, which sits
                    // after YEAR1 and is cut back to YEAR1.
                    if (indexes(it, defaultRange) > 0) {
                        defaultRange
                    } else {
                        it
                    }
                }
            symbol = this@buildDetailsParams.symbol
            // A mapper result that is not a ChartAggregationPeriodEnum throws ClassCastException
            // at this cast.
            this.period = mapper.map(
                this@buildDetailsParams.period,
                Period::class,
                ChartAggregationPeriodEnum::class,
                emptyList()
            ) as ChartAggregationPeriodEnum
            // Inside apply the local range shadows the receiver's property of the same name, hence
            // the explicit this.
            this.range = range
            studies = ListTO.getEmpty()
            setQtySize(Double.NaN)
        }
    }

    /**
     * Orders bars by time, ascending.
     */
    class TimestampComparator : Comparator<Bar> {
        override fun compare(o1: Bar, o2: Bar): Int {
            return o1.time.compareTo(o2.time)
        }
    }
}
