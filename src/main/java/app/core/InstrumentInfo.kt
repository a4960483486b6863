/*
 * Holds an instrument's symbol, display name and numeric precision.
 */
package app.core

data class InstrumentInfo(
    val symbol: String,
    val name: String,
    val precision: Int,
)
