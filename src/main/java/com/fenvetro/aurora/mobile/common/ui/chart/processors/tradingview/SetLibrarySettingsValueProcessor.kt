/*
 * Turns a JSON key and value pair into a settings write for the chart feature. prepareParams
 * decodes the payload. process adds the namespace given at construction, emits
 * ChartFeature.Action.SetLibrarySettingsValue on the inherited requestChannel and returns the
 * empty Response. The value travels as a plain String, so any structure inside it stays encoded
 * for whatever consumes the action.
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
 * Forwards a library settings value for the given namespace to the chart feature.
 */
internal class SetLibrarySettingsValueProcessor(
    private val namespace: String,
    scope: CoroutineScope
) : SimpleRequestProcessor<SetLibrarySettingsValueProcessor.Request, SetLibrarySettingsValueProcessor.Response>("setLibrarySettingsValue", scope) {

    override suspend fun process(request: Request): Response {
        val action = ChartFeature.Action.SetLibrarySettingsValue(namespace, request.key, request.value)
        requestChannel.emit(action)
        return Response
    }

    override fun prepareParams(payload: String): Request {
        return Json.decodeFromString(payload)
    }

    override fun serialize(response: Response): String {
        return ""
    }

    @Serializable
    internal data class Request(
        val key: String,
        val value: String
    )

    data object Response
}
