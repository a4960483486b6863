/*
 * Builds and holds every collaborator behind one instrument's quote-details screen, binding the
 * client feeds, the selected account, position, order and statistics streams and the coordinator's
 * navigation callbacks to a single instrument symbol. Most widget exchanges are lazy and are built
 * on first read; quoteDetailsExchange gathers eleven of them, so reading it builds them all.
 * oneClickOrderTradingModel is shared by the one-click actions, observables and parameters and by
 * the screen model. The cancel and close actions record the picked order or position before they
 * open a confirmation screen, and those screens then read it back through
 * orderCancelConfirmationExchange or createPositionCloseConfirmationExchange.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.details

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.analytics.Events.Instrument.Details.Chart.Type.Change
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.application.DXMarketApplication
import com.fenvetro.dxmarket.client.common.extensions.applySchedulers
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.data.transport.oneclick.PipestoneOneClickObservablesImpl
import com.fenvetro.dxmarket.client.data.transport.orders.OrdersActions
import com.fenvetro.dxmarket.client.data.transport.orders.PipestoneOrderDataObservables
import com.fenvetro.dxmarket.client.data.transport.orders.PipestoneOrdersActions
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.data.transport.positions.PositionTransport
import com.fenvetro.dxmarket.client.data.transport.positions.PositionsObservables
import com.fenvetro.dxmarket.client.data.transport.statistics.PipestoneStatisticsObservablesImpl
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.presentation.autorized.base.observeSelectedAccount
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.confirmation.OrderCloseConfirmationExchange
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.confirmation.OrderCloseConfirmationExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationExchange
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.ChartExchange
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.ChartExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorExchange
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorExchange
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.dividends.ExDividendsExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.financing.FinancingWidgetExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netOrders.NetOrdersWidgetExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netPositions.NetPositionsWidgetExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick.OneClickTradingExchange
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick.OneClickTradingExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.statistics.StatisticsExchange
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.statistics.StatisticsExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbarExchange
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbarExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.tradingHours.TradingHoursWidgetExchangeImpl
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import q.Analytics
import q.ApiFactory
import q.ChartFeedKeys
import q.ChartPeriodChangedEvent
import q.ErrorStringProvider
import q.ErrorStringProviderImpl
import q.FeedKey
import q.HasClient
import q.HasContext
import q.HasOrders
import q.HasPositionsActions
import q.HasPositionsObservables
import q.HasSelectedAccountModel
import q.HasStatisticsObservables
import q.OneClickOrderTradingParams
import q.OneClickTradingActions
import q.OneClickTradingActionsImpl
import q.OneClickTradingModel
import q.OneClickTradingModelImpl
import q.OptionalValue
import q.OrderDataObservables
import q.OrderEditorDataHolder
import q.OrderErrorStringProvider
import q.OrderHintStringProvider
import q.OrderListItem
import q.OrderMessageProvider
import q.OrderRules
import q.OrderValidationHelper
import q.QuoteDetailsCoordinator
import q.QuoteDetailsEntryPoint
import q.QuoteDetailsExchange
import q.QuoteDetailsExchangeImpl
import q.QuoteDetailsModel
import q.QuoteDetailsModelImpl
import q.StatisticsObservables
import q.StudyDataHolder
import q.TradeHelper
import q.TradeHelperImpl
import q.toAggregationPeriod
import q.toChartType
import q.toSelectorState
import q.y9

/**
 * Scope object for one quote-details flow. The client, context, account, position and statistics
 * interfaces are delegated to InitialData, and the order interfaces are served by the objects this
 * class creates. Fields that are not lazy are built in declaration order during construction, so
 * the one-click setup further down already runs when the constructor does.
 */
class QuoteDetailsFlowScope(
    private val initialData: InitialData,
    private val instrumentSymbol: String,
    private val quoteDetailsCoordinator: QuoteDetailsCoordinator,
    private val resources: Resources,
    apiFactory: ApiFactory
) : HasClient by initialData.hasClient,
    HasContext by initialData.hasContext,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasOrders,
    HasPositionsObservables by initialData.hasPositionsObservables,
    HasPositionsActions by initialData.hasPositionsActions,
    HasStatisticsObservables by initialData.hasStatisticsObservables {

        /**
         * Hilt entry point looked up through the application context. The toolbar reads its
         * notifications and api dependencies from it.
         */
        private val appComponent = EntryPoints.get(context().applicationContext, QuoteDetailsEntryPoint::class.java)
        private val errorStringProvider: ErrorStringProvider by lazy { ErrorStringProviderImpl(resources) }
        /**
         * Built eagerly from the client and apiFactory. orderObservables() returns it, and the net
         * orders widget and the cancel confirmation read the same instance.
         */
        private val orderDataObservables: OrderDataObservables = PipestoneOrderDataObservables(client(), apiFactory)
        /**
         * Passing errorStringProvider here reads the lazy delegate, so the error provider is
         * created during construction, not on first use.
         */
        private val ordersActions: OrdersActions = PipestoneOrdersActions(client(), errorStringProvider)
        private val oneClickTradingActions: OneClickTradingActions by lazy { OneClickTradingActionsImpl(oneClickOrderTradingModel) }
        /**
         * Feed key with the symbol embedded, e.g. "EURUSD" gives "chart_details_EURUSD". The
         * chart, the toolbar and the one-click quote feed all request the client feed with this
         * same key.
         */
        private val chartFeedKey = FeedKey(SymbolDetailProvider.INSTANCE, "chart_details_$instrumentSymbol")
        val chartDataHolder: StudyDataHolder = initialData.chartDataHolder

        /**
         * Default synchronized lazy. The coordinator callbacks are passed as references, so
         * navigation stays in the coordinator, and fullscreen mode is bound to this instrument's
         * symbol.
         */
        val chartExchange: ChartExchange by lazy {
            ChartExchangeImpl(
                context(),
                client().getFeed(chartFeedKey),
                client().getFeed(ChartFeedKeys.POSITIONS),
                client().getFeed(ChartFeedKeys.ORDERS),
                client().getFeed(ChartFeedKeys.ACCOUNT),
                chartDataHolder,
                initialData.orderEditorDataHolder,
                tradeHelper,
                { quoteDetailsCoordinator.openFullscreenChart(instrumentSymbol) },
                quoteDetailsCoordinator::openChartTypeSelector,
                quoteDetailsCoordinator::openChartPeriodSelector,
                quoteDetailsCoordinator::openModifyPosition,
                quoteDetailsCoordinator::openModifyOrder
            )
        }


        val quoteDetailsToolbarExchange: QuoteDetailsToolbarExchange by lazy {
            QuoteDetailsToolbarExchangeImpl(
                instrumentSymbol,
                client().getFeed(chartFeedKey),
                appComponent.notifications(),
                appComponent.api(),
                resources,
                quoteDetailsCoordinator::openTrade
            )
        }


        private val statisticsExchange: StatisticsExchange by lazy {
            StatisticsExchangeImpl(
                statisticsObservables().forSymbol(instrumentSymbol)
            )
        }

        private val orderHintStringProvider: OrderMessageProvider by lazy { OrderHintStringProvider(resources) }

        private val orderErrorStringProvider: OrderMessageProvider by lazy { OrderErrorStringProvider(resources) }

        /**
         * Order validation for the chart's trade actions. The hint and error providers are the
         * same lazy instances the one-click parameters return.
         */
        val tradeHelper: TradeHelper by lazy {
            TradeHelperImpl(
                OrderValidationHelper(
                    OrderRules(), orderHintStringProvider,
                    orderErrorStringProvider
                )
            )
        }

        /**
         * Unsynchronized lazy that casts context() to DXMarketApplication. The first read throws
         * ClassCastException if the delegated context is anything other than that application
         * class.
         */
        val accountModelDataHolder: AccountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
            AccountModelDataHolder(context() as DXMarketApplication)
        }

        /**
         * True for every cash type except CASH. For enum constants the identity check behaves the
         * same as equality.
         */
        private fun isNonCashAccount(): Boolean =
            selectedAccountModel().cashType() !==
                com.fenvetro.aurora.mobile.android.repos.account.model.CashType.CASH

        /**
         * Blocks the calling thread until the one-click preference flow emits, then returns that
         * first value. Each call reads the preference again.
         */
        private fun isOneClickTradingEnabled(): Boolean = runBlocking {
            initialData.prefs.oneClickTrading.get().first()
        }

        /**
         * Parameters for the one-click model. Each method is evaluated when called, so the feeds,
         * the entry type and the trading flag reflect state at call time, not at creation.
         */
        private val oneClickOrderTradingParams: OneClickOrderTradingParams by lazy {
            object : OneClickOrderTradingParams {

                override fun orderRules() = OrderRules()

                override fun hintProvider() = orderHintStringProvider

                override fun quoteFeed() = client().getFeed(chartFeedKey)

                override fun errorProvider() = orderErrorStringProvider

                /**
                 * Entry type follows accountModelDataHolder, not selectedAccountModel. A CASH
                 * account gives CASH, and any other value gives MARGIN.
                 */
                override fun orderEntryType() = OrderEntryTypeTO().also {
                    when (accountModelDataHolder.cashType) {
                        com.fenvetro.aurora.mobile.android.repos.account.model.CashType.CASH ->
                            it.setType(
                                OrderEntryTypeEnum.CASH
                            )
                        else -> it.setType(OrderEntryTypeEnum.MARGIN)
                    }
                }

                /**
                 * Separate order-editor feed per symbol, e.g. "oe_EURUSD". The request performer
                 * below uses the same provider instance.
                 */
                override fun orderEditorFeed() = client().getFeed(FeedKey(OrderEditorRequestProvider.INSTANCE, "oe_$instrumentSymbol"))

                /**
                 * Live check: trading needs both a non-cash account and the one-click preference
                 * switched on, and it is recomputed on each call.
                 */
                override fun isTradingEnabled() = isNonCashAccount() && isOneClickTradingEnabled()

                override fun requestPerformer() = client().getPerformer(OrderEditorRequestProvider.INSTANCE)

                override fun symbol() = instrumentSymbol
            }
        }

        private val oneClickOrderTradingModel: OneClickTradingModel by lazy { OneClickTradingModelImpl(oneClickOrderTradingParams) }

        /**
         * Eager, so construction builds the one-click model and its parameters and blocks once on
         * the preference. Unlike isTradingEnabled() in the parameters, the flag passed here is
         * fixed at that moment.
         */
        private val oneClickObservables =
            PipestoneOneClickObservablesImpl(
                oneClickOrderTradingModel,
                isNonCashAccount() && isOneClickTradingEnabled()
            )


        /**
         * The stake type mapping force-unwraps the account value and casts it to AccountData. It
         * throws if the account stream emits an empty value.
         */
        val oneClickTradingExchange: OneClickTradingExchange by lazy {
            OneClickTradingExchangeImpl(
                instrumentSymbol,
                oneClickObservables,
                oneClickTradingActions,
                selectedAccountModel().accountData().map { (it.value!! as com.fenvetro.aurora.mobile.android.repos.account.model.AccountData).stakeType },
                observeSelectedAccount(selectedAccountModel()),
                quoteDetailsCoordinator::openTrade
            )
        }

        val orderEditorDataHolder: OrderEditorDataHolder = initialData.orderEditorDataHolder

        /**
         * Unsynchronized lazy, to be read from one thread. The selector state is derived from the
         * chart parameters held by the shared chartDataHolder.
         */
        val chartTypeSelectorExchange: ChartTypeSelectorExchange by lazy(LazyThreadSafetyMode.NONE) {
            ChartTypeSelectorExchangeImpl(
                chartDataHolder.chartParams().map { it.toSelectorState() },
                {
                    // Read before the setter so analytics gets both the new and the old type.
                    // Reversing the two steps would report the new type twice.
                    val oldType = chartDataHolder.chartSettings().candleType
                    reportChartTypeChanged(it.toChartType(), oldType)
                    chartDataHolder.chartSettings().setCandleType(it.toChartType())
                }
            )
        }

        val chartPeriodSelectorExchange: ChartPeriodSelectorExchange by lazy(LazyThreadSafetyMode.NONE) {
            ChartPeriodSelectorExchangeImpl(
                chartDataHolder.chartParams().map { it.toSelectorState() },
                {
                    // Old period captured first for the same reason. Setting a new period also
                    // resets the chart range to DEFAULT.
                    val oldPeriod = chartDataHolder.chartSettings().period
                    reportChartPeriodChanged(it.toAggregationPeriod(), oldPeriod)
                    chartDataHolder.chartSettings().setPeriod(it.toAggregationPeriod(), ChartRangeEnum.DEFAULT)
                }
            )
        }

        /**
         * Header gets aggregated positions already narrowed to this symbol by
         * getSymbolAggregatedPositions.
         */
        val positionNetHeaderExchange by lazy(LazyThreadSafetyMode.NONE) {
            PositionNetHeaderExchangeImpl(
                getSymbolAggregatedPositions(),
                instrumentSymbol,
            )
        }

        /**
         * Close action from the net positions widget: the picked position is handed to
         * positionSubject first, then the close confirmation opens and builds its stream from that
         * subject through createPositionCloseConfirmationExchange.
         */
        val netPositionsWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
            NetPositionsWidgetExchangeImpl(
                positionsObservables().aggregatedPositions(), instrumentSymbol, selectedAccountModel(),
                quoteDetailsCoordinator::openNetPositionDetails,
                quoteDetailsCoordinator::openPositionDetails
            ) {
                positionSubject.c(it)
                quoteDetailsCoordinator.openPositionCloseConfirmation()
            }
        }

        /**
         * Details callback resolves code and symbol for both OrderListItem shapes. The cancel
         * callback stores a fresh confirmation exchange before opening the screen, so the screen
         * reads the order just picked.
         */
        val netOrdersWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
            NetOrdersWidgetExchangeImpl(
                orderObservables().aggregatedOrders(),
                observeSelectedAccount(selectedAccountModel()),
                instrumentSymbol, {
                    quoteDetailsCoordinator.openOrderDetails(it.accountId, getOrderCode(it), getOrderSymbol(it))
                }, {
                    orderCancelConfirmationExchange = prepareCloseConfirmExchange(it)
                    quoteDetailsCoordinator.openOrderCancelConfirmation()
                }
            )
        }

        /**
         * This and the next three widgets each call forSymbol(instrumentSymbol) themselves and get
         * their own stream reference for the same symbol.
         */
        val instrumentDetailsExchange by lazy(LazyThreadSafetyMode.NONE) {
            InstrumentDetailsExchangeImpl(
                statisticsObservables().forSymbol(instrumentSymbol),
                selectedAccountModel(),
                instrumentSymbol
            )
        }

        val tradingHoursExchange by lazy(LazyThreadSafetyMode.NONE) {
            TradingHoursWidgetExchangeImpl(
                statisticsObservables().forSymbol(instrumentSymbol),
                instrumentSymbol,
            )
        }

        val financingWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
            FinancingWidgetExchangeImpl(
                statisticsObservables().forSymbol(instrumentSymbol),
                instrumentSymbol,
            )
        }

        val exDividendsExchange by lazy(LazyThreadSafetyMode.NONE) {
            ExDividendsExchangeImpl(
                statisticsObservables().forSymbol(instrumentSymbol),
                instrumentSymbol,
            )
        }

        /**
         * Shares oneClickOrderTradingModel with the one-click observables and actions, so reading
         * the model does not create a second trading model.
         */
        val model: QuoteDetailsModel by lazy(LazyThreadSafetyMode.NONE) {
            QuoteDetailsModelImpl(oneClickOrderTradingModel)
        }

        /**
         * First read forces every listed lazy exchange, including the one-click and chart ones, in
         * argument order.
         */
        val quoteDetailsExchange: QuoteDetailsExchange by lazy(LazyThreadSafetyMode.NONE) {
            QuoteDetailsExchangeImpl(
                quoteDetailsToolbarExchange,
                chartExchange,
                statisticsExchange,
                oneClickTradingExchange,
                positionNetHeaderExchange,
                netPositionsWidgetExchange,
                netOrdersWidgetExchange,
                instrumentDetailsExchange,
                tradingHoursExchange,
                financingWidgetExchange,
                exDividendsExchange
            )
        }

        /**
         * Keeps only the entries whose symbol equals instrumentSymbol, so an empty or unrelated
         * list maps to an empty list. Each entry is cast to PositionTransport and throws if it is
         * some other type.
         */
        private fun getSymbolAggregatedPositions() =
            positionsObservables().aggregatedPositions().map { it ->
                it.filter { (it as PositionTransport).symbol == instrumentSymbol }
            }

        // Position picked in the net positions widget for closing
        private val positionSubject = y9.i0<PositionData>()

        /**
         * Each value from positionSubject switches to a new search of the aggregated positions:
         * first the group whose instrumentId matches, then the position inside it with the same
         * code. If either lookup misses, an OptionalValue of null is emitted, so the confirmation
         * can see that the position is gone.
         */
        private fun getClosePositionObservable() =
            positionSubject.switchMap { positionData ->
                positionsObservables().aggregatedPositions().map { list ->
                    list
                        .find { (it as PositionTransport).instrumentId == positionData.instrumentData.id }
                        ?.positions
                        ?.find { (it as PositionData).code == positionData.code }
                        .let { OptionalValue.of(it) }
                }
            }.applySchedulers()

        /**
         * Binds the picked order, the live order list and closeOrder from ordersActions into one
         * confirmation exchange. A new one is built per cancel request.
         */
        private fun prepareCloseConfirmExchange(ly: OrderListItem): OrderCloseConfirmationExchange =
            OrderCloseConfirmationExchangeImpl(
                ly,
                orderObservables().orders(),
                ordersActions::closeOrder
            )

        /**
         * First argument is the new period and the second is the old one, matching the call order
         * in the period selector callback.
         */
        private fun reportChartPeriodChanged(
            cape: ChartAggregationPeriodEnum, cape1: ChartAggregationPeriodEnum
        ) {
            Analytics.tracker().track(ChartPeriodChangedEvent(instrumentSymbol, cape.periodName, cape1.periodName))
        }

        /**
         * Reports new and old chart types, each mapped to the analytics enum.
         */
        private fun reportChartTypeChanged(
            chartType: ChartMetrics.ChartType, chartType1: ChartMetrics.ChartType
        ) {
            Analytics.tracker().track(Change(instrumentSymbol, chartType.toAnalyticsChartType(), chartType1.toAnalyticsChartType()))
        }

        /**
         * BAR and CANDLE map directly, and any other chart type is reported as LINE.
         */
        private fun ChartMetrics.ChartType.toAnalyticsChartType() =
            when (this) {
                ChartMetrics.ChartType.TYPE_BAR -> Change.ChartType.BAR
                ChartMetrics.ChartType.TYPE_CANDLE -> Change.ChartType.CANDLE
                else -> Change.ChartType.LINE
            }

        /**
         * Exhaustive over both OrderListItem subtypes, so adding a subtype makes this fail to
         * compile until it is handled.
         */
        private fun getOrderCode(ly: OrderListItem) = when (ly) {
            is OrderListItem.Single -> ly.order.code
            is OrderListItem.Group -> ly.order.code
        }

        private fun getOrderSymbol(ly: OrderListItem) = when (ly) {
            is OrderListItem.Single -> ly.order.symbol
            is OrderListItem.Group -> ly.order.symbol
        }

        override fun orderObservables(): OrderDataObservables = orderDataObservables

        /**
         * Assigned only by the net orders cancel callback. Reading it before any cancel was
         * requested throws UninitializedPropertyAccessException.
         */
        lateinit var orderCancelConfirmationExchange: OrderCloseConfirmationExchange

        override fun orderActions(): OrdersActions = ordersActions

        /**
         * Explicit override that forwards to the same InitialData member the class delegation
         * uses.
         */
        override fun positionsObservables(): PositionsObservables = initialData.hasPositionsObservables.positionsObservables()

        override fun statisticsObservables(): StatisticsObservables = initialData.hasStatisticsObservables.statisticsObservables()

        /**
         * Each call builds a new exchange over getClosePositionObservable. Closing passes both
         * callback arguments straight to positionsActions().closePosition.
         */
        fun createPositionCloseConfirmationExchange(): PositionCloseConfirmationExchange =
            PositionCloseConfirmationExchangeImpl(getClosePositionObservable()) { s, l ->
                positionsActions().closePosition(s, l)
            }

        /**
         * Constructor input for the scope. Unless a caller supplies hasStatisticsObservables, the
         * default builds statistics observables from the hasClient given in the same call.
         */
        data class InitialData(
            val hasClient: HasClient,
            val hasContext: HasContext,
            val hasSelectedAccountModel: HasSelectedAccountModel,
            val chartDataHolder: StudyDataHolder,
            val orderEditorDataHolder: OrderEditorDataHolder,
            val hasPositionsObservables: HasPositionsObservables,
            val hasPositionsActions: HasPositionsActions,
            val hasStatisticsObservables: HasStatisticsObservables = object : HasStatisticsObservables {

                /**
                 * Created once per default object, so each InitialData built without explicit
                 * statistics gets its own instance, and every later call returns that instance.
                 */
                private val statisticsObservables = PipestoneStatisticsObservablesImpl(hasClient.client())

                override fun statisticsObservables() = statisticsObservables
            },
            val prefs: SettingsRepo
        )

    }
