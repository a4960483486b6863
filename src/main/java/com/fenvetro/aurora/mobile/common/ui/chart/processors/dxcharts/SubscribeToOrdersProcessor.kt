/*
 * The file-level UseSerializers makes AmountSerializer encode every DecimalValue field here. Once
 * the stream starts, it asks the store to load orders. It then maps each non-null orders list in
 * the chart state to one Response, turning each order into one to three DxOrder entries.
 */
@file:UseSerializers(AmountSerializer::class)

package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import app.core.AmountSerializer
import app.core.DecimalValue
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.StreamingRequestProcessor
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.json.Json

/**
 * Streams the symbol's working orders to the DXcharts page as "updateOrders". DXcharts v1 knows
 * no attached orders, so an order's stop loss and take profit go as orders of their own.
 */
internal class SubscribeToOrdersProcessor(
    scope: CoroutineScope,
) : StreamingRequestProcessor<SubscribeToOrdersProcessor.Request, SubscribeToOrdersProcessor.Response>("subscribeToOrders", scope) {

    data object Request

    @Serializable
    data class Response(val orders: List<DxOrder>)

    @Serializable
    data class DxOrder(
        val id: String,
        val type: String,
        val side: String,
        val quantity: DecimalValue,
        val price: DecimalValue,
    )

    override fun prepareParams(payload: String): Request = Request

    override fun extractRequestName(response: Response): String = "updateOrders"

    override fun serialize(response: Response): String = Json.encodeToString(Response.serializer(), response)

    /**
     * onStart emits LoadOrders before any state is collected, so the store fetches orders when the
     * page subscribes; null states are skipped, so nothing is sent until an orders list exists.
     */
    override suspend fun streamData(params: Request): Flow<Response> =
        state.mapNotNull { it?.orders }
            .map { orders -> Response(orders.flatMap { makeV1dxCompatible(it) }) }
            .onStart { requestChannel.emit(ChartFeature.Action.LoadOrders) }

    companion object {
        /** The order first, then its stop loss and take profit, which close it on the other side. */
        fun makeV1dxCompatible(order: Order): List<DxOrder> {
            val size = order.size.valueOrNull()
            // A size with no value counts as a buy; only a negative size makes the order a sell.
            val isSell = size != null && size.signum() < 0
            // The quantity is the absolute size, so -5 gives side sell and quantity 5; with no
            // size the quantity is zero and true is passed as the second argument.
            val quantity = DecimalValue(size?.abs() ?: java.math.BigDecimal.ZERO, size == null)
            val side = if (isSell) "sell" else "buy"
            val closingSide = if (isSell) "buy" else "sell"
            // Stop loss and take profit keep their own order ids, reuse the parent's quantity and
            // take the opposite side; listOfNotNull drops whichever one is absent.
            return listOfNotNull(
                DxOrder(order.id, order.type.name.lowercase(), side, quantity, order.price),
                order.stopLoss?.let { DxOrder(it.orderId, "sl", closingSide, quantity, it.price) },
                order.takeProfit?.let { DxOrder(it.orderId, "tp", closingSide, quantity, it.price) },
            )
        }
    }
}
