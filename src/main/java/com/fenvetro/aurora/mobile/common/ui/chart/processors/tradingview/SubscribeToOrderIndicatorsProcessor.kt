/*
 * Each subscription emits LoadOrders to the store and returns a shared flow to the base class. A
 * coroutine launched in the processor's scope fills that flow: first one metadata message built
 * from the injected Localization and Colors, then one list message per non-null orders list in the
 * chart state. extractRequestName gives each message kind its own name, and serialize encodes each
 * by its concrete type, with AmountSerializer covering DecimalValue fields. The job field ties
 * subscriptions together, so only the latest one keeps collecting.
 */
@file:UseSerializers(AmountSerializer::class)

package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import app.core.AmountSerializer
import app.core.ColorScheme
import app.core.ColorSerializer
import app.core.DecimalValue
import app.core.RgbColor
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.StreamingRequestProcessor
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Streams the chart's order indicators: one metadata message with the side and order type texts
 * and the colours, then the full list of the symbol's orders on each change.
 */
internal class SubscribeToOrderIndicatorsProcessor(
    val localization: Localization,
    val colors: Colors,
    scope: CoroutineScope,
) : StreamingRequestProcessor<SubscribeToOrderIndicatorsProcessor.Request, SubscribeToOrderIndicatorsProcessor.Response>(
    requestName = "subscribeToOrderIndicators",
    scope = scope,
) {
    /**
     * Holds the collection of the latest subscription; every streamData call cancels it and then
     * replaces it.
     */
    private var job: Job? = null

    /**
     * The metadata and list messages of one subscription go out under two different request names.
     */
    override fun extractRequestName(response: Response): String {
        return when (response) {
            is Response.MetadataResponse -> "orderIndicatorsMetadataResponse"
            is Response.ListResponse -> "orderIndicatorsListResponse"
        }
    }

    /**
     * Branches on the concrete type so that the reified encodeToString picks that class's
     * serializer; the sealed Response itself carries no Serializable annotation.
     */
    override fun serialize(response: Response): String {
        return when (response) {
            is Response.MetadataResponse -> json.encodeToString(response)
            is Response.ListResponse -> json.encodeToString(response)
        }
    }

    override fun prepareParams(payload: String): Request {
        return Request
    }

    override suspend fun streamData(params: Request): Flow<Response> {
        // Sent before the flow is returned, so the load request goes out before any collector
        // starts.
        requestChannel.emit(value = ChartFeature.Action.LoadOrders)
        val flow = MutableSharedFlow<Response>()
        // A new subscription stops the earlier order-list collection.
        job?.cancel()
        // Passing a fresh SupervisorJob as the launch context makes the coroutine a child of that
        // job instead of the scope's job; it is stopped through the job field on the next
        // subscription.
        val supervisor = SupervisorJob()
        job = scope.launch(context = supervisor) {
            // Waits for the collector the base class starts, so the metadata is not dropped.
            flow.subscriptionCount.first { it > 0 }
            // Sent once per subscription, ahead of every list message.
            flow.emit(metadata())
            // collect(flow) forwards each list into the shared flow; with no buffer, each emit
            // suspends until the subscriber has taken it.
            state.mapNotNull { it?.orders }
                .map { list -> Response.ListResponse(list.map { mapOrder(it) }) }
                .collect(flow)
        }
        return flow
    }

    /**
     * Each listed Order.Type gets a text keyed by the constant's name, the same string mapOrder
     * sends as type, so an indicator's type matches a key in typeStrings.
     */
    private fun metadata() = Response.MetadataResponse(
        buyString = localization.buyString,
        sellString = localization.sellString,
        neutralString = localization.neutralString,
        typeStrings = mapOf(
            Order.Type.MARKET.name to localization.typeMarketString,
            Order.Type.CANCEL.name to localization.typeCancelString,
            Order.Type.LIMIT.name to localization.typeLimitString,
            Order.Type.STOP.name to localization.typeStopString,
            Order.Type.STOP_LIMIT.name to localization.typeStopLimitString,
            Order.Type.TRAIL_STOP.name to localization.typeTrailStopString,
            Order.Type.TRAIL_STOP_LIMIT.name to localization.typeTrailStopLimitString,
            Order.Type.UNDEFINED.name to localization.typeUndefinedString,
        ),
        buyColor = colors.buyColor.toThemedColor(),
        sellColor = colors.sellColor.toThemedColor(),
        neutralColor = colors.neutralColor.toThemedColor(),
        textBackgroundColor = colors.backgroundColor.toThemedColor(),
        textForegroundColor = colors.textColor.toThemedColor(),
    )

    data class Localization(
        val buyString: String,
        val sellString: String,
        val neutralString: String,
        val typeMarketString: String,
        val typeCancelString: String,
        val typeLimitString: String,
        val typeStopString: String,
        val typeStopLimitString: String,
        val typeTrailStopString: String,
        val typeTrailStopLimitString: String,
        val typeUndefinedString: String,
    )

    data class Colors(
        val buyColor: ColorScheme,
        val sellColor: ColorScheme,
        val neutralColor: ColorScheme,
        val backgroundColor: ColorScheme,
        val textColor: ColorScheme,
    )

    data object Request

    companion object {
        private val json = Json

        /** The order id serves as the indicator id; the type goes by its name, see typeStrings. */
        fun mapOrder(order: Order): Response.ListResponse.OrderIndicator =
            Response.ListResponse.OrderIndicator(
                id = order.id,
                symbol = order.instrument.symbol,
                symbolPrecision = order.instrument.precision,
                type = order.type.name,
                size = order.size,
                price = order.price,
                stopLoss = order.stopLoss?.price,
                takeProfit = order.takeProfit?.price,
            )

        /**
         * Carries both theme variants of a ColorScheme; each RgbColor is encoded through
         * ColorSerializer.
         */
        private fun ColorScheme.toThemedColor() = Response.MetadataResponse.TradingViewThemedColor(light = light, dark = dark)
    }

    /**
     * Has only two kinds, so the when expressions in extractRequestName and serialize are
     * exhaustive, and adding a kind requires changing both.
     */
    sealed interface Response {
        @Serializable
        data class MetadataResponse(
            val buyString: String,
            val sellString: String,
            val neutralString: String,
            val typeStrings: Map<String, String>,
            val buyColor: TradingViewThemedColor,
            val sellColor: TradingViewThemedColor,
            val neutralColor: TradingViewThemedColor,
            val textBackgroundColor: TradingViewThemedColor,
            val textForegroundColor: TradingViewThemedColor,
        ) : Response {
            @Serializable
            data class TradingViewThemedColor(
                @Serializable(with = ColorSerializer::class)
                val light: RgbColor,
                @Serializable(with = ColorSerializer::class)
                val dark: RgbColor,
            )
        }

        @Serializable
        data class ListResponse(
            val orderIndicators: List<OrderIndicator>,
        ) : Response {
            /**
             * Size goes with its sign as is; stopLoss and takeProfit are null when the order has
             * none, and the default Json writes them out as null.
             */
            @Serializable
            data class OrderIndicator(
                val id: String,
                val symbol: String,
                val symbolPrecision: Int,
                val type: String,
                val size: DecimalValue,
                val price: DecimalValue,
                val stopLoss: DecimalValue?,
                val takeProfit: DecimalValue?,
            )
        }
    }
}
