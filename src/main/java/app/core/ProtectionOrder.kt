package app.core

/** A stop loss or take profit attached to an order or a position. */
data class ProtectionOrder(
    val orderId: String,
    val price: DecimalValue,
)
