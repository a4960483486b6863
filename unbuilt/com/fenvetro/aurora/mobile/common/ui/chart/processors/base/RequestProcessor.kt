package com.fenvetro.aurora.mobile.common.ui.chart.processors.base

import app.core.ChartRawResponse
import app.core.ChartRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

abstract class RequestProcessor(
    val requestName: String,
    val scope: CoroutineScope
) {

    /**
     * No replay, so a request emitted before anyone collects is dropped.
     */
    val requests: MutableSharedFlow<ChartRequest> = MutableSharedFlow()

    // Read-only view of [requests].
    val sharedRequests: SharedFlow<ChartRequest>
        get() = requests

    val responses: MutableSharedFlow<ChartRawResponse> = MutableSharedFlow()

    /**
     * Rethrows a failed Result, so a serialization failure ends collection of this flow for that
     * collector.
     */
    val results: Flow<ChartRawResponse>
        get() = output.map {
            it.getOrThrow()
        }

    /**
     * Replay of 1 lets a late subscriber receive the latest result, success or failure, on
     * subscribing.
     */
    val output: MutableSharedFlow<Result<ChartRawResponse>> = MutableSharedFlow(replay = 1)
    /**
     * Starts as null until a subclass stores something.
     */
    val state: MutableStateFlow<Any?> = MutableStateFlow(null)

    abstract fun matchesRequest(requestName: String): Boolean
    abstract fun dispatch(request: ChartRequest)
    abstract fun prepareParams(payload: String): Any
    abstract fun serialize(obj: Any): String
}
