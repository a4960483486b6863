package app.core

/** A stop loss or take profit attached to an order or position, as the mappings make it. */
data class ProtectionOrder(
    val orderId: String,
    val price: DecimalValue,
)
