/*
 * Answers the "getSymbolInfo" chart request by waiting for the first instrument in the inherited
 * state flow, turning it into a fixed-shape Response and encoding that as JSON. The request
 * carries no data, so the incoming payload is ignored.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import com.fenvetro.aurora.mobile.model.instrument.Instrument
import app.core.DecimalValue
import app.core.AmountSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class GetSymbolInfoProcessor(
    scope: CoroutineScope,
) : SimpleRequestProcessor<GetSymbolInfoProcessor.Request, GetSymbolInfoProcessor.Response>("getSymbolInfo", scope) {

    companion object {
        private val json = Json {
            serializersModule = SerializersModule {
                contextual(DecimalValue::class, AmountSerializer)
            }
        }

        /**
         * Trading hours are left null, tradable is always true and the timezone is fixed to UTC,
         * whatever the instrument holds.
         */
        private fun Instrument.toResponse() = Response(
            description = description,
            symbol = symbol,
            type = type,
            // A single increment taken from the instrument
            priceIncrements = listOf(priceIncrement),
            tradingHours = null,
            tradable = true,
            timezone = "UTC",
        )
    }

    /**
     * Null states and states without an instrument are skipped, and first() suspends until one
     * arrives, then stops collecting.
     */
    override suspend fun process(request: Request): Response = state
        .mapNotNull { it?.instrument }
        .first()
        .toResponse()

    /**
     * The payload is never parsed, and every call yields the same Request object.
     */
    override fun prepareParams(payload: String): Request = Request

    override fun serialize(response: Response): String = json.encodeToString(response)

    data object Request

    /**
     * Property names become the JSON keys, and with default Json settings the null tradingHours is
     * still written out.
     */
    @Serializable
    data class Response(
        val description: String,
        val symbol: String,
        val type: String,
        val priceIncrements: List<@Contextual DecimalValue>,
        val tradingHours: String?,
        val tradable: Boolean,
        val timezone: String,
    )

}
