/*
 * Answers a getLayoutData request by dispatching a load action for one namespace, then suspending
 * until the chart state has an entry for it and returning that entry as JSON.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.common

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Requests the saved chart layout for [namespace] and waits until the state contains it.
 */
class GetLayoutDataProcessor(
    private val namespace: String,
    coroutineScope: CoroutineScope,
) : SimpleRequestProcessor<GetLayoutDataProcessor.Request, GetLayoutDataProcessor.Response>(
    requestName = "getLayoutData",
    scope = coroutineScope,
) {

    override suspend fun process(request: Request): Response {
        // The load is requested first; the wait below ends only once some state carries this
        // namespace key.
        requestChannel.emit(ChartFeature.Action.LoadSavedLayout(namespace))
        val value = state.filter {
            // Checking the key rather than a non-null value means a key mapped to null still ends
            // the wait and yields a null layout.
            it?.layouts?.containsKey(namespace) == true
        }.map {
            it?.layouts?.get(namespace)
        }.first()
        return Response(value)
    }

    /**
     * The payload is ignored, so only the constructor's namespace selects the layout.
     */
    override fun prepareParams(payload: String): Request = Request

    override fun serialize(response: Response): String = json.encodeToString(response)

    data object Request

    @Serializable
    data class Response(val layout: String?)

    private companion object {

        val json = Json { encodeDefaults = true }
    }
}
