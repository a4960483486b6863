package app.core

/** How the chart draws its prices: the chart type the chart type picker offers. */
enum class CandleType {
    Bar,
    Candle,
    Line,
    Area,
    GradientArea
}
