package app.core

/**
 * An order's size is a positive number; anything else is not sent.
 */
class DefaultOrderEntryRules : OrderEntryRules {
    override fun allowsQuantity(quantity: String): Boolean = (quantity.trim().toDoubleOrNull() ?: 0.0) > 0.0
}
