/*
 * Immutable data record pairing a code and instrument with size, fpl and positions.
 */
package app.core

data class AggregatedPosition(
    val code: String,
    val instrumentInfo: InstrumentInfo,
    val size: DecimalValue,
    val fpl: DecimalValue,
    val lastModified: Long,
    val positions: List<Position>,
)
