/*
 * Builds the orders-summary store and hides the MVIKotlin store behind OrdersSummaryContract.
 * createStore wraps a store made by the injected StoreFactory. That store starts in Loading, uses
 * a bootstrapper that dispatches HighlightPart.Load, runs an OrdersSummaryExecutor built from the
 * factory's use cases and analytics, and reduces with IntentReducer. Because autoInit is false,
 * callers must call init before the bootstrap action runs.
 */
package com.fenvetro.aurora.mobile.common.feature.orderssummary

import app.core.Analytics
import app.core.GetCurrentAccountBinding
import app.core.GetOpenOrderGroupsUseCase
import app.core.UiState
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 *  Фабрика для создания store
 * */
internal class OrdersSummaryStoreFactory(
    private val storeFactory: StoreFactory,
    private val getOpenOrdersUseCase: GetOpenOrderGroupsUseCase,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val analytics: Analytics,
) {
    fun createStore(): OrdersSummaryContract =
        OrdersSummaryStoreWrapper(this)

    private class OrdersSummaryStoreWrapper(
        factory: OrdersSummaryStoreFactory,
    ) : OrdersSummaryContract {

        companion object {
            /**
             * Reached only through executorFactory, so every executor the store asks for gets the
             * same factory's dependencies.
             */
            private fun createExecutor(factory: OrdersSummaryStoreFactory): Executor<OrdersSummaryContract.OrdersSummaryIntent, HighlightPart, UiState, AllWatchlistsStateProvider, OrdersSummaryContract.OrdersSummaryEffect> {
                return OrdersSummaryExecutor(
                    getOpenOrders = factory.getOpenOrdersUseCase,
                    getCurrentAccount = factory.getCurrentAccountUseCase,
                    analytics = factory.analytics
                )
            }
        }

        // With autoInit off, the store stays idle until init is called, which lets the caller
        // subscribe to states and labels first.
        private val store = factory.storeFactory.create(
            name = "OrdersSummaryStore",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = SimpleBootstrapper(HighlightPart.Load),
            executorFactory = { createExecutor(factory) },
            reducer = IntentReducer(),
        )

        // Each member below forwards unchanged to the wrapped store, so state reads and disposal
        // reflect that store directly.
        override fun states(observer: Observer<UiState>): Disposable = store.states(observer = observer)

        override fun labels(observer: Observer<OrdersSummaryContract.OrdersSummaryEffect>): Disposable =
            store.labels(observer = observer)

        override fun accept(intent: OrdersSummaryContract.OrdersSummaryIntent) {
            store.accept(intent = intent)
        }

        override val state: UiState
            get() = store.state

        override val isDisposed: Boolean
            get() = store.isDisposed

        override fun dispose() {
            store.dispose()
        }

        override fun init() = store.init()
    }
}
