/*
 * Handles the chart's aggregation-period-change request: it decodes the JSON payload into a
 * Request, converts the requested period, emits a ChangePeriod action and replies with an empty
 * body.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import app.core.BarConverter
import com.fenvetro.aurora.mobile.common.dxcharts.model.AggregationPeriod
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class HandleAggregationPeriodChangeProcessor(
    scope: CoroutineScope
) : SimpleRequestProcessor<HandleAggregationPeriodChangeProcessor.Request, HandleAggregationPeriodChangeProcessor.Response>(
    requestName = "handleAggregationPeriodChange",
    scope = scope
) {

    /**
     * Throws a serialization exception if the payload is malformed JSON or has no
     * aggregationPeriod field.
     */
    override fun prepareParams(payload: String): Request =
        Json.decodeFromString<Request>(payload)

    // Forwards the period chosen on the chart to the chart feature as an action.
    override suspend fun process(request: Request): Response {
        // with(BarConverter) puts its toPeriod extension in scope, turning the chart model's
        // AggregationPeriod into the value that ChangePeriod takes.
        val period = with(BarConverter) { request.aggregationPeriod.toPeriod() }
        requestChannel.emit(ChartFeature.Action.ChangePeriod(period))
        return Response
    }

    /**
     * Response carries no data, so every reply body is empty.
     */
    override fun serialize(response: Response): String {
        return ""
    }

    @Serializable
    data class Request(val aggregationPeriod: AggregationPeriod)

    data object Response
}
