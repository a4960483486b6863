/*
 * Drives a trading chart screen: it turns chart parameters into toolbar state, merges position,
 * order and account feeds into one snapshot for portfolio overlays, and handles chart UI events.
 * Events reaching `eventHandler` send order-drag steps to `orderUtil` and open trade screens
 * through `openTrade`. Toolbar clicks are logged with the analytics registry before the injected
 * navigation callback runs. The portfolio button cycles NONE, ORDERS, POSITIONS, writing the new
 * mode to both the shared chart params and `chartController`.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.content.Context

import com.fenvetro.aurora.mobile.android.analytics.Events.Instrument.Details.Chart.PortfolioChange
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics.ChartType
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent
import com.fenvetro.dxmarket.client.ui.order.util.OrderModifyController
import com.fenvetro.dxmarket.client.ui.position.details.event.OpenModifyPositionFragmentEvent
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO

import io.reactivex.subjects.PublishSubject

import app.core.ChartAdapter
import app.core.ChartPeriodClickEvent
import app.core.ChartStudyClickEvent
import app.core.ChartStudyPresenter
import app.core.ChartTypeClickEvent
import app.core.DataStream
import app.core.EventBusImpl
import app.core.EventHandler
import app.core.Feed
import app.core.IconRes
import app.core.IdentityMapper
import app.core.ManagerHolder
import app.core.OrderActions
import app.core.OrderEditorDataHolder
import app.core.StateStore
import app.core.UiEvent
import app.core.observe

class ChartPresenter(
    context: Context,
    symbolDetailsFeed: Feed,
    positionFeed: Feed,
    orderFeed: Feed,
    accountFeed: Feed,
    notifier: Notifier,
    override val chartDataHolder: ChartStudyPresenter,
    override val orderEditorDataHolder: OrderEditorDataHolder,
    private val tradeHelper: OrderActions,
    private val openStudySettings: () -> Unit,
    private val openChartTypeSelector: () -> Unit,
    private val openChartPeriodSelector: () -> Unit,
    private val openTrade: (Any?) -> Unit
) : ChartExchange {

    /**
     * Each branch yields a Boolean: the order-edit branch returns what `orderUtil` returns, an
     * unknown edit mode yields false, and every other event yields true.
     */
    private val eventHandler = EventHandler { event: UiEvent ->
        when (event) {
            // mode 1 starts editing, 2 moves the price, 3 confirms
            is ChartOrderEditEvent -> when (event.mode) {
                // Only the start step gets the order, instrument and chart params; later steps
                // pass just the time, so `orderUtil` must keep the edit state between calls.
                1 -> orderUtil.start(event.order, event.time, event.instrument, event.chartParams)
                2 -> orderUtil.updatePrice(event.time)
                3 -> orderUtil.confirm(event.time)
                else -> false
            }

            is OpenModifyPositionFragmentEvent -> {
                // The result of `closePosition` is passed to `openTrade` as is; `openTrade`
                // accepts null.
                openTrade(tradeHelper.closePosition(event.position))
                true
            }

            is EditOrderEvent -> {
                openTrade(tradeHelper.sendEditOrder(event))
                true
            }

            else -> true
        }
    }

    override val messages = PublishSubject.create<Any>()

    override val portfolio = EventBusImpl()

    init {
        // Runs before `orderUtil` is assigned, because Kotlin executes property initializers and
        // init blocks in declaration order.
        portfolio + eventHandler
    }

    /**
     * Gets the same `portfolio` bus and the same chart and editor holders as this presenter, so
     * both work on one shared state.
     */
    private val orderUtil =
        OrderModifyController(context, portfolio, chartDataHolder, orderEditorDataHolder, notifier)

    override val data = symbolDetailsFeed.observe()

    override val chartTypes = StateStore()

    /**
     * Starts in the current portfolio mode so the overlay matches the params before the user
     * clicks anything.
     */
    override val chartController = ChartAdapter(chartDataHolder.chartParams.instrument.symbol, IdentityMapper())
        .apply { setPortfolioMode(chartDataHolder.chartParams.portfolioMode) }

    /**
     * Each emission of `refreshChannel` is rebuilt into a full toolbar state: indicator text for
     * the aggregation period, the portfolio icon and the chart type icon.
     */
    override val chartConfiguration: DataStream<ChartParamsState> = chartDataHolder.refreshChannel
        .map { chartParams ->
            ChartParamsState(
                chartParams.createIndicator().toFullString(chartParams.aggregationPeriod),
                portfolioIcon(chartParams.portfolioMode),
                chartTypeIcon(chartParams.candleType)
            )
        }

    /**
     * Pairs the latest positions, filtered orders and accounts into one `ChartDataSnapshot`.
     */
    override val portfolioData: DataStream<ChartDataSnapshot> = DataStream.combineLatest(
        positionFeed.observe().map(PositionResponseTO::positions),
        orderFeed.observe().map { response: OrderResponseTO ->
            response.orders.filter {
                // Keeps only WORKING, PENDING and ACCEPTED orders; an order with any other status
                // is left off the chart.
                it.status == OrderStatusEnum.WORKING || it.status == OrderStatusEnum.PENDING ||
                    it.status == OrderStatusEnum.ACCEPTED
            }
        },
        accountFeed.observe().map(AccountsResponseTO::accounts)
    ) { position, orders, account -> ChartDataSnapshot(position, orders, account) }

    /**
     * Read from the chart params on every access, so it follows any instrument change in the
     * holder.
     */
    val symbol: String
        get() = chartDataHolder.chartParams.instrument.symbol

    override fun onSettingsClick() {
        ManagerHolder.registry.track(ChartStudyClickEvent(symbol))
        openStudySettings()
    }

    override fun onChartTypeClick() {
        ManagerHolder.registry.track(ChartTypeClickEvent(symbol))
        openChartTypeSelector()
    }

    override fun onPeriodClick() {
        ManagerHolder.registry.track(ChartPeriodClickEvent(symbol))
        openChartPeriodSelector()
    }

    override fun onPortfolioClick() {
        with(chartDataHolder.chartParams.portfolioMode) {
            // For example, NONE becomes ORDERS, which is logged as new ORDERS and old NONE;
            // ORDER_AND_POSITIONS maps to null, so the click changes nothing.
            val mode = when (this) {
                PortfolioViewMode.NONE -> PortfolioViewMode.ORDERS
                PortfolioViewMode.ORDERS -> PortfolioViewMode.POSITIONS
                PortfolioViewMode.POSITIONS -> PortfolioViewMode.NONE
                else -> null
            }
            if (mode != null) {
                // The params and the controller are updated together so the stored mode and the
                // drawn overlay stay in step.
                chartDataHolder.chartParams.portfolioMode = mode
                chartController.setPortfolioMode(mode)
                // Inside `with`, `this` is still the mode as it was before the click, so it is
                // passed as the old mode.
                trackPortfolioChange(mode, this)
            }
        }
    }

    fun trackPortfolioChange(newMode: PortfolioViewMode, oldMode: PortfolioViewMode) {
        ManagerHolder.registry.track(
            PortfolioChange(
                symbol,
                newMode.toPortfolioEvent(),
                oldMode.toPortfolioEvent()
            )
        )
    }

    fun portfolioIcon(mode: PortfolioViewMode): Int {
        return when (mode) {
            PortfolioViewMode.NONE -> IconRes.ic_portfolio_none
            PortfolioViewMode.ORDERS -> IconRes.ic_portfolio_orders
            PortfolioViewMode.POSITIONS -> IconRes.ic_portfolio_positions
            // ORDER_AND_POSITIONS gets 0 here rather than an icon resource.
            PortfolioViewMode.ORDER_AND_POSITIONS -> 0
        }
    }

    fun chartTypeIcon(type: ChartType): Int {
        return when (type) {
            ChartType.TYPE_CANDLE -> IconRes.ic_chart_candle
            ChartType.TYPE_BAR -> IconRes.ic_chart_bar
            // All three line-style chart types share the line icon.
            ChartType.TYPE_GRADIENT_AREA, ChartType.TYPE_AREA, ChartType.TYPE_LINE -> IconRes.ic_chart_line
        }
    }

    /**
     * ORDER_AND_POSITIONS and NONE both become NONE in analytics.
     */
    private fun PortfolioViewMode.toPortfolioEvent(): PortfolioChange.Portfolio {
        return when (this) {
            PortfolioViewMode.ORDERS -> PortfolioChange.Portfolio.ORDERS
            PortfolioViewMode.POSITIONS -> PortfolioChange.Portfolio.POSITIONS
            else -> PortfolioChange.Portfolio.NONE
        }
    }
}
