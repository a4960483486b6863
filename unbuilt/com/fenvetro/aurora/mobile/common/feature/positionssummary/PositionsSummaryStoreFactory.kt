package com.fenvetro.aurora.mobile.common.feature.positionssummary

import app.core.ActionBootstrapper
import app.core.Analytics
import app.core.Disposable
import app.core.GetAggregatedPositionsUseCase
import app.core.GetCurrentAccountBinding
import app.core.LoggerFactory
import app.core.Observer
import app.core.Presenter
import app.core.StoreFactory
import app.core.UiState
import com.fenvetro.aurora.mobile.log.Logger

/**
 * Фабрика позиций
 */
internal class PositionsSummaryStoreFactory(
    private val storeFactory: StoreFactory,
    private val getAggregatedPositionsUseCase: GetAggregatedPositionsUseCase,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val analytics: Analytics,
    private val logger: Logger = LoggerFactory.getLogger("PositionsSummaryStoreFactory"),
) {

    fun createStore(): PositionsSummaryContract = PositionsSummaryStoreWrapper(this)

    /**
     * Delegates every contract member to one store, which is built when the wrapper is created;
     * each call to createStore gives a separate, independent store.
     */
    private class PositionsSummaryStoreWrapper(
        factory: PositionsSummaryStoreFactory
    ) : PositionsSummaryContract {

        companion object {
            /**
             * Called through executorFactory, so the store decides when and how often the executor
             * is built; all builds share the factory's dependencies and logger.
             */
            private fun createExecutor(factory: PositionsSummaryStoreFactory): Presenter {
                return PositionsSummaryExecutor(
                    getAggregatedPositionsUseCase = factory.getAggregatedPositionsUseCase,
                    getCurrentAccountUseCase = factory.getCurrentAccountUseCase,
                    analytics = factory.analytics,
                    logger = factory.logger
                )
            }
        }

        // autoInit is false, so the bootstrapper action is not started until init() is called;
        // until then state stays UiState.Loading.
        private val store = factory.storeFactory.createStateController(
            name = "PositionsSummaryStore",
            autoInit = false,
            initialState = UiState.Loading,
            bootstrapper = ActionBootstrapper(HighlightPart.Section),
            executorFactory = { createExecutor(factory) },
            reducer = PositionsReducer(),
        )

        override fun subscribe(observer: Observer<UiState>): Disposable =
            store.subscribe(observer = observer)

        override fun subscribeWith(observer: Observer<PositionsSummaryContract.PositionsSummaryEffect>): Disposable =
            store.subscribeWith(observer = observer)

        override fun accept(intent: PositionsSummaryContract.PositionsSummaryIntent) =
            store.accept(intent = intent)

        override val state: UiState
            get() = store.state

        override fun dispose() = store.dispose()

        override fun init() = store.init()
    }
}
