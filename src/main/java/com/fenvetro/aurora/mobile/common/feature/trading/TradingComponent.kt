/*
 * Builds the trading screen's MVIKotlin store and returns it typed as a TradingStore. create
 * combines several pieces: an initial state with an empty instrument name, a bootstrapper holding
 * one Initialize action, the executor factory and TradingReducer. In MVIKotlin the executor
 * dispatches messages that the reducer folds into State. Because autoInit is false, the caller
 * must call init() on the returned store before the bootstrapper's action is dispatched.
 */
package com.fenvetro.aurora.mobile.common.feature.trading

import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlin.coroutines.CoroutineContext
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.core.ChartDataLoader
import app.core.GetInstrumentUseCase
import app.core.GetPreferredChartLibraryUseCase
import app.core.LoggerFactory

class TradingComponent(
    private val storeFactory: StoreFactory,
    private val main: CoroutineContext,
    private val getInstrumentUseCase: GetInstrumentUseCase,
    private val getPreferredChartLibraryUseCase: GetPreferredChartLibraryUseCase,
    private val setPreferredChartLibraryUseCase: ChartDataLoader,
    private val logger: Logger = LoggerFactory.createLogger("TradingStoreFactory"),
) {
    /**
     * Every call builds a separate store with its own executor. The enable flags and the default
     * library reach the executor only through the Initialize action, not through the initial
     * State.
     */
    fun create(
        symbol: String,
        tradingViewEnabled: Boolean,
        dxChartsEnabled: Boolean,
        instrumentInfoEnabled: Boolean,
        defaultChartLibrary: ChartLibrary,
    ): TradingStore = TradingStoreWrapper(
        storeFactory.create(
            name = "TradingStoreFactory",
            autoInit = false,
            initialState = TradingStore.State(
                symbol = symbol,
                instrumentName = "",
            ),
            bootstrapper = SimpleBootstrapper(
                InitializeAction.Initialize(
                    symbol,
                    tradingViewEnabled,
                    dxChartsEnabled,
                    instrumentInfoEnabled,
                    defaultChartLibrary,
                ),
            ),
            executorFactory = ::createExecutor,
            reducer = TradingReducer,
        ),
    )

    /**
     * Passed by reference as executorFactory, so MVIKotlin invokes it when the store is created.
     * Each executor shares this component's use cases, coroutine context and logger.
     */
    private fun createExecutor() = TradingExecutor(
            main,
            getInstrumentUseCase,
            getPreferredChartLibraryUseCase,
            setPreferredChartLibraryUseCase,
            logger,
        )

    /**
     * Delegates every Store member to the created store and only adds the TradingStore type, so
     * callers get the feature interface.
     */
    private class TradingStoreWrapper(
        private val store: Store<TradingStore.TradingIntent, TradingStore.State, TradingStore.TradingLabel>,
    ) : TradingStore,
        Store<TradingStore.TradingIntent, TradingStore.State, TradingStore.TradingLabel> by store
}
