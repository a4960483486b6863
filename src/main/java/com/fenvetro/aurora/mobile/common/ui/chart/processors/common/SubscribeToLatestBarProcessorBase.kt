/*
 * Turns each chart state into bar updates that are sent under the name "updateLatest". A state
 * without bars yields nothing. A state whose period changed yields only the first new bar.
 * Otherwise it yields each bar from the last known bar's time onward, except that bar when it is
 * unchanged. Subclasses supply only the request name and the scope.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.common

import app.core.Bar
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature.ChartState
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.StreamingRequestProcessor
import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.CoroutineScope

abstract class SubscribeToLatestBarProcessorBase(
    requestName: String,
    scope: CoroutineScope
) : StreamingRequestProcessor<
    SubscribeToLatestBarProcessorBase.Request,
    SubscribeToLatestBarProcessorBase.Response,
    >(requestName, scope) {

    data object Request

    data class Response(val bar: Bar, val period: Period)

    override fun prepareParams(payload: String): Request {
        /**
         * The payload is ignored because the stream depends only on the chart state.
         */
        return Request
    }

    override fun extractRequestName(response: Response): String {
        return "updateLatest"
    }

    override suspend fun streamData(params: Request): Flow<Response> {
        return state
            .mapNotNull { chartState ->
                val (previousBars, bars) = chartState?.previousBars to chartState?.bars
                if (bars == null) return@mapNotNull null

                // This is also true when previousBars is null, so the first state with bars takes
                // this branch.
                if (previousBars?.period != bars.period) {
                    // The period has changed, so the previous bars cannot be compared with the new ones
                    bars.bars.firstOrNull()?.let {
                        listOf(Response(it, bars.period))
                    }
                } else {
                    // Only bars not older than the last known bar, except that bar itself unchanged
                    val lastPreviousBar = previousBars.bars.last()
                    // For example, if the last previous bar is at time 100 and the new bars are at
                    // 90, 100 and 110, the bar at 90 is dropped. The bar at 100 is kept only if it
                    // differs, and the bar at 110 is kept.
                    bars.bars.filter { it.time >= lastPreviousBar.time && it != lastPreviousBar }
                        .map { Response(it, bars.period) }
                }
            }
            .flatMapLatest { flowOf(*it.toTypedArray()) }
    }
}
