/*
 * Drives the trading screen's store as an MVIKotlin executor. It turns the startup action into
 * state messages and turns user intents into published labels or chart loads. Initialization
 * launches two coroutines. One reads the preferred chart library once, dispatches the Initialize
 * message, loads chart data for the library in the resulting state, and then follows later library
 * changes. The other streams the instrument's name into state.
 */
package com.fenvetro.aurora.mobile.common.feature.trading

import app.core.ChartDataLoader
import app.core.GetPreferredChartLibraryUseCase
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore.State
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore.TradingIntent
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore.TradingLabel
import app.core.GetInstrumentUseCase
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class TradingExecutor(
    main: CoroutineContext,
    private val getInstrumentUseCase: GetInstrumentUseCase,
    private val getPreferredChartLibraryUseCase: GetPreferredChartLibraryUseCase,
    private val setPreferredChartLibraryUseCase: ChartDataLoader,
    private val logger: Logger
) : CoroutineExecutor<TradingIntent, InitializeAction, State, TradingMessage, TradingLabel>(main) {

    /**
     * Both helpers launch separate coroutines in scope, so the name update may arrive before or
     * after the Initialize message.
     */
    override fun executeAction(action: InitializeAction) = when (action) {
        is InitializeAction.Initialize -> {
            initialize(
                action.isTradingViewEnabled,
                action.isDXchartsEnabled,
                action.isInstrumentInfoEnabled,
                action.defaultChartLibrary
            )
            loadInstrumentName(action.symbol)
        }
    }

    override fun executeIntent(intent: TradingIntent) = when (intent) {
        TradingIntent.OnBackPress -> publish(TradingLabel.Finish)
        is TradingIntent.SwitchChartLibrary -> switchChartLibrary(intent.newLibrary)
        is TradingIntent.OpenInstrumentInfo ->
            publish(TradingLabel.OpenInstrumentInfo(intent.symbol, intent.instrumentName))
        is TradingIntent.OpenTrade -> publish(
            TradingLabel.OpenTrade(intent.symbol, intent.isBuy, intent.price, intent.orderType, intent.orderDurationType, intent.size)
        )
    }

    private fun initialize(
        isTradingViewEnabled: Boolean,
        isDxChartsEnabled: Boolean,
        isInstrumentInfoEnabled: Boolean,
        initialChartLibrary: ChartLibrary
    ) {
        scope.launch {
            val currentChartLibrary = getPreferredChartLibraryUseCase().first()
            dispatch(
                TradingMessage.Initialize(
                    isTradingViewEnabled,
                    isDxChartsEnabled,
                    isInstrumentInfoEnabled,
                    currentChartLibrary,
                    initialChartLibrary
                )
            )

            // State is read after the dispatch, so this sees the library the reducer chose from
            // currentChartLibrary and initialChartLibrary; nothing is loaded when that is null.
            state().chartLibrary?.let { setPreferredChartLibraryUseCase.loadChartData(it) }

            // Collection lasts as long as scope does; nulls never reach state, and repeated equal
            // values dispatch only once.
            getPreferredChartLibraryUseCase()
                .filterNotNull()
                .distinctUntilChanged()
                .map { TradingMessage.SwitchChartLibrary(it) }
                .collect(::dispatch)
        }
    }

    private fun loadInstrumentName(symbol: String) {
        scope.launch {
            // Each emission dispatches the name again, so the state keeps following the instrument
            // flow.
            getInstrumentUseCase(symbol)
                .map { it.name }
                .map { TradingMessage.UpdateInstrumentName(it) }
                .collect(::dispatch)
        }
    }

    private fun switchChartLibrary(newLibrary: ChartLibrary) {
        // No message is dispatched here; the library in state changes only through the collector
        // started in initialize.
        if (state().supportsSwitchingLibraries)
            scope.launch { setPreferredChartLibraryUseCase.loadChartData(newLibrary) }
    }
}
