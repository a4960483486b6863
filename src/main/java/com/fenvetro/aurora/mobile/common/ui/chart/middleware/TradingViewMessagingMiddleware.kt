/*
 * Routes chart requests to a fixed list of request processors and returns their replies, either
 * broadcast or as a direct answer. Each processor is built from the given colors, localization
 * strings and scope. On construction, four coroutines per processor are started in that scope: one
 * sends the processor's results out on responses, one turns its outgoing requests into store
 * actions, one feeds it the shared chart state, and one feeds it the chart events. handle sends a
 * request to every matching processor and does not wait. handleWithResponse sends it to the first
 * match and suspends until a result with the same nonce arrives.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.middleware

import app.core.ChartRawResponse
import app.core.ChartRequest
import app.core.ColorScheme
import app.core.GetCssPropertiesProcessor
import app.core.GetHistoryProcessor
import app.core.GetLegendMetadataProcessor
import app.core.GetOffscreenIndicatorsMetadataProcessor
import app.core.TradingViewGetThemeColorsProcessor
import app.core.LoggerFactory
import app.core.ReporterRegistry
import app.core.RequestsHandler
import app.core.TradingViewSubscribeToLatestBarProcessor
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.RequestProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.GetLayoutDataProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.GetWrapperSettingsValueProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.HandleNewOrderProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.SetLayoutDataProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.SetWrapperSettingsValueProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.SubscribeToThemeChangesProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.GetDisabledFeaturesProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.GetInitialLibrarySettingsProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.GetSymbolInfoProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.HandleResolutionChangeProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.RemoveLibrarySettingsValueProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.SetLibrarySettingsValueProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.SubscribeToOrderIndicatorsProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.SubscribeToPositionIndicatorsProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

/**
 * state and labels are only read during construction. themeChanges defaults to a flow that emits
 * nothing.
 */
internal class TradingViewMessagingMiddleware(
    private val scope: CoroutineScope,
    private val onIntentToStore: (ChartFeature.Action) -> Unit,
    state: Flow<ChartFeature.ChartState>,
    labels: Flow<ChartFeature.ChartEvent>,
    themeChanges: Flow<Boolean> = emptyFlow(),
    colors: Colors,
    localization: Localization,
) : RequestsHandler {
    private val logger: Logger = LoggerFactory.createLogger("TradingViewMessagingMiddleware")
    /**
     * Default settings mean no replay and no buffer. A result emitted while nobody collects
     * responses is dropped, and with collectors present, emitting suspends until they take it.
     */
    private val mutableResponses = MutableSharedFlow<ChartRawResponse>()

    /**
     * Only results without a nonce reach this flow; results that carry a nonce go to
     * handleWithResponse.
     */
    val responses: SharedFlow<ChartRawResponse> = mutableResponses.asSharedFlow()

    /**
     * Order matters: handleWithResponse uses the first processor whose matchesRequest accepts the
     * name, while handle uses all of them. Every processor that reads or writes settings or layout
     * gets the same "tradingview" namespace.
     */
    private val processors = listOf(
        GetCssPropertiesProcessor(
            colors = GetCssPropertiesProcessor.Colors(
                boxPrimary = colors.boxPrimary,
                boxQuaternary = colors.boxQuaternary
            ),
            scope = scope
        ),
        GetHistoryProcessor(scope = scope),
        TradingViewSubscribeToLatestBarProcessor(scope = scope),
        GetLegendMetadataProcessor(GetLegendMetadataProcessor.Localization(
            portfolioIndicatorsLegendTitle = localization.portfolioIndicatorsLegendTitle,
            portfolioOnlyPositionIndicatorsLegendTitle = localization.portfolioOnlyPositionIndicatorsLegendTitle,
            portfolioOnlyOrderIndicatorsLegendTitle = localization.portfolioOnlyOrderIndicatorsLegendTitle
        ), scope = scope),
        HandleNewOrderProcessor(scope = scope),
        GetOffscreenIndicatorsMetadataProcessor(
            colors = GetOffscreenIndicatorsMetadataProcessor.Colors(
                boxAccentDefault = colors.boxAccentDefault,
                textPrimary = colors.textPrimary
            ),
            scope = scope
        ),
        SubscribeToOrderIndicatorsProcessor(
            SubscribeToOrderIndicatorsProcessor.Localization(
                buyString = localization.portfolioIndicatorsBuyString,
                sellString = localization.portfolioIndicatorsSellString,
                neutralString = localization.portfolioIndicatorsNeutralString,
                typeMarketString = localization.typeMarketString,
                typeCancelString = localization.typeCancelString,
                typeLimitString = localization.typeLimitString,
                typeStopString = localization.typeStopString,
                typeStopLimitString = localization.typeStopLimitString,
                typeTrailStopString = localization.typeTrailStopString,
                typeTrailStopLimitString = localization.typeTrailStopLimitString,
                typeUndefinedString = localization.typeUndefinedString
            ),
            SubscribeToOrderIndicatorsProcessor.Colors(
                buyColor = colors.portfolioLineBuy,
                sellColor = colors.portfolioLineSell,
                neutralColor = colors.portfolioLineNeutral,
                backgroundColor = colors.boxPrimary,
                textColor = colors.textPrimary
            ),
            scope = scope
        ),
        SubscribeToPositionIndicatorsProcessor(
            localization = SubscribeToPositionIndicatorsProcessor.Localization(
                portfolioIndicatorsBuyString = localization.portfolioIndicatorsBuyString,
                portfolioIndicatorsSellString = localization.portfolioIndicatorsSellString,
                portfolioIndicatorsNeutralString = localization.portfolioIndicatorsNeutralString,
            ),
            colors = SubscribeToPositionIndicatorsProcessor.Colors(
                portfolioLineBuy = colors.portfolioLineBuy,
                portfolioLineSell = colors.portfolioLineSell,
                portfolioLineNeutral = colors.portfolioLineNeutral,
                boxPrimary = colors.boxPrimary,
                textPrimary = colors.textPrimary
            ),
            scope = scope
        ),
        HandleResolutionChangeProcessor(scope = scope),
        GetSymbolInfoProcessor(scope = scope),
        SubscribeToThemeChangesProcessor(themeChanges, scope = scope),
        TradingViewGetThemeColorsProcessor(
            colors = TradingViewGetThemeColorsProcessor.Colors(
                boxPrimary = colors.boxPrimary, textPrimary = colors.textPrimary,
            ), scope = scope
        ),
        GetInitialLibrarySettingsProcessor(namespace = "tradingview", scope = scope),
        SetLibrarySettingsValueProcessor(namespace = "tradingview", scope = scope),
        RemoveLibrarySettingsValueProcessor(namespace = "tradingview", scope = scope),
        GetWrapperSettingsValueProcessor(namespace = "tradingview", scope = scope),
        SetWrapperSettingsValueProcessor(namespace = "tradingview", scope = scope),
        GetDisabledFeaturesProcessor(scope = scope),
        GetLayoutDataProcessor(namespace = "tradingview", coroutineScope = scope),
        SetLayoutDataProcessor(namespace = "tradingview", scope = scope),
    )

    init {
        // Upstream state is collected once, starting immediately, and shared by all processors.
        // Its value is null until state emits, so each processor's state collector receives null
        // first. Because it is a StateFlow, intermediate values may be skipped, and a value equal
        // to the current one is not delivered again.
        val sharedState = state.stateIn(scope, SharingStarted.Eagerly, null)
        // These coroutines live as long as scope, unless the flow they collect ends or fails.
        processors.forEach { processor ->
            scope.launch {
                // catch sits before filter, so it handles failures from the processor's results
                // stream. After logging, the flow ends normally, and this processor stops
                // broadcasting for the rest of the scope's life.
                processor.results
                    .catch { e ->
                        val message = "Processor ${processor.requestName} response serialization failed"
                        logger.error(message, e)
                        // The failure is reported as a new Exception that carries the readable
                        // message and keeps the original error as its cause.
                        ReporterRegistry.reporter().onError(Exception(message, e))
                    }
                    // Responses without a nonce are broadcast; the rest are awaited in handleWithResponse
                    .filter { it.hasNoNonce() }.collect(mutableResponses)
            }
            scope.launch {
                // Requests that a processor raises are passed on unchanged as store actions,
                // called from a coroutine in scope.
                processor.requestChannel.collect { onIntentToStore.invoke(it) }
            }
            scope.launch { sharedState.collect(processor.state) }
            scope.launch {
                // labels is a plain Flow that each processor collects on its own. If it is cold,
                // every processor starts a separate run of it.
                labels.collect(processor.responses)
            }
        }
    }

    /**
     * Only SerializationException is caught here, and only logged and reported; the request is
     * then dropped. Any other exception thrown by dispatch reaches the caller of handle or
     * handleWithResponse.
     */
    private fun dispatchRequest(processor: RequestProcessor<*, *>, request: ChartRequest) {
        try {
            processor.dispatch(request)
        } catch (e: SerializationException) {
            val message = "Processor ${processor.requestName} request deserialization failed"
            logger.error(message, e)
            ReporterRegistry.reporter().onError(Exception(message, e))
        }
    }

    /**
     * Picks the first matching processor and throws IllegalStateException if none exists. It waits
     * on that processor's results, skips results without a nonce, and returns the first result
     * whose nonce equals the request's. For example, if results with nonces A and then B arrive
     * and the request carries B, the A result is skipped and B is returned. This lets concurrent
     * calls to one processor each get their own reply. If no matching result ever arrives, the
     * call suspends until its coroutine is cancelled.
     */
    override suspend fun handleWithResponse(request: ChartRequest): ChartRawResponse {
        val processor = processors.firstOrNull { it.matchesRequest(request.name) }
            ?: error("No processor can respond to ${request.name}")
        // The request is dispatched before results is collected below. If dispatch fails with a
        // SerializationException, the call still goes on to wait.
        dispatchRequest(processor, request)
        return processor.results
            .catch { e ->
                val message = "Processor ${processor.requestName} response serialization failed"
                logger.error(message, e)
                ReporterRegistry.reporter().onError(Exception(message, e))
                // A shared flow never completes, so the caller keeps waiting instead of failing
                emitAll(MutableSharedFlow<ChartRawResponse>())
            }
            .filter { !it.hasNoNonce() }.first { it.nonce == request.nonce }
    }

    /**
     * Unlike handleWithResponse, every processor whose matchesRequest accepts the name gets the
     * request. Nothing is awaited, and no error is raised when nothing matches. Callers see
     * results only through responses, and only when those results have no nonce.
     */
    override fun handle(request: ChartRequest) {
        processors.forEach { processor ->
            if (processor.matchesRequest(request.name)) {
                dispatchRequest(processor, request)
            }
        }
    }

    companion object

    /**
     * The buy, sell and neutral strings go to both the order and the position indicator
     * processors. The three legend titles go only to the legend metadata processor. Every type
     * string goes only to the order indicator processor.
     */
    data class Localization(
        val portfolioIndicatorsBuyString: String,
        val portfolioIndicatorsSellString: String,
        val portfolioIndicatorsNeutralString: String,
        val portfolioIndicatorsLegendTitle: String,
        val portfolioOnlyPositionIndicatorsLegendTitle: String,
        val portfolioOnlyOrderIndicatorsLegendTitle: String,
        val typeMarketString: String,
        val typeCancelString: String,
        val typeLimitString: String,
        val typeStopString: String,
        val typeStopLimitString: String,
        val typeTrailStopString: String,
        val typeTrailStopLimitString: String,
        val typeUndefinedString: String
    )

    /**
     * boxPrimary is used by the CSS, order indicator, position indicator and theme color
     * processors. boxQuaternary is used only for CSS and boxAccentDefault only for offscreen
     * indicators. textPrimary is used by the offscreen, order, position and theme processors, and
     * the three portfolioLine colors only by the order and position indicator processors.
     */
    data class Colors(
        val boxPrimary: ColorScheme,
        val boxQuaternary: ColorScheme,
        val boxAccentDefault: ColorScheme,
        val textPrimary: ColorScheme,
        val portfolioLineBuy: ColorScheme,
        val portfolioLineSell: ColorScheme,
        val portfolioLineNeutral: ColorScheme
    )
}
