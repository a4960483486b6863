/*
 * Connects a trading chart screen to its data and actions. Symbol-details, position, order and
 * account feeds become flows, and the portfolio flow keeps only working, new and pending orders.
 * The chart settings held in chartDataHolder become a configuration of a period label and drawable
 * ids. UI events sent on the class's own dispatcher are routed either to an order-editing helper
 * or to navigation callbacks passed to the constructor. chartDataHolder.chartParams is shared
 * state: symbol reads it on every access, and switchPortfolioMode writes it and keeps the chart
 * source in step with it.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart

import android.content.Context
import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.common.extensions.toFlow
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics.ChartType
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode
import com.fenvetro.dxmarket.client.presentation.message.events.ShowErrorNotificationEvent
import com.fenvetro.dxmarket.client.presentation.order.event.EditOrderEvent
import com.fenvetro.dxmarket.client.presentation.order.util.OrderEditorHelper
import com.fenvetro.dxmarket.client.presentation.position.details.event.OpenModifyPositionFragmentEvent
import com.fenvetro.dxmarket.client.presentation.quote.details.event.ChartOrderEditEvent
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import io.reactivex.subjects.PublishSubject
import q.AnalyticsTracker
import q.ChartCache
import q.ChartPeriodClickEvent
import q.ChartSource
import q.ChartSourceSettings
import q.ChartTypeClickEvent
import q.DefaultChartCache
import q.DefaultUIEventDispatcher
import q.Drawables
import q.Feed
import q.Flow
import q.OrderEditorDataHolder
import q.StudyDataHolder
import q.StudySettingsClickEvent
import q.SymbolChartSource
import q.TradeHelper
import q.UIEvent
import q.UIEventDispatcher
import q.UIEventListener
import q.toPositionData

/**
 * Chart contract implementation that owns no navigation itself; every open or modify action ends
 * in one of the lambdas passed to the constructor.
 */
class ChartExchangeImpl(
        context: Context,
        symbolDetailsFeed: Feed<*>,
        positionFeed: Feed<PositionResponseTO>,
        orderFeed: Feed<OrderResponseTO>,
        accountFeed: Feed<AccountsResponseTO>,
        override val chartDataHolder: StudyDataHolder,
        val orderEditorDataHolder: OrderEditorDataHolder,
        private val tradeHelper: TradeHelper,
        private val openStudySettings: () -> Unit,
        private val openChartTypeSelector: () -> Unit,
        private val openChartPeriodSelector: () -> Unit,
        private val openModifyPosition: (ModifyPosition) -> Unit,
        private val openModifyOrder: (ModifyOrder) -> Unit
) : ChartExchange {

    /**
     * Property initializers run top to bottom, so this listener has to be declared before
     * eventBus, which registers it while it is being built.
     */
    private val eventListener = UIEventListener(::handleEvent)
    override val eventSubject: PublishSubject<StringContainer> = PublishSubject.create()
    override val eventBus: UIEventDispatcher = DefaultUIEventDispatcher().also { it.addListener(eventListener) }
    /**
     * Created after eventBus so the helper is given the same dispatcher whose listener is
     * handleEvent.
     */
    private val orderEditor = OrderEditorHelper(context, eventBus, chartDataHolder, orderEditorDataHolder)

    override val data = symbolDetailsFeed.toFlow()

    override val chartCache: ChartCache = DefaultChartCache()

    /**
     * The symbol is read once here, at construction; later portfolio-mode changes reach the source
     * only through switchPortfolioMode.
     */
    override val chartSource: ChartSource = SymbolChartSource(chartDataHolder.chartParams.instrument.symbol, ChartSourceSettings()).also {
        it.setPortfolioMode(chartDataHolder.chartParams.portfolioMode)
    }

    /**
     * Each emitted settings value becomes a period label built with its period format, a portfolio
     * drawable id and a chart-type drawable id.
     */
    override val chartConfigurationState = chartDataHolder
            .z()
            .map{
                ChartExchange.ChartConfiguration(
                        it.aggregationPeriod.toFullString(it.periodFormat),
                        it.portfolioMode.portfolioModeTitle(),
                        it.candleType.chartTypeToInt()
                )
            }

    /**
     * Each combined value bundles positions, the filtered orders and accounts into one
     * PortfolioData for drawing.
     */
    override val portfolioState = Flow.combineLatest(
            positionFeed.toFlow().map { resp -> resp.positions },
            orderFeed.toFlow().map { resp ->
                resp.orders
                        .asSequence()
                        // only orders in these statuses are drawn on the chart
                        .filter {
                            it.status == OrderStatusEnum.WORKING
                                    || it.status == OrderStatusEnum.NEW
                                    || it.status == OrderStatusEnum.PENDING
                        }
                        .toList()
            },
            accountFeed.toFlow().map { resp -> resp.accounts },
            { positions, orders, accounts -> ChartExchange.PortfolioData(positions, orders, accounts) }
    )

    /**
     * Each open action first records an analytics click event for the current symbol and then
     * calls the matching constructor callback.
     */
    override fun openStudySettings() {
        AnalyticsTracker.getInstance().track(StudySettingsClickEvent(symbol))
        openStudySettings.invoke()
    }

    override fun openChartTypeSelector() {
        AnalyticsTracker.getInstance().track(ChartTypeClickEvent(symbol))
        openChartTypeSelector.invoke()
    }

    override fun openChartPeriodSelector() {
        AnalyticsTracker.getInstance().track(ChartPeriodClickEvent(symbol))
        openChartPeriodSelector.invoke()
    }

    /**
     * Steps through the modes in the cycle NONE, ORDERS, POSITIONS, then back to NONE. For
     * example, starting from ORDERS, the params and the source both become POSITIONS, and
     * analytics receives POSITIONS as the new mode and ORDERS as the old one.
     */
    override fun switchPortfolioMode() {
        val oldPortfolioMode = chartDataHolder.chartParams.portfolioMode
        val newPortfolioMode = when (oldPortfolioMode) {
            ChartParams.PortfolioViewMode.NONE      -> ChartParams.PortfolioViewMode.ORDERS
            ChartParams.PortfolioViewMode.ORDERS    -> ChartParams.PortfolioViewMode.POSITIONS
            ChartParams.PortfolioViewMode.POSITIONS -> ChartParams.PortfolioViewMode.NONE
            // The combined mode has no next step, so the let below is skipped and nothing changes
            // and nothing is tracked.
            ChartParams.PortfolioViewMode.ORDER_AND_POSITIONS -> null
        }
        newPortfolioMode?.let {
            chartDataHolder.chartParams.portfolioMode = it
            chartSource.setPortfolioMode(it)
            sendPortfolioChangeEvent(it,oldPortfolioMode)
        }
    }

    /**
     * Returns the drawable id for the portfolio toggle; the combined mode maps to 0, meaning no
     * icon id.
     */
    fun ChartParams.PortfolioViewMode.portfolioModeTitle(): Int =
            when (this) {
                ChartParams.PortfolioViewMode.NONE -> Drawables.portfolioNone
                ChartParams.PortfolioViewMode.ORDERS -> Drawables.portfolioOrders
                ChartParams.PortfolioViewMode.POSITIONS -> Drawables.portfolioPositions
                ChartParams.PortfolioViewMode.ORDER_AND_POSITIONS -> 0
            }

    /**
     * Line, area and gradient-area charts all share the line drawable, so this mapping cannot be
     * reversed to recover the chart type.
     */
    private fun ChartType.chartTypeToInt(): Int =
            when (this) {
                ChartType.TYPE_CANDLE -> Drawables.chartCandle
                ChartType.TYPE_LINE -> Drawables.chartLine
                ChartType.TYPE_AREA -> Drawables.chartLine
                ChartType.TYPE_GRADIENT_AREA -> Drawables.chartLine
                ChartType.TYPE_BAR -> Drawables.chartBar
            }

    /**
     * A getter rather than a stored value, so analytics always reports the symbol currently in
     * chartParams.
     */
    private val symbol
        get() = chartDataHolder.chartParams.instrument.symbol

    private fun sendPortfolioChangeEvent(newMode: PortfolioViewMode,oldMode: PortfolioViewMode) {
        AnalyticsTracker.getInstance().track(Events.Instrument.Details.Chart.PortfolioChange(
                symbol,
                newMode.toAnalyticsPortfolio(),
                oldMode.toAnalyticsPortfolio()
        ))
    }

    /**
     * The combined mode is reported as NONE, so analytics cannot tell it apart from NONE.
     */
    private fun ChartParams.PortfolioViewMode.toAnalyticsPortfolio(): Events.Instrument.Details.Chart.PortfolioChange.Portfolio =
            when (this) {
                ChartParams.PortfolioViewMode.ORDERS -> Events.Instrument.Details.Chart.PortfolioChange.Portfolio.ORDERS
                ChartParams.PortfolioViewMode.POSITIONS -> Events.Instrument.Details.Chart.PortfolioChange.Portfolio.POSITIONS
                else -> Events.Instrument.Details.Chart.PortfolioChange.Portfolio.NONE
            }

    /**
     * The result says whether the event was consumed. Only a ChartOrderEditEvent can give false,
     * either from the helper or for an unknown id; every other event, matched or not, returns
     * true.
     */
    private fun handleEvent(event: UIEvent): Boolean {
        when (event) {
            is ChartOrderEditEvent -> {
                // The numeric id picks the edit: 1 edits the given order at the event's time,
                // price type and extras, 2 edits protection and 3 edits the position.
                return when (event.orderId) {
                    1 -> {
                        orderEditor.modifyOrder(
                                        event.order,
                                        event.time,
                                        event.priceType,
                                        event.extras)
                    }
                    2 ->
                        orderEditor.modifyProtection(event.time)
                    3 ->
                        orderEditor.modifyPosition(event.time)
                    else -> false
                }
            }
            is OpenModifyPositionFragmentEvent -> {
                // The event's position is converted to position data, and tradeHelper builds the
                // ModifyPosition handed to the callback.
                openModifyPosition(event.position.toPositionData().let(tradeHelper::createModifyPosition))
                return true
            }
            is ShowErrorNotificationEvent -> {
                // The error message is pushed to eventSubject so subscribers to this exchange can
                // show it.
                eventSubject.onNext(StringContainer(event.error.message))
                return true
            }
            is EditOrderEvent -> {
                // The whole event goes to tradeHelper to build the ModifyOrder.
                openModifyOrder(event.let(tradeHelper::createModifyOrder))
                return true
            }
        }
        return true
    }
}
