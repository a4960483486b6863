/*
 * The file-level UseSerializers makes AmountSerializer encode every DecimalValue field here.
 * Starting the stream sends LoadPositions to the store. Each non-null positions list in the chart
 * state then becomes one Response with one DxPosition per position, sent to the page as
 * updatePositions.
 */
@file:UseSerializers(AmountSerializer::class)

package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import app.core.AmountSerializer
import app.core.DecimalValue
import app.core.Position
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.StreamingRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.json.Json

/**
 * Streams the symbol's open positions to the DXcharts page as "updatePositions", the whole list on
 * each change, in the page's v1 position form.
 */
internal class SubscribeToPositionsProcessor(
    scope: CoroutineScope,
) : StreamingRequestProcessor<SubscribeToPositionsProcessor.Request, SubscribeToPositionsProcessor.Response>("subscribeToPositions", scope) {

    data object Request

    @Serializable
    data class Response(val positions: List<DxPosition>)

    /** A position as DXcharts v1 draws it: the side comes from the sign of the size. */
    @Serializable
    data class DxPosition(
        val id: String,
        val side: String,
        val quantity: DecimalValue,
        val price: DecimalValue,
        val pl: DecimalValue,
    )

    override fun prepareParams(payload: String): Request = Request

    override fun extractRequestName(response: Response): String = "updatePositions"

    override fun serialize(response: Response): String = Json.encodeToString(Response.serializer(), response)

    /**
     * onStart sends the load request before collection begins, and null states are skipped, so the
     * page gets nothing until a positions list exists; each position maps to exactly one entry.
     */
    override suspend fun streamData(params: Request): Flow<Response> =
        state.mapNotNull { it?.positions }
            .map { positions -> Response(positions.map { makeV1dxCompatible(it) }) }
            .onStart { requestChannel.emit(ChartFeature.Action.LoadPositions) }

    companion object {
        /**
         * The position code becomes the id, and price and fpl pass through as price and pl. The
         * quantity is the absolute size: -3 gives side sell and quantity 3, while a missing size
         * gives buy, zero and true as the second DecimalValue argument.
         */
        fun makeV1dxCompatible(position: Position): DxPosition {
            val size = position.size.valueOrNull()
            return DxPosition(
                id = position.code,
                side = if (size != null && size.signum() < 0) "sell" else "buy",
                quantity = DecimalValue(size?.abs() ?: java.math.BigDecimal.ZERO, size == null),
                price = position.price,
                pl = position.fpl,
            )
        }
    }
}
