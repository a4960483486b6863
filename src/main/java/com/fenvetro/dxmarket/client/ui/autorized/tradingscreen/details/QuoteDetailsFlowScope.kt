/*
 * Assembles the dependencies of one instrument's details screen, keyed by instrumentSymbol.
 * Client, context, account, position and statistics capabilities are delegated to InitialData, and
 * each widget exchange is built on demand from shared feeds and handed coordinator callbacks for
 * navigation. The widgets share state through chartData's chart parameters, the positionsSubject
 * that carries the position chosen for closing, and orderCancelConfirmationExchange. That last one
 * is only set when confirmOrderCancel runs, which must happen before the cancel confirmation
 * screen reads it. Reading quoteDetailsConfig builds all ten widget exchanges at once.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.dxmarket.client.transport.positions.TransportPositionData
import com.fenvetro.dxmarket.client.transport.positions.PositionItem
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.SwitchableOrderConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.SwitchablePositionConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionClosePresenter
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.NetHeaderViewModel
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.AggregatedNetHeaderViewModel
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodContract
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodPresenter
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartTypeContract
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartTypePresenter
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbarExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursExchangeImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.asObservable
import app.core.ManagerHolder
import app.core.ApiFactory
import app.core.CalculatorProvider
import app.core.ChartStudyPresenter
import app.core.ConfigKeys
import app.core.ChartPeriod
import app.core.ChartPeriodChangeEvent
import app.core.ChartRecalculatorProvider
import app.core.toAggregationPeriodEnum
import app.core.toChartStyleAndPeriod
import app.core.toChartType
import app.core.CandleType
import app.core.CompositeCalculator
import app.core.DataHost
import app.core.DefaultOrderEntryRules
import app.core.DetailsCalculator
import app.core.DetailsCalculatorImpl
import app.core.Feed
import app.core.FeedKey
import app.core.HasClientModel
import app.core.HasContext
import app.core.HasOrderProviders
import app.core.HasPositionsActions
import app.core.QuoteService as HasPositionsObservables
import app.core.HasSelectedAccountModel
import app.core.HasStatisticsObservables
import app.core.InstrumentDetailsCalculatorProvider
import app.core.OrderListItemState
import app.core.NetOrdersWidgetExchange
import app.core.NetPositionsWidgetExchange
import app.core.OneClickState
import app.core.OrderCancelResolver
import app.core.OrderCancelUseCase
import app.core.OrderEditorDataHolder
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.OrderEntryExchange
import app.core.OrderEntryRules
import app.core.OrderStateProvider
import app.core.OrderStateProviderImpl
import app.core.OrderSource
import app.core.OrderRepository
import app.core.Performer
import app.core.QuoteDetailsFlowCoordinator
import app.core.QuoteDetailsEntryPoint
import app.core.QuoteDetailsExchange
import app.core.QuoteDetailsExchangeImpl
import app.core.QuoteDetailsToolbarExchange
import app.core.ResourceMessageProvider
import app.core.ResourceMessageProviderImpl
import app.core.SelectedAccountModelUtils
import app.core.StatisticsExchange
import app.core.StatisticsExchangeImpl
import app.core.ExchangeDataSource
import app.core.TradingData
import app.core.TradingDataImpl

/**
 * Dependency scope of the quote details flow.
 */
class QuoteDetailsFlowScope(
    initialData: InitialData,
    private val instrumentSymbol: String,
    private val quoteDetailsCoordinator: QuoteDetailsFlowCoordinator,
    private val resources: Resources,
    notifier: Notifier,
    apiFactory: ApiFactory
) : HasClientModel by initialData.hasClient,
    HasContext by initialData.hasContext,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasPositionsActions by initialData.hasPositionsActions,
    HasPositionsObservables by initialData.hasPositionsObservables,
    HasOrderProviders,
    HasStatisticsObservables by initialData.hasStatisticsObservables {

    /**
     * Kept as a field because later code, isOneClickTradingEnabled, reads prefs from it after
     * construction. It must be assigned before oneClickState, whose eager initializer already
     * reads the preference.
     */
    private val initialData = initialData
    /**
     * Resolved through the Hilt entry point on the application context. `context` comes from the
     * HasContext delegate. It supplies the notifier, the api and the current account interactor
     * used by the toolbar and one-click exchanges.
     */
    private val appDependencies: QuoteDetailsEntryPoint =
        EntryPoints.get(context.applicationContext, QuoteDetailsEntryPoint::class.java)
    /**
     * Although lazy, it is created during construction, because the eager closeOrderSource
     * initializer below passes it in.
     */
    private val resourceHolder: ResourceMessageProvider by lazy { ResourceMessageProviderImpl(resources) }
    /**
     * Serves HasOrderProviders. Both the net orders widget (aggregatedOrdersStream) and every
     * cancel confirmation (ordersStream) read orders from this one repository.
     */
    override val apiSource: OrderSource = OrderRepository(baseClient(), apiFactory)
    /**
     * Its resolve method is the action each OrderCancelConfirmation calls to actually cancel the
     * order.
     */
    override val closeOrderSource: OrderCancelResolver = OrderCancelUseCase(
        baseClient(),
        resourceHolder,
    )
    /**
     * A PublishSubject does not replay, so a subscriber of selectedPositionUpdates only sees
     * positions pushed after it subscribed.
     */
    private val positionsSubject = PublishSubject.create<TransportPositionData>()
    /**
     * Built on tradingData, so the first access also creates tradingData and the order entry
     * exchange behind it.
     */
    val orderStateProvider: OrderStateProvider by lazy { OrderStateProviderImpl(tradingData) }

    /**
     * A single key shared by the chart, the toolbar and SymbolOrderEntryExchange, so all three ask
     * the client for the same symbol details feed. For symbol EURUSD the id is
     * "chart_details_EURUSD".
     */
    private val chartDetailsRequest = FeedKey(
        SymbolDetailProvider.instance,
        "chart_details_$instrumentSymbol"
    )
    /**
     * Combines the symbol details, positions, orders and accounts feeds with chartData. The
     * studies, chart type and chart period buttons are routed to the coordinator. Reading it also
     * forces detailsCalculator.
     */
    val chartExchange: ChartExchange by lazy {
        val context = context
        val calculator = detailsCalculator
        ChartExchangeImpl(
            baseClient().getFeed(chartDetailsRequest),
            baseClient().getFeed(ConfigKeys.POSITIONS),
            baseClient().getFeed(ConfigKeys.ORDERS),
            baseClient().getFeed(ConfigKeys.ACCOUNTS),
            chartData,
            { quoteDetailsCoordinator.openStudiesList(instrumentSymbol) },
            quoteDetailsCoordinator::openChartTypeSelector,
            quoteDetailsCoordinator::openChartPeriodSelector
        )
    }
    /**
     * The toolbar owns the quantity field. The one-click exchange receives its setQuantityFocus,
     * so building one-click trading also builds the toolbar.
     */
    val quoteDetailsToolbarExchange: QuoteDetailsToolbarExchange by lazy {
        QuoteDetailsToolbarExchangeImpl(
            instrumentSymbol,
            baseClient().getFeed(chartDetailsRequest),
            appDependencies.notifier(),
            appDependencies.api(),
            resources,
            quoteDetailsCoordinator::createOrder
        )
    }
    /**
     * Also used as the priceFormatter of SymbolOrderEntryExchange, so price formatting there and
     * chart recalculation share one instance.
     */
    private val chartRecalculatorProvider: CalculatorProvider by lazy { ChartRecalculatorProvider(resources) }
    /**
     * Also used as the quantityFormatter of SymbolOrderEntryExchange.
     */
    private val instrumentDetailsCalculatorProvider: CalculatorProvider by lazy {
        InstrumentDetailsCalculatorProvider(resources)
    }
    /**
     * Combines the default order entry rules with both calculator providers above into one
     * calculator.
     */
    val detailsCalculator: DetailsCalculator by lazy {
        DetailsCalculatorImpl(
            CompositeCalculator(DefaultOrderEntryRules(), chartRecalculatorProvider, instrumentDetailsCalculatorProvider)
        )
    }
    /**
     * The cast to DataHost throws ClassCastException if the context is not a DataHost. This lazy
     * is unsynchronized and is first forced during construction by the oneClickState initializer
     * through isNonCashAccount.
     */
    val accountModel: AccountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        AccountModelDataHolder(context as DataHost)
    }
    val orderEntryExchange: OrderEntryExchange by lazy { SymbolOrderEntryExchange() }
    /**
     * Trading data reads instrument details and order entry settings through the
     * SymbolOrderEntryExchange created on the line above.
     */
    val tradingData: TradingData by lazy { TradingDataImpl(orderEntryExchange) }
    /**
     * Evaluated eagerly at construction, so the one-click flag is captured once and blocks until
     * the preference's first value arrives. isOneClickTradingAvailable re-reads both conditions on
     * each call instead.
     */
    private val oneClickState = OneClickState(
        tradingData, isNonCashAccount() && isOneClickTradingEnabled()
    )
    /**
     * The stake type comes from a coroutine flow of the current account, mapped and bridged to an
     * Rx Observable. New orders go to the coordinator, and the toolbar's quantity field can be
     * focused from here.
     */
    val oneClickTradingExchange: OneClickTradingExchange by lazy {
        OneClickTradingExchangeImpl(
            instrumentSymbol,
            orderStateProvider,
            oneClickState,
            appDependencies.currentAccountInteractor().get().map { it.stakeType }.asObservable(),
            SelectedAccountModelUtils.accountUpdates(selectedAccountModel),
            quoteDetailsCoordinator::createOrder,
            quoteDetailsToolbarExchange::setQuantityFocus
        )
    }
    /**
     * Passed through unchanged from InitialData for the order editor screens.
     */
    val orderEditorDataHolder: OrderEditorDataHolder = initialData.orderEditorDataHolder
    /**
     * Each refreshChannel item is cast to ChartParams. Any other item type throws
     * ClassCastException in the map. A user's pick goes to onChartTypeSelected, which updates
     * chartParams and thereby feeds back into this stream.
     */
    val chartTypeConfirmationExchange: ChartTypeContract by lazy(LazyThreadSafetyMode.NONE) {
        ChartTypePresenter(
            (chartData.refreshChannel as Observable<*>).map {
                (it as ChartParams).toChartStyleAndPeriod()
            },
            ::onChartTypeSelected
        )
    }
    /**
     * Uses the same style-and-period stream as the chart type selector, but sends the picked
     * period to onChartPeriodSelected.
     */
    val chartPeriodConfirmationExchange: ChartPeriodContract by lazy(LazyThreadSafetyMode.NONE) {
        ChartPeriodPresenter(
            (chartData.refreshChannel as Observable<*>).map {
                (it as ChartParams).toChartStyleAndPeriod()
            },
            ::onChartPeriodSelected
        )
    }
    /**
     * Fed only with aggregated positions of this symbol, so when none are held it receives empty
     * lists.
     */
    val positionHeaderExchange: NetHeaderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AggregatedNetHeaderViewModel(
            symbolAggregatedPositions(),
            instrumentSymbol,
            null
        )
    }
    /**
     * Tapping a net position or a single position opens details through the coordinator. Closing
     * one goes through confirmPositionClose, which publishes the position and then opens the
     * confirmation.
     */
    val netPositionWidgetExchange: NetPositionsWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
        NetPositionsWidgetExchangeImpl(
            positionsSource().observeNetPositions(),
            instrumentSymbol,
            accountModel,
            quoteDetailsCoordinator::openNetPositionDetails,
            quoteDetailsCoordinator::openPositionDetails,
            ::confirmPositionClose
        )
    }
    /**
     * Amounts are shown with the selected account's currency code. A tap opens order details with
     * the id plus the group id and symbol taken from the single order or, for an OCO pair, from
     * its first order.
     */
    val netOrdersExchange: NetOrdersWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
        NetOrdersWidgetExchangeImpl(
            apiSource.aggregatedOrdersStream(),
            SelectedAccountModelUtils.accountUpdates(selectedAccountModel).map { it.accountCurrency.currencyCode },
            instrumentSymbol,
            { quoteDetailsCoordinator.openOrderDetails(it.id, orderGroupId(it), orderSymbol(it)) },
            ::confirmOrderCancel
        )
    }
    /**
     * The selected account stream is filtered to present values, so an empty selection emits
     * nothing rather than an absent value.
     */
    val instrumentDetailsExchange: InstrumentDetailsExchange by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentDetailsExchangeImpl(
            instrumentSymbol,
            statisticsObservables,
            selectedAccountModel.observeSelectedAccount().filter { it.isPresent() }.map { it.get() }
        )
    }
    /**
     * Needs the context in addition to the statistics source, unlike the financing and dividends
     * widgets below.
     */
    val tradingHoursExchange: TradingHoursExchange by lazy(LazyThreadSafetyMode.NONE) {
        TradingHoursExchangeImpl(instrumentSymbol, statisticsObservables, context)
    }
    val financingExchange: FinancingWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
        FinancingWidgetExchangeImpl(instrumentSymbol, statisticsObservables)
    }
    val exDividendsExchange: ExDividendsExchange by lazy(LazyThreadSafetyMode.NONE) {
        ExDividendsExchangeImpl(instrumentSymbol, statisticsObservables)
    }
    /**
     * Reads trading data, so its first access also builds tradingData and the order entry
     * exchange.
     */
    val statisticsExchange: StatisticsExchange by lazy(LazyThreadSafetyMode.NONE) { StatisticsExchangeImpl(tradingData) }
    /**
     * Eager, and declared after the lazy exchanges that read it. That order works only because no
     * initializer above forces those lazies. An eager initializer placed above that reads
     * chartData would see it still null.
     */
    val chartData: ChartStudyPresenter = initialData.chartDataHolder
    /**
     * Forces every widget exchange in the order of the locals, then passes them on. The header is
     * passed before the net positions widget, even though it is created after it.
     */
    val quoteDetailsConfig: QuoteDetailsExchange by lazy(LazyThreadSafetyMode.NONE) {
        val toolbar = quoteDetailsToolbarExchange
        val chart = chartExchange
        val oneClick = oneClickTradingExchange
        val netPositions = netPositionWidgetExchange
        val positionsHeader = positionHeaderExchange
        val netOrders = netOrdersExchange
        val instrumentDetails = instrumentDetailsExchange
        val tradingHours = tradingHoursExchange
        val financing = financingExchange
        val exDividends = exDividendsExchange
        QuoteDetailsExchangeImpl(
            toolbar,
            chart,
            oneClick,
            positionsHeader,
            netPositions,
            netOrders,
            instrumentDetails,
            tradingHours,
            financing,
            exDividends
        )
    }

    /**
     * This is assigned only by confirmOrderCancel. Reading it before the first cancel request throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderCancelConfirmationExchange: SwitchableOrderConfirmation

    /**
     * The default statistics source is built from the client model of the hasClient given in the
     * same call. Kotlin lets a default value read earlier parameters.
     */
    data class InitialData(
        val hasClient: HasClientModel,
        val hasContext: HasContext,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val chartDataHolder: ChartStudyPresenter,
        val orderEditorDataHolder: OrderEditorDataHolder,
        val hasPositionsObservables: HasPositionsObservables,
        val hasPositionsActions: HasPositionsActions,
        val hasStatisticsObservables: HasStatisticsObservables = object : HasStatisticsObservables {
            override val statisticsObservables = ExchangeDataSource(hasClient.clientModel())
        },
        val prefs: SettingsRepo
    )

    /**
     * Analytics is tracked before setAggregationAndRange, so chartParams still reports the old
     * period as the previous value. Setting a period also resets the range to AUTO.
     */
    private fun onChartPeriodSelected(period: ChartPeriod) {
        val newPeriodType = period.toAggregationPeriodEnum()
        val currentPeriodType = chartData.chartParams.aggregationPeriod

        changeIntervalTypeForSymbol(newPeriodType, currentPeriodType)

        chartData.chartParams.setAggregationAndRange(period.toAggregationPeriodEnum(), ChartRangeEnum.AUTO)
    }

    /**
     * As with the period, tracking happens first so the reported previous type is the one still in
     * chartParams.
     */
    private fun onChartTypeSelected(candleType: CandleType) {
        val newChartType = candleType.toChartType()

        val currentChartType = chartData.chartParams.chartType

        trackChartTypeChange(newChartType, currentChartType)

        chartData.chartParams.chartType = candleType.toChartType()
    }

    /**
     * Both chart types are mapped the same way: bar and candle keep their names, and every other
     * type is reported as LINE. Switching from candle to bar tracks (symbol, BAR, CANDLE), target
     * first and previous second.
     */
    fun trackChartTypeChange(
        newChartType: ChartMetrics.ChartType,
        currentChartType: ChartMetrics.ChartType
    ) {
        val targetChartType = when (newChartType) {
            ChartMetrics.ChartType.TYPE_BAR -> Events.Instrument.Details.Chart.Type.Change.ChartType.BAR
            ChartMetrics.ChartType.TYPE_CANDLE -> Events.Instrument.Details.Chart.Type.Change.ChartType.CANDLE
            else -> Events.Instrument.Details.Chart.Type.Change.ChartType.LINE
        }

        val chartType = when (currentChartType) {
            ChartMetrics.ChartType.TYPE_BAR -> Events.Instrument.Details.Chart.Type.Change.ChartType.BAR
            ChartMetrics.ChartType.TYPE_CANDLE -> Events.Instrument.Details.Chart.Type.Change.ChartType.CANDLE
            else -> Events.Instrument.Details.Chart.Type.Change.ChartType.LINE
        }

        ManagerHolder.registry.track(
            Events.Instrument.Details.Chart.Type.Change(
                instrumentSymbol,
                targetChartType,
                chartType,
            )
        )
    }

    /**
     * Only records the change: the event carries the new interval's label first, then the current
     * one. The chart parameters are changed by the caller afterwards.
     */
    fun changeIntervalTypeForSymbol(
        newInterval: ChartAggregationPeriodEnum,
        currentInterval: ChartAggregationPeriodEnum
    ) {
        ManagerHolder.registry.track(
            ChartPeriodChangeEvent(
                instrumentSymbol,
                newInterval.label,
                currentInterval.label
            )
        )
    }

    /**
     * The exchange is assigned before the screen opens, so the screen reads this order's
     * confirmation. Each cancel request replaces the previous one.
     */
    private fun confirmOrderCancel(action: OrderListItemState) {
        orderCancelConfirmationExchange = prepareCloseConfirmExchange(action)
        quoteDetailsCoordinator.openCloseOrderConfirmation()
    }

    /**
     * Pushes the position first, then opens the screen. Only subscribers already on
     * selectedPositionUpdates receive it, because the subject does not replay.
     */
    private fun confirmPositionClose(positionData: TransportPositionData) {
        positionsSubject.onNext(positionData)
        quoteDetailsCoordinator.openClosePositionConfirmation()
    }

    /**
     * Builds a fresh confirmation per order, watching the live order stream and cancelling through
     * closeOrderSource.
     */
    fun prepareCloseConfirmExchange(order: OrderListItemState): SwitchableOrderConfirmation =
        OrderCancelConfirmation(order, apiSource.ordersStream(), closeOrderSource::resolve)

    /**
     * Non-aggregated entries and other symbols are dropped. With no position in this symbol, each
     * update emits an empty list.
     */
    fun symbolAggregatedPositions() = positionsSource().observeNetPositions().map { list ->
        list.filterIsInstance<AggregatedPositionData>().filter { it.symbol == instrumentSymbol }
    }

    /**
     * A single order gives its content's symbol, an OCO pair the symbol of its first order.
     */
    fun orderSymbol(order: OrderListItemState): String = when (order) {
        is OrderListItemState.Single -> order.content.instrumentName
        is OrderListItemState.OCO -> order.order1.instrumentName
    }

    /**
     * Follows the same rule as orderSymbol: a single order's own group id, or the first order's
     * group id for an OCO pair.
     */
    fun orderGroupId(order: OrderListItemState): String = when (order) {
        is OrderListItemState.Single -> order.content.orderGroupId
        is OrderListItemState.OCO -> order.order1.orderGroupId
    }

    /**
     * Each call creates a new presenter on selectedPositionUpdates. Confirming closes the position
     * through getSource() using its symbol and code.
     */
    fun positionCloseConfirmationExchange(): SwitchablePositionConfirmation =
        PositionClosePresenter(selectedPositionUpdates()) { symbol, code ->
            getSource().closePosition(symbol, code)
        }

    /**
     * Every cash type other than CASH counts as non-cash.
     */
    fun isNonCashAccount(): Boolean = accountModel.selectedAccountCashType != CashType.CASH

    /**
     * Blocks the calling thread until the preference flow's first value arrives. A value that is
     * not a Boolean makes the cast throw. It runs once at construction and again on every
     * isOneClickTradingAvailable call.
     */
    fun isOneClickTradingEnabled(): Boolean = runBlocking {
        initialData.prefs.oneClickTradingEnabled.get().first() as Boolean
    }

    /**
     * Emits the current state of the position last pushed to [positionsSubject], skipping updates where it is gone.
     */
    fun selectedPositionUpdates(): Observable<PositionItem> =
        positionsSubject.switchMap { positionData ->
            positionsSource().observeNetPositions().flatMapIterable { positionsList ->
                val netPosition = positionsList.filterIsInstance<AggregatedPositionData>()
                    .firstOrNull { it.symbol == positionData.instrumentData.symbol }
                // listOfNotNull turns a missing position into an empty list, so flatMapIterable
                // emits nothing for that update. For example, with code B pushed, each net
                // positions update emits B's current size, price and fpl, and nothing once B is
                // closed. switchMap drops the previous position's stream when a new one is pushed.
                listOfNotNull(netPosition?.positions?.firstOrNull { it.code == positionData.code }
                    ?.let { PositionItem(it.instrument, it.code, it.size, it.price, it.fpl) })
            }
        }

    /**
     * An inner class, so every method reads the scope's current state at call time, such as the
     * account's cash type, rather than a copy made at creation.
     */
    private inner class SymbolOrderEntryExchange : OrderEntryExchange {
        /**
         * Returns a new transfer object on each call. CASH accounts get CASH_MARKET and every
         * other account type gets MARKET.
         */
        override fun orderEntryType(): OrderEntryTypeTO =
            OrderEntryTypeTO().apply {
                if (accountModel.selectedAccountCashType == CashType.CASH) {
                    setType(OrderEntryTypeEnum.CASH_MARKET)
                } else {
                    setType(OrderEntryTypeEnum.MARKET)
                }
            }

        override fun orderEntryRules(): OrderEntryRules {
            // Returns a new rules instance on each call rather than sharing one.
            return DefaultOrderEntryRules()
        }

        /**
         * Uses the same key as the chart and the toolbar, so all three read the same symbol
         * details feed.
         */
        override fun symbolDetailsFeed(): Feed {
            return baseClient().getFeed(chartDetailsRequest)
        }

        override fun quantityFormatter(): CalculatorProvider {
            return instrumentDetailsCalculatorProvider
        }

        /**
         * The order editor action is looked up from the client on each call.
         */
        override fun orderEditorPerformer(): Performer {
            return this@QuoteDetailsFlowScope
                .baseClient()
                .getAction(OrderEditorRequestProvider.INSTANCE)
        }

        override fun priceFormatter(): CalculatorProvider {
            return chartRecalculatorProvider
        }

        override fun symbol(): String {
            return instrumentSymbol
        }

        /**
         * The "oe_" prefix keeps the order editor feed separate from the chart details feed of the
         * same symbol. For EURUSD the id is "oe_EURUSD".
         */
        override fun orderEditorFeed(): Feed {
            return this@QuoteDetailsFlowScope
                .baseClient()
                .getFeed(FeedKey(OrderEditorRequestProvider.INSTANCE, "oe_$instrumentSymbol"))
        }

        /**
         * Re-evaluates the cash type and blocks on the preference again on each call, unlike the
         * flag oneClickState captured at construction.
         */
        override fun isOneClickTradingAvailable(): Boolean {
            return isNonCashAccount() && isOneClickTradingEnabled()
        }

    }
}
