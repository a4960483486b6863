package app.core

/** The chart's current type and period, which the chart type and period pickers show selected. */
data class ChartStyleAndPeriod(
    val candleType: CandleType,
    val period: ChartPeriod
)
