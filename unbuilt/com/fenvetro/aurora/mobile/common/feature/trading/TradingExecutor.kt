package com.fenvetro.aurora.mobile.common.feature.trading

import app.core.BasePresenter
import app.core.ChartDataLoader
import app.core.ChartLoaderApi
import app.core.GetInstrumentUseCase
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class TradingExecutor(
    main: CoroutineContext,
    private val getInstrumentUseCase: GetInstrumentUseCase,
    private val getPreferredChartLibraryUseCase: ChartLoaderApi,
    private val setPreferredChartLibraryUseCase: ChartDataLoader,
    private val logger: Logger
) : BasePresenter<InitializeAction, State, TradingIntent, TradingLabel, TradingMessage>(main) {

    override fun handleAction(action: InitializeAction) = when (action) {
        is InitializeAction.Initialize -> {
            initialize(
                action.isTradingViewEnabled,
                action.isDxChartsEnabled,
                action.isInstrumentInfoEnabled,
                action.defaultChartLibrary
            )
            // This runs in its own coroutine, so the name does not wait on chart setup.
            loadInstrumentName(action.symbol)
        }
    }

    override fun handleIntent(intent: TradingIntent) = when (intent) {
        TradingIntent.OnBackPressIntent -> publishLabel(TradingLabel.FinishLabel)
        is TradingIntent.SwitchChartLibraryIntent -> switchChartLibrary(intent.newLibrary)
        is TradingIntent.OpenInstrumentInfoIntent ->
            publishLabel(TradingLabel.OpenInstrumentInfoLabel(intent.symbol, intent.instrumentName))
        is TradingIntent.OpenTradeIntent -> publishLabel(
            TradingLabel.OpenTradeLabel(intent.symbol, intent.isBuy, intent.price, intent.orderType, intent.orderDurationType, intent.size)
        )
    }

    private fun initialize(
        isTradingViewEnabled: Boolean,
        isDxChartsEnabled: Boolean,
        isInstrumentInfoEnabled: Boolean,
        initialChartLibrary: ChartLibrary
    ) {
        scope.launch {
            // Only the current preference is read here, and this waits until the flow emits one;
            // later changes are picked up by the collection below.
            val currentChartLibrary = getPreferredChartLibraryUseCase().first()
            dispatch(
                InitializeMessage(
                    isTradingViewEnabled,
                    isDxChartsEnabled,
                    isInstrumentInfoEnabled,
                    currentChartLibrary,
                    initialChartLibrary
                )
            )

            // This reads state after the reducer has applied InitializeMessage, so the library it
            // settled on from the current and initial values is handed back to
            // setPreferredChartLibraryUseCase. A null library writes nothing.
            state.chartLibrary?.let { setPreferredChartLibraryUseCase.loadChartData(it) }

            // This collection never completes, so it must stay last in the coroutine. Equal
            // consecutive values are dropped, so repeats do not redispatch.
            getPreferredChartLibraryUseCase()
                .distinctUntilChanged()
                .map { SwitchChartLibraryMessage(it) }
                .collect(::dispatch)
        }
    }

    private fun loadInstrumentName(symbol: String) {
        scope.launch {
            getInstrumentUseCase(symbol)
                .map { it.name }
                .map { UpdateInstrumentNameMessage(it) }
                .collect(::dispatch)
        }
    }

    private fun switchChartLibrary(newLibrary: ChartLibrary) {
        // Without this flag, switch requests are ignored. State changes only through the
        // preference flow collected in initialize.
        if (state.isSupportsSwitchingLibraries)
            scope.launch { setPreferredChartLibraryUseCase.loadChartData(newLibrary) }
    }
}
