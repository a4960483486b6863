/*
 * Builds the positions-summary store and exposes it only through PositionsSummaryContract.
 * createStore returns a wrapper around a store made by the injected StoreFactory. That store
 * starts in Loading, is bootstrapped with PositionsSummaryAction.Load, executes with
 * PositionsSummaryExecutor and reduces with PositionsReducer. The store is created with autoInit
 * off, so nothing runs until init is called on the wrapper.
 */
package com.fenvetro.aurora.mobile.common.feature.positionssummary

import app.core.Analytics
import app.core.GetAggregatedPositionsUseCase
import app.core.GetCurrentAccountBinding
import app.core.LoggerFactory
import app.core.UiState
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.fenvetro.aurora.mobile.log.Logger

/**
 * Фабрика позиций
 */
internal class PositionsSummaryStoreFactory(
    private val storeFactory: StoreFactory,
    private val getAggregatedPositionsUseCase: GetAggregatedPositionsUseCase,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val analytics: Analytics,
    private val logger: Logger = LoggerFactory.createLogger("PositionsSummaryStoreFactory"),
) {

    /**
     * Each call builds a new, independent store. The logger is created once per factory with this
     * class's tag unless one is passed in, and it is shared across all of them.
     */
    fun createStore(): PositionsSummaryContract = PositionsSummaryStoreWrapper(this)

    private class PositionsSummaryStoreWrapper(
        factory: PositionsSummaryStoreFactory
    ) : PositionsSummaryContract {

        companion object {
            /**
             * Invoked through executorFactory, passing the factory's use cases, analytics and
             * logger into the executor.
             */
            private fun createExecutor(factory: PositionsSummaryStoreFactory): Executor<PositionsSummaryContract.PositionsSummaryIntent, PositionsSummaryAction, UiState, PositionsSummaryMessage, PositionsSummaryContract.PositionsSummaryEffect> {
                return PositionsSummaryExecutor(
                    getAggregatedPositions = factory.getAggregatedPositionsUseCase,
                    getCurrentAccount = factory.getCurrentAccountUseCase,
                    analytics = factory.analytics,
                    logger = factory.logger
                )
            }
        }

        // Because autoInit is false, the bootstrapper's Load action is not dispatched until init
        // is called.
        private val store = factory.storeFactory.create(
            name = "PositionsSummaryStore",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = SimpleBootstrapper(PositionsSummaryAction.Load),
            executorFactory = { createExecutor(factory) },
            reducer = PositionsReducer(),
        )

        // All members below delegate straight to the wrapped store.
        override fun states(observer: Observer<UiState>): Disposable =
            store.states(observer = observer)

        override fun labels(observer: Observer<PositionsSummaryContract.PositionsSummaryEffect>): Disposable =
            store.labels(observer = observer)

        override fun accept(intent: PositionsSummaryContract.PositionsSummaryIntent) =
            store.accept(intent = intent)

        override val state: UiState
            get() = store.state

        override val isDisposed: Boolean
            get() = store.isDisposed

        override fun dispose() = store.dispose()

        override fun init() = store.init()
    }
}
