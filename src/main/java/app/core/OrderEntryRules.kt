package app.core

/**
 * What the order entry allows.
 */
interface OrderEntryRules {
    /** Whether quantity may be sent as an order's size. */
    fun allowsQuantity(quantity: String): Boolean
}
