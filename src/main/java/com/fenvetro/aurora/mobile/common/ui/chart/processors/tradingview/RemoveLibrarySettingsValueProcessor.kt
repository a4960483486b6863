/*
 * Turns a JSON request naming a settings key into a removal action for the chart feature.
 * prepareParams decodes the payload. process pairs the key with the namespace fixed at
 * construction, emits ChartFeature.Action.RemoveLibrarySettingsValue on the inherited
 * requestChannel and returns the data-free Response.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * TradingView request processor.
 * Forwards removal of a library settings value in the given namespace to the chart feature.
 */
internal class RemoveLibrarySettingsValueProcessor(
    private val namespace: String,
    scope: CoroutineScope
) : SimpleRequestProcessor<RemoveLibrarySettingsValueProcessor.Request, RemoveLibrarySettingsValueProcessor.Response>("removeLibrarySettingsValue", scope) {

    override suspend fun process(request: Request): Response {
        val action = ChartFeature.Action.RemoveLibrarySettingsValue(namespace, request.key)
        requestChannel.emit(action)
        return Response
    }

    override fun prepareParams(payload: String): Request {
        // With the default Json setup, decoding throws if the key field is missing or any extra
        // field is present.
        return Json.decodeFromString(payload)
    }

    override fun serialize(response: Response): String {
        // Response holds no data, so the reply body is always an empty string.
        return ""
    }

    @Serializable
    internal data class Request(
        val key: String
    )

    data object Response
}
