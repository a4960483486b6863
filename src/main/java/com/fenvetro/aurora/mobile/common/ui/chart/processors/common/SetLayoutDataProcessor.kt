/*
 * Handles a "setLayoutData" request. It decodes a JSON payload into a layout string and emits a
 * SetChartLayout action, tagged with a fresh random id and this processor's namespace, on
 * requestChannel. It then suspends until a LayoutSaved event with that id arrives on responses,
 * and answers with an empty string.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.common

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature.Action
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature.ChartEvent
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal class SetLayoutDataProcessor(
    private val namespace: String,
    scope: CoroutineScope,
) : SimpleRequestProcessor<SetLayoutDataProcessor.Request, SetLayoutDataProcessor.Response>(
    requestName = "setLayoutData",
    scope = scope,
) {

    @Serializable
    data class Request(val layout: String)

    data object Response

    /**
     * The response carries no data, so its serialized form is empty.
     */
    override fun serialize(response: Response): String = ""

    override fun prepareParams(payload: String): Request = Json.decodeFromString<Request>(payload)

    @OptIn(ExperimentalUuidApi::class)
    override suspend fun process(request: Request): Response {
        // A new id for each call lets the wait below match only the save event for this request,
        // not one from another layout request.
        val layoutId = Uuid.random().toString()
        requestChannel.emit(Action.SetChartLayout(namespace, request.layout, layoutId))
        // Wait until the chart reports the layout with the matching id as saved.
        responses.filterIsInstance<ChartEvent.LayoutSaved>()
            .filter { it.id == layoutId }
            .first()
        return Response
    }
}
