/*
 * Turns a JSON request carrying a resolution into a chart period change. prepareParams decodes the
 * payload into Request. process converts the resolution with toPeriod, wraps it in
 * ChartFeature.Action.ChangePeriod and emits it on the inherited requestChannel. It then returns
 * the data-free Response, which serialize renders as an empty string.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import app.core.toPeriod
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.tradingview.Resolution
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * TradingView request processor.
 * Forwards the requested resolution to the chart feature as a period change.
 */
internal class HandleResolutionChangeProcessor(
    scope: CoroutineScope
) : SimpleRequestProcessor<HandleResolutionChangeProcessor.Request, HandleResolutionChangeProcessor.Response>("handleResolutionChange", scope) {

    override suspend fun process(request: Request): Response {
        val action = ChartFeature.Action.ChangePeriod(period = request.resolution.toPeriod())
        requestChannel.emit(action)
        return Response
    }

    override fun prepareParams(payload: String): Request {
        // This uses the default Json configuration, so a payload that lacks resolution or has
        // unknown keys throws a serialization exception instead of producing a Request.
        return Json.decodeFromString(payload)
    }

    override fun serialize(response: Response): String {
        return ""
    }

    @Serializable
    internal data class Request(
        val resolution: Resolution
    )

    data object Response
}
