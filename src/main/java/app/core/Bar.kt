package app.core

/**
 * Price and volume fields use DecimalValue, not a numeric type; time is a Long.
 */
data class Bar(
    val time: Long,
    val high: DecimalValue,
    val low: DecimalValue,
    val open: DecimalValue,
    val close: DecimalValue,
    val volume: DecimalValue
)
