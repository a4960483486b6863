/*
 * Value type for a currency's symbol, description and precision.
 */
package app.core

data class CurrencyInfo(
    val symbol: String,
    val description: String,
    val precision: Int
) {
    /**
     * Prints the label Currency, not CurrencyInfo.
     */
    override fun toString(): String =
        "Currency(symbol=$symbol, description=$description, precision=$precision)"
}
