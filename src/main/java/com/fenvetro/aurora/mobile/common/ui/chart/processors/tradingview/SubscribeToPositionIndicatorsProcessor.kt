/*
 * Serves a streaming chart request that pushes position indicators to a TradingView chart as JSON.
 * streamData first asks the chart feature to load positions, then starts two collectors over the
 * shared state that feed one flow. One collector sends a metadata response with labels, themed
 * colours and the account currency. The other sends a list response with the current positions.
 * extractRequestName and serialize pick a message name and a serializer by response subtype, and
 * the private companion maps domain types to the serializable shapes.
 */
@file:UseSerializers(AmountSerializer::class)

package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import app.core.RgbColor
import app.core.AmountSerializer
import app.core.ColorScheme
import app.core.ColorSerializer
import app.core.CurrencyInfo
import app.core.DecimalValue
import app.core.Position
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.StreamingRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal class SubscribeToPositionIndicatorsProcessor(
    val localization: Localization,
    val colors: Colors,
    scope: CoroutineScope,
) : StreamingRequestProcessor<SubscribeToPositionIndicatorsProcessor.Request, SubscribeToPositionIndicatorsProcessor.Response>(
    requestName = "subscribeToPositionIndicators",
    scope = scope,
) {
    /**
     * Holds the positions collector started by the latest streamData call; the next call cancels
     * it before starting new collectors.
     */
    private var job: Job? = null

    /**
     * The when is exhaustive over the sealed Response, so a new subtype needs a branch here and in
     * serialize.
     */
    override fun extractRequestName(response: Response): String {
        return when (response) {
            is Response.MetadataResponse -> "positionIndicatorsMetadataResponse"
            is Response.ListResponse -> "positionIndicatorsListResponse"
        }
    }

    /**
     * Each branch calls encodeToString with the concrete subtype, so that subtype's generated
     * serializer is used.
     */
    override fun serialize(response: Response): String {
        return when (response) {
            is Response.MetadataResponse -> json.encodeToString(response)
            is Response.ListResponse -> json.encodeToString(response)
        }
    }

    /**
     * The payload is ignored because the request carries no parameters.
     */
    override fun prepareParams(payload: String): Request {
        return Request
    }

    override suspend fun streamData(params: Request): Flow<Response> {
        // Asks the feature to load positions so that the state starts to carry them for the
        // collectors below.
        requestChannel.emit(value = ChartFeature.Action.LoadPositions)
        // With no replay or buffer, values emitted while nothing collects the returned flow are
        // dropped.
        val flow = MutableSharedFlow<Response>()
        job?.cancel()
        // Both collectors share this supervisor, so an exception in one does not cancel the other.
        val supervisor = SupervisorJob()
        scope.launch(context = supervisor) {
            // Null states and null currencies are skipped, and distinctUntilChanged drops repeats.
            // States with currencies A, A, B give two metadata responses. Labels and colours are
            // read again on each emission.
            state.mapNotNull { it?.accountCurrency }
                .distinctUntilChanged()
                .map { currency ->
                    Response.MetadataResponse(
                        buyString = localization.portfolioIndicatorsBuyString,
                        sellString = localization.portfolioIndicatorsSellString,
                        neutralString = localization.portfolioIndicatorsNeutralString,
                        buyColor = colors.portfolioLineBuy.toThemedColor(),
                        sellColor = colors.portfolioLineSell.toThemedColor(),
                        neutralColor = colors.portfolioLineNeutral.toThemedColor(),
                        textBackgroundColor = colors.boxPrimary.toThemedColor(),
                        textForegroundColor = colors.textPrimary.toThemedColor(),
                        accountCurrency = currency.toCurrency(),
                    )
                }
                .collect(flow)
        }
        // No distinctUntilChanged here, so each state with non-null positions sends a full list.
        // An empty list gives an empty positionIndicators array.
        job = scope.launch(context = supervisor) {
            state.mapNotNull { it?.positions }
                .map { list ->
                    Response.ListResponse(
                        positionIndicators = list.map {
                            // Each position maps to one indicator in the same order.
                            it.toPositionIndicator()
                        }
                    )
                }
                .collect(flow)
        }
        return flow
    }

    /**
     * Label texts for the three indicator kinds, fixed for the life of the processor.
     */
    data class Localization(
        val portfolioIndicatorsBuyString: String,
        val portfolioIndicatorsSellString: String,
        val portfolioIndicatorsNeutralString: String,
    )

    /**
     * Light and dark colour pairs, turned into themed colours for each metadata response.
     */
    data class Colors(
        val portfolioLineBuy: ColorScheme,
        val portfolioLineSell: ColorScheme,
        val portfolioLineNeutral: ColorScheme,
        val boxPrimary: ColorScheme,
        val textPrimary: ColorScheme,
    )

    /**
     * A singleton, because the subscription takes no parameters.
     */
    data object Request

    private companion object ResponseMapper {
        /**
         * Registers ColorSerializer as the contextual serializer for RgbColor. The colour fields
         * also name it explicitly.
         */
        private val json = Json {
            serializersModule = SerializersModule {
                contextual(
                    kClass = RgbColor::class,
                    serializer = ColorSerializer,
                )
            }
        }

        private fun CurrencyInfo.toCurrency(): Response.MetadataResponse.Currency {
            return Response.MetadataResponse.Currency(
                symbol = symbol,
                precision = precision,
            )
        }

        /**
         * The position code becomes the id. A missing stop loss or take profit becomes null in the
         * JSON.
         */
        private fun Position.toPositionIndicator(): Response.ListResponse.PositionIndicator {
            return Response.ListResponse.PositionIndicator(
                id = code,
                symbol = instrumentInfo.symbol,
                symbolPrecision = instrumentInfo.precision,
                size = size,
                price = price,
                fpl = fpl,
                stopLoss = stopLoss?.price,
                takeProfit = takeProfit?.price,
            )
        }

        private fun ColorScheme.toThemedColor(): Response.MetadataResponse.TradingViewThemedColor {
            return Response.MetadataResponse.TradingViewThemedColor(
                light = light,
                dark = dark,
            )
        }
    }

    /**
     * Not itself serializable; only its two subtypes are encoded, each through its own serializer.
     */
    sealed interface Response {
        @Serializable
        data class MetadataResponse(
            val buyString: String,
            val sellString: String,
            val neutralString: String,
            val buyColor: TradingViewThemedColor,
            val sellColor: TradingViewThemedColor,
            val neutralColor: TradingViewThemedColor,
            val textBackgroundColor: TradingViewThemedColor,
            val textForegroundColor: TradingViewThemedColor,
            val accountCurrency: Currency,
        ) : Response {
            /**
             * Precision is passed through unchanged from the account's currency info.
             */
            @Serializable
            data class Currency(
                val symbol: String,
                val precision: Int,
            )

            /**
             * One colour for each chart theme, each encoded with ColorSerializer.
             */
            @Serializable
            data class TradingViewThemedColor(
                @Serializable(with = ColorSerializer::class)
                val light: RgbColor,
                @Serializable(with = ColorSerializer::class)
                val dark: RgbColor,
            )
        }

        /**
         * Always carries the full current list of positions, never a change relative to the
         * previous list.
         */
        @Serializable
        data class ListResponse(
            val positionIndicators: List<PositionIndicator>,
        ) : Response {
            /**
             * Amounts stay DecimalValue, and symbolPrecision comes from the instrument, not from
             * the account currency.
             */
            @Serializable
            data class PositionIndicator(
                val id: String,
                val symbol: String,
                val symbolPrecision: Int,
                val size: DecimalValue,
                val price: DecimalValue,
                val fpl: DecimalValue,
                val stopLoss: DecimalValue?,
                val takeProfit: DecimalValue?,
            )
        }
    }
}
