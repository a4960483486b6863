/*
 * Handles a "setWrapperSettingsValue" request. It decodes a JSON key/value pair, emits a
 * SetWrapperSettingsValue action scoped to this processor's namespace, and returns an empty
 * response at once, without waiting for any confirmation event.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.common

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature.Action
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal class SetWrapperSettingsValueProcessor(
    private val namespace: String,
    scope: CoroutineScope,
) : SimpleRequestProcessor<SetWrapperSettingsValueProcessor.Request, SetWrapperSettingsValueProcessor.Response>(
    requestName = "setWrapperSettingsValue",
    scope = scope,
) {

    @Serializable
    data class Request(val key: String, val value: String)

    data object Response

    override fun serialize(response: Response): String = ""

    /**
     * Neither field has a default, so decoding throws if the payload lacks key or value.
     */
    override fun prepareParams(payload: String): Request = Json.decodeFromString<Request>(payload)

    override suspend fun process(request: Request): Response {
        requestChannel.emit(Action.SetWrapperSettingsValue(namespace, request.key, request.value))
        return Response
    }
}
