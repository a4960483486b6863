/*
 * Answers the "getWrapperSettingsValue" request: it decodes a JSON key, asks the chart feature to
 * load the wrapper settings for this instance's namespace, suspends until those settings appear in
 * the observed state, and returns the value for the key encoded as JSON.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.common

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class GetWrapperSettingsValueProcessor(
    private val namespace: String,
    scope: CoroutineScope
) : SimpleRequestProcessor<GetWrapperSettingsValueProcessor.Request, GetWrapperSettingsValueProcessor.Response>("getWrapperSettingsValue", scope) {

    @Serializable
    data class Request(
        val key: String
    )

    @Serializable
    data class Response(
        val value: String?
    )

    override fun prepareParams(payload: String): Request {
        return Json.decodeFromString(payload)
    }

    override fun serialize(response: Response): String {
        return Json.encodeToString(response)
    }

    override suspend fun process(request: Request): Response {
        // Request the settings for this namespace, then wait until they appear in the state.
        requestChannel.emit(ChartFeature.Action.LoadWrapperSettings(namespace))
        // mapNotNull skips states that are null or have no matching namespace, and first()
        // suspends until one matches, with no timeout here.
        val settings = state.mapNotNull {
            it?.wrapperSettings?.find { wrapperSettings -> wrapperSettings.namespace == namespace }?.settings
        }.first()
        val targetValue = settings[request.key]
        return Response(targetValue)
    }
}
