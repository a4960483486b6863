/*
 * Turns a "handleNewOrder" JSON payload into a chart new-order button click action emitted on
 * requestChannel. The payload is decoded in prepareParams, then process emits the action, and the
 * answer serializes to an empty string.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.common

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.core.DecimalValue

class HandleNewOrderProcessor(scope: CoroutineScope) :
    SimpleRequestProcessor<HandleNewOrderProcessor.Request, HandleNewOrderProcessor.Response>(
        requestName = "handleNewOrder",
        scope = scope,
    ) {

    /**
     * Throws on malformed JSON, a missing price or unknown keys, since price is the only field
     * without a default.
     */
    override fun prepareParams(payload: String): Request {
        return Json.decodeFromString(Request.serializer(), payload)
    }

    override fun serialize(response: Response): String {
        return ""
    }

    /**
     * A missing orderType falls back to Limit, and a null size stays null rather than becoming
     * zero.
     */
    override suspend fun process(request: Request): Response {
        return requestChannel.emit(
            ChartFeature.Action.NewOrderButtonClick(
                DecimalValue.of(request.price),
                request.orderType ?: NewOrderType.Limit,
                request.isBuy,
                request.size?.let { DecimalValue.of(it) },
            )
        ).let { Response }
    }

    @Serializable
    data class Request(
        val price: Double,
        val orderType: NewOrderType? = null,
        val isBuy: Boolean? = null,
        val size: Double? = null,
    )

    /**
     * Carries no data, so serialize ignores it.
     */
    data object Response
}
