/*
 * Forwards each value of the themeChanges flow to the chart as an "updateTheme" response. The
 * request payload is ignored, so every subscription simply follows that flow.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.common

import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.StreamingRequestProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineScope

internal class SubscribeToThemeChangesProcessor(
    private val themeChanges: Flow<Boolean>,
    scope: CoroutineScope
) : StreamingRequestProcessor<
    SubscribeToThemeChangesProcessor.Request,
    SubscribeToThemeChangesProcessor.Response,
    >("subscribeToThemeChanges", scope) {

    data object Request

    @Serializable
    data class Response(val isDark: Boolean)

    override fun prepareParams(payload: String): Request {
        return Request
    }

    override fun extractRequestName(response: Response): String {
        return "updateTheme"
    }

    override suspend fun streamData(params: Request): Flow<Response> {
        return themeChanges.map { Response(it) }
    }

    /**
     * The default Json encoder writes the response as an object such as {"isDark":true}.
     */
    override fun serialize(response: Response): String {
        return Json.encodeToString(response)
    }
}
