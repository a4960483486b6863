package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import com.fenvetro.aurora.mobile.common.dxcharts.model.DXchartsFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.core.AppCoroutineScope
import app.core.ChartingLibraryFeatureContainer

class GetDisabledFeaturesProcessor(
    scope: AppCoroutineScope,
) : SimpleRequestProcessor<GetDisabledFeaturesProcessor.Request, GetDisabledFeaturesProcessor.Response>(
    namespace = "getDisabledFeatures",
    scope = scope,
) {

    /**
     * The payload is ignored, since this request carries no parameters.
     */
    override fun prepareParams(payload: String): Request {
        return Request
    }

    override suspend fun process(params: Request): Response {
        val featuresFlow = state
            .filter { it?.isChartingLibraryFeatureContainerLoaded() == true }
            .mapNotNull { it?.chartingLibraryFeatureContainer?.getDisabledFeatures() }
        // Suspends until state reports a loaded container and yields a feature set; if that never
        // happens, the request never completes. Because the filter requires the container to be
        // loaded, the first emission after loading is used, and later changes are not reflected.
        val features = featuresFlow.first()
        return Response(disabledFeatures = features)
    }

    override fun serialize(result: Response): String {
        // Relies on DXchartsFeature being serializable.
        return Json.encodeToString(result)
    }

    data object Request

    @Serializable
    data class Response(
        val disabledFeatures: Set<DXchartsFeature>,
    )

    // Every indicator that is switched off in the container is reported as disabled
    private fun ChartingLibraryFeatureContainer.getDisabledFeatures(): Set<DXchartsFeature> {
        /**
         * Only two features can appear; with both indicators enabled the set is empty and
         * serializes as an empty list.
         */
        return mutableSetOf<DXchartsFeature>().apply {
            if (!isPositionIndicatorsEnabled) add(DXchartsFeature.PositionIndicators)
            if (!isOrderIndicatorsEnabled) add(DXchartsFeature.OrderIndicators)
        }
    }

}
