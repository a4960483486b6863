package app.core

/**
 * One instrument found by the instrument search.
 */
data class InstrumentDetails(
    val symbol: String,
    val name: String,
    val description: String,
)
