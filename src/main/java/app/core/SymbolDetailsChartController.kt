package app.core

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.position.details.event.OpenModifyPositionFragmentEvent
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The chart of a details header: the symbol's candles from [symbolFeed], drawn with [chartParams],
 * and the screen's order ([mode] ORDERS) or position (POSITIONS) placed on it at its price. Touches
 * on that item come back from the chart's portfolio bus as events: the order or position, the price
 * under the finger and the chart's action (1 a drag starts, 2 it moves, 3 it ends; 0 a position is
 * picked), for [handler].
 */
class SymbolDetailsChartController(
    private val symbolFeed: Feed,
    positionObservable: Observable<PositionTO>,
    orderObservable: Observable<OrderTO>,
    accountObservable: Observable<AccountTO>,
    private val chartParams: ChartStudyPresenter,
    mode: ChartParams.PortfolioViewMode,
    private val handler: ChartEvents.Handler = ChartEvents.Handler { _, _, _ -> },
) : ChartController {
    private val chartData = SymbolChartData()
    private val portfolio = EventBusImpl()
    private var placed: List<ChartItem> = emptyList()
    private val placedSource: Observable<List<ChartItem>> = when (mode) {
        ChartParams.PortfolioViewMode.ORDERS -> orderObservable.map { listOf(item(it, it.createdTime, it.price, 1)) }
        ChartParams.PortfolioViewMode.POSITIONS -> positionObservable.map { listOf(item(it, it.openingTime, it.price, 0)) }
        else -> Observable.never()
    }
    private val items = object : ChartDataSource {
        override fun getItem(index: Int): ChartItem = placed[index]

        override fun getSize(): Int = placed.size

        override fun updateLists(accounts: MutableList<Any?>?, positions: MutableList<Any?>?, orders: MutableList<Any?>?) {}

        // The placed item follows the screen's feed, not the chart's parameters.
        override fun onChartParamsChanged() {}
        override fun onSettingsChanged() {}
        override fun onOptionsChanged() {}
        override fun onProtectionsViewModeChanged(mode: ChartParams.ProtectionsViewMode?) {}
        override fun onPortfolioViewModeChanged(mode: ChartParams.PortfolioViewMode?) {}
        override fun onDataStateChanged() {}
        override fun onPreferencesChanged() {}
        override fun onDisplayChanged() {}
        override fun onRefreshRequested() {}
        override fun onChartProfileChanged() {}
        override fun onSaveRequested() {}
    }

    override fun getChartData(): ChartData = chartData

    override fun getChartPresenter(): ChartStudyPresenter = chartParams

    override fun getChartController(): ChartDataSource = items

    override fun getPortfolio(): ItemTouchListener = portfolio

    /**
     * A change of the placed item re-sends the last details, so the chart lays its items out again.
     * The feeds answer on the session's thread: the chart's views take the details (and the placed
     * items) on the main thread.
     */
    override fun getData(): Observable<Any> = Observable.combineLatest(
        symbolFeed.toObservable().filter { it is SymbolDetailsResultTO },
        placedSource.startWith(emptyList<ChartItem>())
    ) { details, items -> details to items }
        .observeOn(AndroidSchedulers.mainThread())
        .map { (details, items) -> placed = items; details }

    override fun chartEvents(): Observable<ChartEvents.Event> = Observable.create { emitter ->
        val listener = ChartFeatureHost { event ->
            when (event) {
                is ChartOrderEditEvent -> emitter.onNext(ChartEvents.Event(event.order.item.source, Decimal.toDouble(event.time), event.mode))
                is OpenModifyPositionFragmentEvent -> emitter.onNext(ChartEvents.Event(event.position, Double.NaN, 0))
                else -> return@ChartFeatureHost false
            }
            true
        }
        portfolio.addListener(listener)
        emitter.setCancellable { portfolio.removeListener(listener) }
    }

    override fun eventHandler(): ChartEvents.Handler = handler

    private fun item(source: Any, time: Long, price: Long, type: Int) = object : ChartItem {
        override fun getTime() = time
        override fun getValue() = Decimal.toDouble(price)
        override fun getUpperValue() = Double.NaN
        override fun getLowerValue() = Double.NaN
        override fun getType() = type
        override fun getSource() = source
    }
}
