/*
 * Builds the chart feature's MVIKotlin store for a single symbol. The factory's constructor holds
 * every use case, the main coroutine context and a logger. Each createStore call gives the store
 * an initial state, a bootstrapper that queues one ChartAction.Initialize, ChartReducer, and a
 * factory that builds a new ChartExecutor from those same instances. The store is then wrapped so
 * callers get a ChartFeature. Because autoInit is false, the Initialize action is only dispatched
 * after the caller initializes the returned store.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.ChartDataProvider
import app.core.GetChartLayoutUseCase
import app.core.GetChartLibrarySettingsUseCase
import app.core.GetChartWrapperSettingsUseCase
import app.core.GetCurrentAccountBinding
import app.core.GetDXchartsOrderIndicatorsAvailabilityUseCase
import app.core.GetDXchartsPositionIndicatorsAvailabilityUseCase
import app.core.GetInstrumentUseCase
import app.core.GetOpenOrderGroupsUseCase
import app.core.GetOpenPositionsUseCase
import app.core.GetTradingViewOrderIndicatorsAvailabilityUseCase
import app.core.GetTradingViewPositionIndicatorsAvailabilityUseCase
import app.core.LoggerFactory
import app.core.RemoveChartLibrarySettingsValueUseCase
import app.core.SetChartLayoutUseCase
import app.core.SetChartLibrarySettingsValueUseCase
import app.core.SetChartPeriodUseCase
import app.core.StudyRequestSender
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.fenvetro.aurora.mobile.common.domain.chart.ChartParamsMapper
import com.fenvetro.aurora.mobile.log.Logger
import kotlin.coroutines.CoroutineContext

/**
 * Constructor fields are shared by every store this factory creates, so two charts get the same
 * use-case instances but separate executors. The logger defaults to one tagged
 * "ChartStoreFactory", and main is the coroutine context passed on to each executor.
 */
class ChartStoreFactory(
    private val getInstrumentUseCase: GetInstrumentUseCase,
    private val getChartLibrarySettingsUseCase: GetChartLibrarySettingsUseCase,
    private val getChartBarsUseCase: ChartParamsMapper,
    private val setChartLibrarySettingsValueUseCase: SetChartLibrarySettingsValueUseCase,
    private val removeChartLibrarySettingsValueUseCase: RemoveChartLibrarySettingsValueUseCase,
    private val getChartWrapperSettingsUseCase: GetChartWrapperSettingsUseCase,
    private val setChartWrapperSettingsValueUseCase: StudyRequestSender,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val getOpenPositionsUseCase: GetOpenPositionsUseCase,
    private val getOpenOrderGroupsUseCase: GetOpenOrderGroupsUseCase,
    private val getTradingViewPositionIndicatorsAvailabilityUseCase: GetTradingViewPositionIndicatorsAvailabilityUseCase,
    private val getTradingViewOrderIndicatorsAvailabilityUseCase: GetTradingViewOrderIndicatorsAvailabilityUseCase,
    private val getDXchartsPositionIndicatorsAvailabilityUseCase: GetDXchartsPositionIndicatorsAvailabilityUseCase,
    private val getDXchartsOrderIndicatorsAvailabilityUseCase: GetDXchartsOrderIndicatorsAvailabilityUseCase,
    private val getChartLayoutUseCase: GetChartLayoutUseCase,
    private val setChartLayoutUseCase: SetChartLayoutUseCase,
    private val getChartPeriodUseCase: ChartDataProvider,
    private val setChartPeriodUseCase: SetChartPeriodUseCase,
    private val storeFactory: StoreFactory,
    private val main: CoroutineContext,
    private val logger: Logger = LoggerFactory.createLogger("ChartStoreFactory"),
) {

    // Each call returns a new, uninitialized store whose state starts from
    // ChartState.initial(symbol). The SimpleBootstrapper emits exactly one ChartAction.Initialize
    // carrying isTradingViewLayoutSavingEnabled. The executorFactory lambda has no receiver, so
    // this is the ChartStoreFactory. The store calls it to obtain its executor and passes
    // ChartUpdate messages from that executor to ChartReducer.
    fun createStore(symbol: String, isTradingViewLayoutSavingEnabled: Boolean): ChartFeature =
        ChartStoreWrapper(
            storeFactory.create(
                name = "ChartStoreFactory",
                autoInit = false,
                initialState = ChartFeature.ChartState.initial(symbol),
                bootstrapper = SimpleBootstrapper(ChartAction.Initialize(isTradingViewLayoutSavingEnabled)),
                executorFactory = { createExecutor(this) },
                reducer = ChartReducer,
            )
        )

    // Exposes the generic store as a ChartFeature.
    private class ChartStoreWrapper(
        private val stateController: Store<ChartFeature.Action, ChartFeature.ChartState, ChartFeature.ChartEvent>,
    ) : ChartFeature,
        Store<ChartFeature.Action, ChartFeature.ChartState, ChartFeature.ChartEvent> by stateController {

        // Sends each intent unchanged to the wrapped store. Every other Store member, such as
        // state access and labels, comes from delegation to stateController.
        override fun accept(intent: ChartFeature.Action) {
            stateController.accept(intent)
        }
    }

    // Private to this factory, so the executor can only be built through createStore.
    private companion object {

        /**
         * The type parameters read in order: ChartFeature.Action is the intent from the UI,
         * ChartAction comes from the bootstrapper, ChartState is the state, ChartUpdate is the
         * message for the reducer, and ChartEvent is the one-off label. A companion member may
         * read the private fields of the factory instance it is given.
         */
        fun createExecutor(chartStoreFactory: ChartStoreFactory): Executor<ChartFeature.Action, ChartAction, ChartFeature.ChartState, ChartUpdate, ChartFeature.ChartEvent> {
            // Copies each factory field onto the ChartExecutor parameter of the same name, keeping
            // names such as getChartBarsUseCase and getChartPeriodUseCase as they stand. Adding a
            // dependency means adding it both to the constructor and here.
            return ChartExecutor(
                getInstrumentUseCase = chartStoreFactory.getInstrumentUseCase,
                getChartLibrarySettingsUseCase = chartStoreFactory.getChartLibrarySettingsUseCase,
                getChartBarsUseCase = chartStoreFactory.getChartBarsUseCase,
                setChartLibrarySettingsValueUseCase = chartStoreFactory.setChartLibrarySettingsValueUseCase,
                removeChartLibrarySettingsValueUseCase = chartStoreFactory.removeChartLibrarySettingsValueUseCase,
                getChartWrapperSettingsUseCase = chartStoreFactory.getChartWrapperSettingsUseCase,
                setChartWrapperSettingsValueUseCase = chartStoreFactory.setChartWrapperSettingsValueUseCase,
                getCurrentAccountUseCase = chartStoreFactory.getCurrentAccountUseCase,
                getOpenPositionsUseCase = chartStoreFactory.getOpenPositionsUseCase,
                getOpenOrderGroupsUseCase = chartStoreFactory.getOpenOrderGroupsUseCase,
                getTradingViewPositionIndicatorsAvailabilityUseCase = chartStoreFactory.getTradingViewPositionIndicatorsAvailabilityUseCase,
                getTradingViewOrderIndicatorsAvailabilityUseCase = chartStoreFactory.getTradingViewOrderIndicatorsAvailabilityUseCase,
                getDXchartsPositionIndicatorsAvailabilityUseCase = chartStoreFactory.getDXchartsPositionIndicatorsAvailabilityUseCase,
                getDXchartsOrderIndicatorsAvailabilityUseCase = chartStoreFactory.getDXchartsOrderIndicatorsAvailabilityUseCase,
                getChartLayoutUseCase = chartStoreFactory.getChartLayoutUseCase,
                setChartLayoutUseCase = chartStoreFactory.setChartLayoutUseCase,
                getChartPeriodUseCase = chartStoreFactory.getChartPeriodUseCase,
                setChartPeriodUseCase = chartStoreFactory.setChartPeriodUseCase,
                main = chartStoreFactory.main,
                logger = chartStoreFactory.logger,
            )
        }
    }
}
