/*
 * Serves the quote details chart from the chart study presenter's params and from the symbol
 * details, position, order and account feeds, and turns header clicks into selector callbacks and
 * analytics events. The configuration state is read from the presenter's params each time its
 * refresh channel fires. Portfolio data waits until all three portfolio feeds have answered. The
 * portfolio click changes the presenter's params directly, while period, type and settings only
 * open their selectors. Events name the symbol of the params current at each click.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import app.core.ChartData
import app.core.ChartDataSource
import app.core.ChartPeriodClickEvent
import app.core.ChartStudyPresenter
import app.core.EventBusImpl
import app.core.Feed
import app.core.IconRes
import app.core.ItemTouchListener
import app.core.ManagerHolder
import app.core.SymbolChartData
import app.core.toObservable
import com.fenvetro.aurora.mobile.android.analytics.Events.Instrument.Details.Chart.PortfolioChange
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics.ChartType
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The quote details chart: the symbol's details feed, the chart settings of the study presenter
 * and the portfolio feeds, and the header buttons (period, type and studies open their selectors,
 * portfolio cycles what is drawn).
 */
class ChartExchangeImpl(
    private val symbolDetailsFeed: Feed,
    private val positionFeed: Feed,
    private val orderFeed: Feed,
    private val accountFeed: Feed,
    private val chartDataHolder: ChartStudyPresenter,
    private val openStudySettings: () -> Unit,
    private val openChartTypeSelector: () -> Unit,
    private val openChartPeriodSelector: () -> Unit,
) : ChartExchange {

    /**
     * A publish subject: subscribers get only the messages pushed after they subscribe.
     */
    private val messages = PublishSubject.create<StringContainer>()
    /**
     * Handed out as the chart's portfolio item touch listener.
     */
    private val portfolio = EventBusImpl()
    private val chartTypes = SymbolChartData()

    /** The chart draws no portfolio items of its own: the lists are taken and nothing is placed. */
    private val chartController = object : ChartDataSource {
        // Since the size is 0, no index is valid and every lookup throws.
        override fun getItem(index: Int) = throw IndexOutOfBoundsException("no item at $index")
        override fun getSize(): Int = 0
        override fun updateLists(accounts: MutableList<Any?>?, positions: MutableList<Any?>?, orders: MutableList<Any?>?) {}
        override fun onChartParamsChanged() {}
        override fun onSettingsChanged() {}
        override fun onOptionsChanged() {}
        override fun onProtectionsViewModeChanged(mode: ChartParams.ProtectionsViewMode?) {}
        override fun onPortfolioViewModeChanged(mode: PortfolioViewMode?) {}
        override fun onDataStateChanged() {}
        override fun onPreferencesChanged() {}
        override fun onDisplayChanged() {}
        override fun onRefreshRequested() {}
        override fun onChartProfileChanged() {}
        override fun onSaveRequested() {}
    }

    /**
     * Read at each use, so events name the instrument the chart shows at click time.
     */
    private val symbol: String
        get() = chartDataHolder.chartParams.instrument.symbol

    override fun getMessages(): Observable<StringContainer> = messages

    override fun getChartController(): ChartDataSource = chartController

    /** The state of the chart params now, then a new one on each refresh of them. */
    override fun getChartConfiguration(): Observable<ChartExchange.ChartConfigurationState> =
        (chartDataHolder.refreshChannel as Observable<*>).map {
            // The refresh value itself is ignored; the params are read when it arrives, so each
            // state reflects the latest params.
            val params = chartDataHolder.chartParams
            // The period text comes from the indicator formatting the aggregation period; the
            // other two fields are icon resources.
            ChartExchange.ChartConfigurationState(
                params.createIndicator().formatPeriod(params.aggregationPeriod),
                portfolioIcon(params.portfolioViewMode),
                chartTypeIcon(params.chartType)
            )
        }

    /**
     * Only symbol details results pass; any other message on the feed is dropped.
     */
    override fun getData(): Observable<Any> = symbolDetailsFeed.toObservable().filter { it is SymbolDetailsResultTO }

    /**
     * Emits once each feed has answered, then on every change of any of them; only working
     * and pending orders reach the chart.
     */
    override fun getPortfolioData(): Observable<ChartExchange.PortfolioDataState> = Observable.combineLatest(
        positionFeed.toObservable().ofType(PositionResponseTO::class.java).map { it.positions as List<Any> },
        orderFeed.toObservable().ofType(OrderResponseTO::class.java).map { response ->
            (response.orders as List<*>).filterIsInstance<OrderTO>().filter {
                // Orders in any other status are dropped; entries that are not OrderTO were
                // already dropped by filterIsInstance.
                it.status == OrderStatusEnum.WORKING || it.status == OrderStatusEnum.PENDING
            }
        },
        accountFeed.toObservable().ofType(AccountsResponseTO::class.java).map { it.accounts as List<Any> }
    ) { positions, orders, accounts -> ChartExchange.PortfolioDataState(positions, orders, accounts) }

    /**
     * The event is tracked before the selector opens.
     */
    override fun onPeriodClick() {
        ManagerHolder.registry.track(ChartPeriodClickEvent(symbol))
        openChartPeriodSelector()
    }

    /**
     * Each click cycles NONE to ORDERS to POSITIONS and back to NONE; ORDER_AND_POSITIONS is left
     * as it is.
     */
    override fun onPortfolioClick() {
        // The old mode is kept for the event. For example, ORDERS becomes POSITIONS, and the event
        // reports POSITIONS with ORDERS as the previous mode.
        val oldMode = chartDataHolder.chartParams.portfolioViewMode
        // Any mode outside the three-step cycle yields null and returns early, so neither the
        // params nor analytics change.
        val mode = when (oldMode) {
            PortfolioViewMode.NONE -> PortfolioViewMode.ORDERS
            PortfolioViewMode.ORDERS -> PortfolioViewMode.POSITIONS
            PortfolioViewMode.POSITIONS -> PortfolioViewMode.NONE
            else -> null
        } ?: return
        chartDataHolder.chartParams.portfolioViewMode = mode
        ManagerHolder.registry.track(PortfolioChange(symbol, mode.toPortfolioEvent(), oldMode.toPortfolioEvent()))
    }

    override fun getPortfolio(): ItemTouchListener = portfolio

    override fun onChartTypeClick() = openChartTypeSelector()

    override fun getChartTypes(): ChartData = chartTypes

    override fun getIndicators(): ChartStudyPresenter = chartDataHolder

    override fun onSettingsClick() = openStudySettings()

    /**
     * NONE gives 0 instead of an icon; every other mode, ORDER_AND_POSITIONS included, gives the
     * portfolio icon.
     */
    private fun portfolioIcon(mode: PortfolioViewMode): Int =
        if (mode == PortfolioViewMode.NONE) 0 else IconRes.portfolio

    /**
     * Candle and bar have their own icons; every other chart type shows the line icon.
     */
    private fun chartTypeIcon(type: ChartType): Int = when (type) {
        ChartType.TYPE_CANDLE -> IconRes.ic_candle
        ChartType.TYPE_BAR -> IconRes.ic_bar
        else -> IconRes.ic_line
    }

    /** Both NONE and ORDER_AND_POSITIONS are reported as NONE. */
    private fun PortfolioViewMode.toPortfolioEvent(): PortfolioChange.Portfolio = when (this) {
        PortfolioViewMode.ORDERS -> PortfolioChange.Portfolio.ORDERS
        PortfolioViewMode.POSITIONS -> PortfolioChange.Portfolio.POSITIONS
        else -> PortfolioChange.Portfolio.NONE
    }
}
