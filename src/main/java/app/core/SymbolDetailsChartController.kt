package app.core

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO

/**
 * The chart of a details header: the symbol's candles from [symbolFeed], drawn with [chartParams].
 * The header's chart is for looking only: nothing is placed on it to be dragged, so it reports no
 * item events.
 */
class SymbolDetailsChartController(
    private val symbolFeed: Feed,
    positionObservable: Observable<PositionTO>,
    orderObservable: Observable<OrderTO>,
    accountObservable: Observable<AccountTO>,
    private val chartParams: ChartStudyPresenter,
    mode: ChartParams.PortfolioViewMode,
) : ChartController {
    private val chartData = SymbolChartData()
    private val items = object : ChartDataSource {
        override fun getItem(index: Int): ChartItem = throw IndexOutOfBoundsException("no item at $index")

        override fun getSize(): Int = 0

        override fun updateLists(first: MutableList<Any?>?, second: MutableList<Any?>?, third: MutableList<Any?>?) {}

        // The chart's parameter changes need nothing from a source without items.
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

    override fun getData(): Observable<Any> = symbolFeed.toObservable().filter { it is SymbolDetailsResultTO }

    override fun chartEvents(): Observable<ChartEvents.Event> = Observable.never()

    override fun eventHandler(): ChartEvents.Handler = ChartEvents.Handler { _, _, _ -> }
}
