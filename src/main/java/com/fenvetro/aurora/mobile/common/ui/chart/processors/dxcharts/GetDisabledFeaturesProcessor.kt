/*
 * Answers the "getDisabledFeatures" request by waiting until the chart settings report their
 * feature container as loaded. It then returns the indicator features that are unavailable,
 * encoded as JSON, and ignores the request payload.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import com.fenvetro.aurora.mobile.common.dxcharts.model.DXchartsFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.core.ChartSettings
import kotlinx.coroutines.CoroutineScope

class GetDisabledFeaturesProcessor(
    scope: CoroutineScope,
) : SimpleRequestProcessor<GetDisabledFeaturesProcessor.Request, GetDisabledFeaturesProcessor.Response>(
    requestName = "getDisabledFeatures",
    scope = scope,
) {

    /**
     * The payload is never read, because the request carries no data.
     */
    override fun prepareParams(payload: String): Request {
        return Request
    }

    override suspend fun process(request: Request): Response {
        // The first() call suspends until the state flow emits a loaded container, so the call
        // does not return while none has arrived.
        val featuresFlow = state
            .filter { it?.isChartingLibraryFeatureContainerLoaded == true }
            .mapNotNull { it?.chartingLibraryFeatureContainer?.getDisabledFeatures() }
        val features = featuresFlow.first()
        return Response(disabledFeatures = features)
    }

    override fun serialize(response: Response): String {
        // The set becomes a JSON array under the "disabledFeatures" key.
        return Json.encodeToString(response)
    }

    data object Request

    @Serializable
    data class Response(
        val disabledFeatures: Set<DXchartsFeature>,
    )

    // Every indicator that is switched off in the container is reported as disabled
    private fun ChartSettings.getDisabledFeatures(): Set<DXchartsFeature> {
        /**
         * If position indicators are unavailable and order indicators are available, the result is
         * {PositionIndicators}. If both are available, the result is an empty set.
         */
        return mutableSetOf<DXchartsFeature>().apply {
            if (!dXchartsPositionIndicatorsAvailable) add(DXchartsFeature.PositionIndicators)
            if (!dXchartsOrderIndicatorsAvailable) add(DXchartsFeature.OrderIndicators)
        }
    }

}
