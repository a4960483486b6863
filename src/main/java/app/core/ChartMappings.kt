/*
 * Converts chart data from the platform API into app types through Mapping instances. A Period
 * maps one-to-one onto the aggregation enum. A ChartTO's parallel columns are read index by index
 * into Bar objects, with each price and volume column passed through DecimalParser.
 */
package app.core

import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO

/**
 * The lambda ignores its first argument and takes the Period as the source, so the second type
 * argument is the input type.
 */
fun periodMapping(): Mapping = Mapping<ChartAggregationPeriodEnum, Period> { _, from ->
    periodToAggregation(from)
}

/**
 * The when has no else branch, so every Period constant needs its own arm here.
 */
private fun periodToAggregation(period: Period): ChartAggregationPeriodEnum {
    return when (period) {
        Period.MIN1 -> ChartAggregationPeriodEnum.MIN1
        Period.MIN5 -> ChartAggregationPeriodEnum.MIN5
        Period.MIN10 -> ChartAggregationPeriodEnum.MIN10
        Period.MIN15 -> ChartAggregationPeriodEnum.MIN15
        Period.MIN30 -> ChartAggregationPeriodEnum.MIN30
        Period.HOUR1 -> ChartAggregationPeriodEnum.HOUR1
        Period.HOUR2 -> ChartAggregationPeriodEnum.HOUR2
        Period.HOUR4 -> ChartAggregationPeriodEnum.HOUR4
        Period.HOUR6 -> ChartAggregationPeriodEnum.HOUR6
        Period.HOUR8 -> ChartAggregationPeriodEnum.HOUR8
        Period.DAY -> ChartAggregationPeriodEnum.DAY
        Period.WEEK -> ChartAggregationPeriodEnum.WEEK
        Period.MONTH -> ChartAggregationPeriodEnum.MONTH
        Period.YEAR -> ChartAggregationPeriodEnum.YEAR
    }
}

/**
 * The list holds Bar items (its element type is erased at runtime).
 */
fun chartTOMapping(reporter: ErrorReporter): Mapping = Mapping<List<Bar>, ChartTO> { _, from ->
    chartToCandles(reporter, from)
}

/**
 * Builds bars in index order from 0 to barCount - 1, reading every column at the same index, so
 * entry i of each column forms bar i.
 */
private fun chartToCandles(reporter: ErrorReporter, chart: ChartTO): List<Bar> {
    return mutableListOf<Bar>().apply {
        repeat(chart.barCount) { index ->
            try {
                // The whole Bar is built before add, so a failing parse adds nothing for that
                // index.
                add(
                    Bar(
                        time = chart.timestamp.getLong(index),
                        high = DecimalParser.parse(chart.high.getLong(index)),
                        low = DecimalParser.parse(chart.low.getLong(index)),
                        open = DecimalParser.parse(chart.open.getLong(index)),
                        close = DecimalParser.parse(chart.close.getLong(index)),
                        volume = DecimalParser.parse(chart.volume.getLong(index)),
                    )
                )
            } catch (e: NumberFormatException) {
                // On a parse failure the reporter gets the symbol, every raw column value at this
                // index and the whole ChartTO, keyed by index; for example, bar 3 gives
                // ChartTO.3.high.
                reporter.onSuccess(mapOf(
                    "ChartTO.$index.instrument.symbol" to chart.instrument.symbol,
                    "ChartTO.$index.time" to chart.timestamp.getLong(index).toString(),
                    "ChartTO.$index.high" to chart.high.getLong(index).toString(),
                    "ChartTO.$index.low" to chart.low.getLong(index).toString(),
                    "ChartTO.$index.open" to chart.open.getLong(index).toString(),
                    "ChartTO.$index.close" to chart.close.getLong(index).toString(),
                    "ChartTO.$index.volume" to chart.volume.getLong(index).toString(),
                    "ChartTO" to chart.toString()
                ))
                // The exception is then rethrown, so one bad bar aborts the whole mapping and no
                // partial list is returned.
                reporter.onError(e)
                throw e
            }
        }
    }
}
