/*
 * Answers the "getDisabledFeatures" chart request by waiting for a state whose feature container
 * is loaded, then reporting the TradingView features its settings switch off, encoded as JSON. The
 * payload becomes the single Request, process reads the inherited state flow, and serialize
 * encodes the Response.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import app.core.ChartSettings
import com.fenvetro.aurora.mobile.common.tradingview.TradingViewFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * [SimpleRequestProcessor] implementation for the chart.
 *
 * Provides the TradingView features that are disabled by the current chart settings.
 */
class GetDisabledFeaturesProcessor(scope: CoroutineScope) :
    SimpleRequestProcessor<GetDisabledFeaturesProcessor.Request, GetDisabledFeaturesProcessor.Response>(
        "getDisabledFeatures",
        scope
    ) {

    data object Request

    @Serializable
    data class Response(val disabledFeatures: Set<TradingViewFeature>)

    /**
     * Each false setting adds one feature, and LinkedHashSet keeps the order position, order,
     * layout. For example, only layout saving being off gives {LayoutSaving}, and all settings on
     * give an empty set.
     */
    private fun disabledFeaturesOf(settings: ChartSettings): Set<TradingViewFeature> =
        LinkedHashSet<TradingViewFeature>().apply {
            if (!settings.tradingViewPositionIndicatorsAvailable) {
                add(TradingViewFeature.PositionIndicators)
            }
            if (!settings.tradingViewOrderIndicatorsAvailable) {
                add(TradingViewFeature.OrderIndicators)
            }
            if (!settings.layoutSavingEnabled) {
                add(TradingViewFeature.LayoutSaving)
            }
        }

    // The request carries no data, so the payload is ignored.
    override fun prepareParams(payload: String): Request = Request

    override fun serialize(response: Response): String = Json.encodeToString(response)

    override suspend fun process(request: Request): Response {
        // This suspends until a state reports a loaded container that is also non-null. Null
        // states and null containers are skipped, and first stops collecting after one value.
        val disabledFeatures = state
            .filter { it?.isChartingLibraryFeatureContainerLoaded == true }
            .mapNotNull { state -> state?.chartingLibraryFeatureContainer?.let { disabledFeaturesOf(it) } }
            .first()

        return Response(disabledFeatures)
    }
}
