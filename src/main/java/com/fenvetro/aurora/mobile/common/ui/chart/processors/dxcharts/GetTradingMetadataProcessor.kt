/*
 * Answers the "getTradingMetadata" chart request with the quantity rules of the current
 * instrument. The payload is ignored. The process method suspends on the inherited state flow
 * until an instrument is present, then derives the quantity precision and step from its minimum
 * quantity. The serialize method turns the response into JSON.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import app.core.AmountSerializer
import app.core.DecimalValue
import app.core.precision
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class GetTradingMetadataProcessor(
    scope: CoroutineScope,
) : SimpleRequestProcessor<GetTradingMetadataProcessor.Request, GetTradingMetadataProcessor.Response>("getTradingMetadata", scope) {

    /**
     * Every payload maps to the single Request object, so its content is never read.
     */
    override fun prepareParams(payload: String): Request {
        return Request
    }

    override suspend fun process(request: Request): Response {
        // Waits for the first chart state that carries an instrument.
        val instrument = state.mapNotNull { it?.instrument }.first()

        return Response(
            tradingQuantityPrecision = instrument.minQuantity.precision(),
            tradingQuantityStep = DecimalValue(java.math.BigDecimal.ONE.movePointLeft(instrument.minQuantity.precision()), false),
            minTradingBoundary = instrument.minQuantity,
            maxTradingBoundary = instrument.maxQuantity,
        )
    }

    override fun serialize(response: Response): String = Json.encodeToString(response)

    data object Request

    /**
     * The decimal fields are written through AmountSerializer, not the default encoding.
     */
    @Serializable
    data class Response(
        val tradingQuantityPrecision: Int,
        @Serializable(with = AmountSerializer::class)
        val tradingQuantityStep: DecimalValue,
        @Serializable(with = AmountSerializer::class)
        val minTradingBoundary: DecimalValue,
        @Serializable(with = AmountSerializer::class)
        val maxTradingBoundary: DecimalValue,
    )
}
