package app.core

/**
 * A request the chart page sends: its name, the nonce its answer must carry (null when no answer
 * is awaited) and its JSON payload.
 */
data class ChartRequest(
    val name: String,
    val nonce: Long?,
    val payload: String,
)
