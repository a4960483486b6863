package app.core

/**
 * An answer for the chart page. Without a nonce it is a detached response, one the page did not
 * wait for.
 */
data class ChartRawResponse(
    val name: String,
    val nonce: Long?,
    val payload: String,
) {
    fun hasNoNonce(): Boolean = nonce == null
}
