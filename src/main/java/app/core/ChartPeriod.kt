package app.core

/** The chart's aggregation period (one candle's span), as the chart period picker offers it. */
enum class ChartPeriod {
    Auto,
    Min1,
    Min5,
    Min10,
    Min15,
    Min30,
    Hour1,
    Hour2,
    Hour4,
    Hour6,
    Hour8,
    Day,
    Week,
    Month,
    Year,
    Unknown
}
