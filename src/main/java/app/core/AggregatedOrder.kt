package app.core

/**
 * One instrument's working orders, as the server groups them (AggregatedOrderTO).
 */
data class AggregatedOrder(
    val symbol: String,
    val instrumentName: String?,
    val code: String,
    val orders: List<OrderData>
)
