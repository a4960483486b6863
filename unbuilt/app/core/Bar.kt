package app.core

/**
 * Price and volume fields use Identifier, not a numeric type; time is a Long.
 */
data class Bar(
    val time: Long,
    val high: Identifier,
    val low: Identifier,
    val open: Identifier,
    val close: Identifier,
    val volume: Identifier
)
