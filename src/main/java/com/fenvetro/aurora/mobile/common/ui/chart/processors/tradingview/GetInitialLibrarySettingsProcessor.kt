/*
 * Answers the "getInitialLibrarySettings" request for one namespace by asking the chart feature to
 * load its settings, then replying with them as JSON once they appear in the shared state.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public class GetInitialLibrarySettingsProcessor(
    private val namespace: String,
    scope: CoroutineScope
) : SimpleRequestProcessor<GetInitialLibrarySettingsProcessor.Request, GetInitialLibrarySettingsProcessor.Response>("getInitialLibrarySettings", scope) {

    public data object Request

    @Serializable
    public data class Response(
        val initialSettings: Map<String, String>
    )

    /**
     * The payload is ignored because the request has no parameters.
     */
    override fun prepareParams(payload: String): Request {
        return Request
    }

    override fun serialize(response: Response): String {
        return Json.encodeToString(response)
    }

    // Requests the settings for this namespace, then waits until they show up in the state.
    override suspend fun process(request: Request): Response {
        requestChannel.emit(ChartFeature.Action.LoadLibrarySettings(namespace))
        // Skips null state and states with no matching namespace entry, so first() suspends until
        // one arrives; with duplicate namespaces, the first entry in the list wins.
        val settings = state.mapNotNull { state ->
            state?.librarySettings?.find { it.namespace == namespace }?.settings
        }.first()
        return Response(settings)
    }
}
