package app.core

/**
 * handleWithResponse suspends until the answer to the request is ready. handle takes the same
 * request type and expects no answer.
 */
interface RequestsHandler {
    fun handle(request: ChartRequest)

    suspend fun handleWithResponse(request: ChartRequest): ChartRawResponse
}
