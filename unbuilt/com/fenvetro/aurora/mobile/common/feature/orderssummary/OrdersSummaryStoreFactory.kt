package com.fenvetro.aurora.mobile.common.feature.orderssummary

import app.core.ActionBootstrapper
import app.core.Analytics
import app.core.Disposable
import app.core.GetCurrentAccountBinding
import app.core.GetOpenOrderGroupsUseCase
import app.core.Observer
import app.core.Presenter
import app.core.StoreFactory
import app.core.UiState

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

    /**
     * Delegates every contract member to one store, which is built when the wrapper is created;
     * each call to createStore gives a separate, independent store.
     */
    private class OrdersSummaryStoreWrapper(
        factory: OrdersSummaryStoreFactory,
    ) : OrdersSummaryContract {

        companion object {
            /**
             * Called through executorFactory, so the store decides when and how often the executor
             * is built, all from the same factory dependencies.
             */
            private fun createExecutor(factory: OrdersSummaryStoreFactory): Presenter {
                return OrdersSummaryExecutor(
                    getOpenOrdersUseCase = factory.getOpenOrdersUseCase,
                    getCurrentAccountUseCase = factory.getCurrentAccountUseCase,
                    analytics = factory.analytics
                )
            }
        }

        // autoInit is false, so nothing runs until init() is called; until then state stays
        // UiState.Loading.
        private val store = factory.storeFactory.createStateController(
            name = "OrdersSummaryStore",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = ActionBootstrapper(HighlightPart.Section),
            executorFactory = { createExecutor(factory) },
            reducer = IntentReducer(),
        )

        override fun subscribe(observer: Observer<UiState>): Disposable = store.subscribe(observer = observer)

        override fun subscribeWith(observer: Observer<OrdersSummaryContract.OrdersSummaryEffect>): Disposable =
            store.subscribeWith(observer = observer)

        override fun accept(intent: OrdersSummaryContract.OrdersSummaryIntent) {
            store.accept(intent = intent)
        }

        override val state: UiState
            get() = store.state

        // Disposing releases the underlying store; this wrapper keeps nothing else of its own to
        // release.
        override fun dispose() {
            store.dispose()
        }

        override fun init() = store.init()
    }
}
