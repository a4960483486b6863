/*
 * Handles requests that answer with a stream. `dispatch` launches a coroutine that collects the
 * flow from `streamData` and forwards each item into `output` as a Result, so one request can
 * produce many responses. Each response takes its name from the item itself and carries no nonce.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.base

import app.core.ChartRawResponse
import app.core.ChartRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

abstract class StreamingRequestProcessor<Request, Response>(
    requestName: String,
    scope: CoroutineScope
) : RequestProcessor<Request, Response>(requestName, scope) {

    abstract suspend fun streamData(params: Request): Flow<Response>
    abstract fun extractRequestName(response: Response): String

    override fun matchesRequest(requestName: String): Boolean {
        return requestName == this.requestName
    }

    override fun dispatch(request: ChartRequest) {
        scope.launch {
            streamData(prepareParams(request.payload))
                .map { item ->
                    try {
                        // The nonce is null, so these responses do not carry the dispatching
                        // request's nonce.
                        Result.success(ChartRawResponse(extractRequestName(item), null, serialize(item)))
                    } catch (e: SerializationException) {
                        // A serialization failure affects only this item, and the stream goes on
                        // with later items.
                        Result.failure(e)
                    }
                }
                .collect(output)
        }
    }
}
