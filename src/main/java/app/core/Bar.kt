package app.core

/**
 * Price and volume fields are DecimalValues, as ChartMappings parses them from the server's raw
 * longs; time is a Long.
 */
data class Bar(
    val time: Long,
    val high: DecimalValue,
    val low: DecimalValue,
    val open: DecimalValue,
    val close: DecimalValue,
    val volume: DecimalValue
)
