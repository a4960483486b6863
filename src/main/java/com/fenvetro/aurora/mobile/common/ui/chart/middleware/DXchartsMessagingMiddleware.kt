/*
 * Routes chart requests to a fixed list of request processors and links each processor to the
 * store. At construction, every processor gets four scope-long coroutines: the latest store state
 * and every label flow into it, its outgoing requests become store actions through
 * onIntentToStore, and its results without a nonce are merged into stateFlow. handleWithResponse
 * dispatches to the first matching processor and suspends until a result carrying the request's
 * nonce appears. handle dispatches to every matching processor without waiting for anything.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.middleware

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.RequestProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.GetLayoutDataProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.GetWrapperSettingsValueProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.HandleNewOrderProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.SetLayoutDataProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.SetWrapperSettingsValueProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.SubscribeToThemeChangesProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.GetDisabledFeaturesProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.GetHistoryProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.GetSymbolInfoProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.GetTradingMetadataProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.GetTradingSessionsProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.HandleAggregationPeriodChangeProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.SubscribeToOrdersProcessor
import com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.SubscribeToPositionsProcessor
import app.core.ChartRawResponse
import app.core.ChartRequest
import app.core.ColorScheme

import app.core.GetThemeColorsProcessor
import app.core.LoggerFactory
import app.core.ReporterRegistry
import app.core.RequestsHandler
import app.core.SubscribeToLatestBarProcessor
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
 * themeChanges defaults to an empty flow, so callers without a theme source can omit it.
 */
class DXchartsMessagingMiddleware(
    private val scope: CoroutineScope,
    private val onIntentToStore: (ChartFeature.Action) -> Unit,
    state: Flow<ChartFeature.ChartState>,
    labels: Flow<ChartFeature.ChartEvent>,
    themeChanges: Flow<Boolean> = emptyFlow(),
    colors: Colors,
) : RequestsHandler {
    private val logger = LoggerFactory.createLogger("TradingViewMessagingMiddleware")
    /**
     * Created with no replay and no buffer: an emit with no subscribers drops the value, and with
     * subscribers it suspends until each one has received it.
     */
    private val intentChannel = MutableSharedFlow<ChartRawResponse>()

    /**
     * Seventeen ColorScheme values, passed positionally in this exact order into
     * GetThemeColorsProcessor.Colors. Reordering fields here or there silently swaps colors,
     * because all fields share one type.
     */
    data class Colors(
        val boxPrimary: ColorScheme,
        val boxSecondary: ColorScheme,
        val boxTertiary: ColorScheme,
        val boxQuaternary: ColorScheme,
        val textPrimary: ColorScheme,
        val textSecondary: ColorScheme,
        val textQuaternary: ColorScheme,
        val textAccent: ColorScheme,
        val textPositive: ColorScheme,
        val textNegative: ColorScheme,
        val textOnColorWhite: ColorScheme,
        val boxPositiveDefault: ColorScheme,
        val boxPositiveSelected: ColorScheme,
        val boxNegativeDefault: ColorScheme,
        val boxNegativeSelected: ColorScheme,
        val boxAccentDefault: ColorScheme,
        val boxAccentPressed: ColorScheme,
    )

    /**
     * Order matters: handleWithResponse takes the first processor whose matchesRequest accepts the
     * name, while handle dispatches to all of them.
     */
    private val processors =
        listOf(
            GetSymbolInfoProcessor(scope),
            GetTradingSessionsProcessor(scope),
            GetHistoryProcessor(scope),
            HandleAggregationPeriodChangeProcessor(scope),
            SubscribeToLatestBarProcessor(scope),
            SubscribeToThemeChangesProcessor(themeChanges, scope),
            GetWrapperSettingsValueProcessor("dxcharts", scope),
            SetWrapperSettingsValueProcessor("dxcharts", scope),
            GetThemeColorsProcessor(
                GetThemeColorsProcessor.Colors(
                    colors.boxPrimary,
                    colors.boxSecondary,
                    colors.boxTertiary,
                    colors.boxQuaternary,
                    colors.textPrimary,
                    colors.textSecondary,
                    colors.textQuaternary,
                    colors.textAccent,
                    colors.textPositive,
                    colors.textNegative,
                    colors.textOnColorWhite,
                    colors.boxPositiveDefault,
                    colors.boxPositiveSelected,
                    colors.boxNegativeDefault,
                    colors.boxNegativeSelected,
                    colors.boxAccentDefault,
                    colors.boxAccentPressed,
                ),
                scope,
            ),
            GetTradingMetadataProcessor(scope),
            HandleNewOrderProcessor(scope),
            GetDisabledFeaturesProcessor(scope),
            SubscribeToOrdersProcessor(scope),
            SubscribeToPositionsProcessor(scope),
            GetLayoutDataProcessor("dxcharts", scope),
            SetLayoutDataProcessor("dxcharts", scope),
        )

    init {
        // Eagerly starts collecting the store at once with null as the initial value, so
        // processors first see null. Being a StateFlow, it keeps only the newest state, so a slow
        // processor may skip intermediate states.
        val sharedState = state.stateIn(scope, SharingStarted.Eagerly, null)
        processors.forEach { p ->
            scope.launch {
                // Only results without a nonce are pushed here; nonce-bound ones are awaited in handleWithResponse
                p
                    .results
                    .catch { t ->
                        val message = "Processor ${p.requestName} response serialization failed"
                        // After catch runs, this processor's results flow is complete, so it
                        // forwards no more nonce-less results for the rest of the scope's life.
                        logger.error(message, t)
                        ReporterRegistry.reporter().onError(Exception(message, t))
                    }.filter { it.hasNoNonce() }
                    .collect(intentChannel)
            }
            // Requests a processor raises are handed to the store as actions.
            scope.launch { p.requestChannel.collect { onIntentToStore.invoke(it) } }
            scope.launch { sharedState.collect(p.state) }
            // labels is collected once per processor, so a cold labels flow runs separately for
            // each of them.
            scope.launch { labels.collect(p.responses) }
        }
    }

    /**
     * No replay, so a subscriber only sees results emitted after it subscribes.
     */
    val stateFlow: SharedFlow<ChartRawResponse> = intentChannel.asSharedFlow()

    /**
     * Throws IllegalStateException through error when no processor matches the name. Example: a
     * request with nonce 7 is dispatched, then results are filtered to nonce-bound ones, and the
     * first with nonce 7 is returned, which also ends the collection.
     */
    override suspend fun handleWithResponse(request: ChartRequest): ChartRawResponse {
        val processor =
            processors.firstOrNull { it.matchesRequest(request.name) }
                ?: error("No processor can respond to ${request.name}")
        processor.dispatchSafely(request)
        return processor
            .results
            .catch {
                val message = "Processor ${processor.requestName} response serialization failed"
                logger.error(message, it)
                ReporterRegistry.reporter().onError(Exception(message, it))
                // A fresh MutableSharedFlow never completes, so on a serialization failure the
                // caller stays suspended until its coroutine is cancelled instead of getting
                // NoSuchElementException from first.
                emitAll(MutableSharedFlow())
            }.filter { !it.hasNoNonce() }
            .first { it.nonce == request.nonce }
    }

    /**
     * If no processor matches, nothing is dispatched and no error is raised.
     */
    override fun handle(request: ChartRequest) {
        processors
            .filter { it.matchesRequest(request.name) }
            .forEach { p ->
                p.dispatchSafely(request)
            }
    }

    /**
     * Declared as a member extension so it can use this class's logger. Only
     * SerializationException is caught; any other exception from dispatch reaches the caller.
     */
    fun RequestProcessor<*, *>.dispatchSafely(request: ChartRequest) {
        try {
            dispatch(request)
        } catch (e: SerializationException) {
            // The failure is logged, then reported as a wrapped Exception, and dispatch returns
            // normally.
            val message = "Processor $requestName request deserialization failed"
            logger.error(message, e)
            ReporterRegistry.reporter().onError(Exception(message, e))
        }
    }

    companion object
}
