package com.fenvetro.aurora.mobile.common.ui.chart.processors.base

import app.core.ChartRawResponse
import app.core.ChartRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

abstract class SimpleRequestProcessor(
    requestName: String,
    scope: CoroutineScope
) : RequestProcessor(requestName, scope) {

    abstract suspend fun fetch(params: Any): Any

    override fun matchesRequest(requestName: String): Boolean {
        return requestName == this.requestName
    }

    override fun dispatch(request: ChartRequest) {
        // Each request runs in its own coroutine on scope, so responses may be emitted out of
        // request order.
        scope.launch {
            output.emit(
                try {
                    Result.success(
                        ChartRawResponse(requestName, request.nonce, serialize(fetch(prepareParams(request.payload))))
                    )
                } catch (e: SerializationException) {
                    Result.failure(e)
                }
            )
        }
    }
}
