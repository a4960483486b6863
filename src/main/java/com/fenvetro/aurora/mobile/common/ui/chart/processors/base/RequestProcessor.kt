/*
 * Base for chart request handlers: a subclass turns a string payload into a Request, produces a
 * Response and serializes it back to a string. Results are emitted into `output`, which replays
 * the latest Result to new collectors, and `results` unwraps them. `requestChannel`, `responses`
 * and `state` are shared flows that are declared here but not used by this base.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.base

import app.core.ChartRawResponse
import app.core.ChartRequest
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

abstract class RequestProcessor<Request, Response>(
    val requestName: String,
    val scope: CoroutineScope
) {

    /**
     * Without replay or buffer, an emit here is dropped when nobody collects, and otherwise
     * suspends until every collector has taken it.
     */
    val requestChannel: MutableSharedFlow<ChartFeature.Action> = MutableSharedFlow()

    // Read-only view of [requestChannel].
    val sharedRequests: SharedFlow<ChartFeature.Action>
        get() = requestChannel

    val responses: MutableSharedFlow<ChartFeature.ChartEvent> = MutableSharedFlow()

    val results: Flow<ChartRawResponse>
        get() = output.map {
            // A failed Result is rethrown here, which ends that collector's flow.
            it.getOrThrow()
        }

    /**
     * With replay = 1, a collector that subscribes after a dispatch still receives the most recent
     * Result.
     */
    val output: MutableSharedFlow<Result<ChartRawResponse>> = MutableSharedFlow(replay = 1)
    val state: MutableStateFlow<ChartFeature.ChartState?> = MutableStateFlow(null)

    abstract fun matchesRequest(requestName: String): Boolean
    abstract fun dispatch(request: ChartRequest)
    abstract fun prepareParams(payload: String): Request
    abstract fun serialize(response: Response): String
}
