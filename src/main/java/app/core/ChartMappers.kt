/*
 * Converts chart settings between the platform API enums and the app's own ChartPeriod and
 * CandleType, in both directions. toChartStyleAndPeriod combines the two forward mappers to turn
 * one ChartParams into one ChartStyleAndPeriod. Listed periods pair one to one, so they survive a
 * round trip: MIN15 becomes Min15 and maps back to MIN15.
 */
package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum

/**
 * Any API constant not listed here, including one added to the enum later, falls through to
 * ChartPeriod.Unknown instead of failing.
 */
fun ChartAggregationPeriodEnum.toChartPeriod(): ChartPeriod = when (this) {
    ChartAggregationPeriodEnum.AUTO -> ChartPeriod.Auto
    ChartAggregationPeriodEnum.MIN1 -> ChartPeriod.Min1
    ChartAggregationPeriodEnum.MIN5 -> ChartPeriod.Min5
    ChartAggregationPeriodEnum.MIN10 -> ChartPeriod.Min10
    ChartAggregationPeriodEnum.MIN15 -> ChartPeriod.Min15
    ChartAggregationPeriodEnum.MIN30 -> ChartPeriod.Min30
    ChartAggregationPeriodEnum.HOUR1 -> ChartPeriod.Hour1
    ChartAggregationPeriodEnum.HOUR2 -> ChartPeriod.Hour2
    ChartAggregationPeriodEnum.HOUR4 -> ChartPeriod.Hour4
    ChartAggregationPeriodEnum.HOUR6 -> ChartPeriod.Hour6
    ChartAggregationPeriodEnum.HOUR8 -> ChartPeriod.Hour8
    ChartAggregationPeriodEnum.DAY -> ChartPeriod.Day
    ChartAggregationPeriodEnum.WEEK -> ChartPeriod.Week
    ChartAggregationPeriodEnum.MONTH -> ChartPeriod.Month
    ChartAggregationPeriodEnum.YEAR -> ChartPeriod.Year
    else -> ChartPeriod.Unknown
}

/**
 * Chart type and aggregation period are mapped independently, so an unlisted period still yields a
 * result, carrying ChartPeriod.Unknown.
 */
fun ChartParams.toChartStyleAndPeriod(): ChartStyleAndPeriod =
    ChartStyleAndPeriod(chartType.toChartStyle(), aggregationPeriod.toChartPeriod())

/**
 * There is no else branch, so this when must cover every ChartType constant, and a new chart type
 * stops compilation until it is mapped.
 */
fun ChartMetrics.ChartType.toChartStyle(): CandleType = when (this) {
    ChartMetrics.ChartType.TYPE_BAR -> CandleType.Bar
    ChartMetrics.ChartType.TYPE_CANDLE -> CandleType.Candle
    ChartMetrics.ChartType.TYPE_LINE -> CandleType.Line
    ChartMetrics.ChartType.TYPE_AREA -> CandleType.Area
    ChartMetrics.ChartType.TYPE_GRADIENT_AREA -> CandleType.GradientArea
}

/**
 * Inverse of toChartStyle, and the two must stay in step: Candle maps to TYPE_CANDLE, which maps
 * back to Candle.
 */
fun CandleType.toChartType(): ChartMetrics.ChartType = when (this) {
    CandleType.Area -> ChartMetrics.ChartType.TYPE_AREA
    CandleType.Bar -> ChartMetrics.ChartType.TYPE_BAR
    CandleType.Candle -> ChartMetrics.ChartType.TYPE_CANDLE
    CandleType.GradientArea -> ChartMetrics.ChartType.TYPE_GRADIENT_AREA
    CandleType.Line -> ChartMetrics.ChartType.TYPE_LINE
}

/**
 * Unknown, and any other period not listed, is passed to ChartAggregationPeriodEnum.fromOrdinal
 * with -1, so that method decides the result.
 */
fun ChartPeriod.toAggregationPeriodEnum(): ChartAggregationPeriodEnum = when (this) {
    ChartPeriod.Auto -> ChartAggregationPeriodEnum.AUTO
    ChartPeriod.Min1 -> ChartAggregationPeriodEnum.MIN1
    ChartPeriod.Min5 -> ChartAggregationPeriodEnum.MIN5
    ChartPeriod.Min10 -> ChartAggregationPeriodEnum.MIN10
    ChartPeriod.Min15 -> ChartAggregationPeriodEnum.MIN15
    ChartPeriod.Min30 -> ChartAggregationPeriodEnum.MIN30
    ChartPeriod.Hour1 -> ChartAggregationPeriodEnum.HOUR1
    ChartPeriod.Hour2 -> ChartAggregationPeriodEnum.HOUR2
    ChartPeriod.Hour4 -> ChartAggregationPeriodEnum.HOUR4
    ChartPeriod.Hour6 -> ChartAggregationPeriodEnum.HOUR6
    ChartPeriod.Hour8 -> ChartAggregationPeriodEnum.HOUR8
    ChartPeriod.Day -> ChartAggregationPeriodEnum.DAY
    ChartPeriod.Week -> ChartAggregationPeriodEnum.WEEK
    ChartPeriod.Month -> ChartAggregationPeriodEnum.MONTH
    ChartPeriod.Year -> ChartAggregationPeriodEnum.YEAR
    else -> ChartAggregationPeriodEnum.fromOrdinal(-1)
}
