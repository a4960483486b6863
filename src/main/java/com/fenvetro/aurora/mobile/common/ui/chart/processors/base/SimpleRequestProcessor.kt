/*
 * Handles one request with one response. `dispatch` launches a coroutine that runs prepareParams,
 * process and serialize in that order, then emits a single Result into `output` tagged with
 * `requestName` and the request's nonce.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.base

import app.core.ChartRawResponse
import app.core.ChartRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

abstract class SimpleRequestProcessor<Request, Response>(
    requestName: String,
    scope: CoroutineScope
) : RequestProcessor<Request, Response>(requestName, scope) {

    abstract suspend fun process(request: Request): Response

    override fun matchesRequest(requestName: String): Boolean {
        // Exact, case-sensitive comparison.
        return requestName == this.requestName
    }

    override fun dispatch(request: ChartRequest) {
        scope.launch {
            output.emit(
                try {
                    Result.success(
                        ChartRawResponse(requestName, request.nonce, serialize(process(prepareParams(request.payload))))
                    )
                } catch (e: SerializationException) {
                    // Only serialization errors become a failed Result; any other exception
                    // escapes the launched coroutine, and nothing is emitted.
                    Result.failure(e)
                }
            )
        }
    }
}
