/*
 * Builds the instrument header for the symbol details screen and the chart controller behind it.
 * Account, position, order and the symbol feed's SymbolDetailsResultTO items are combined into a
 * DetailsChartHeader.State with formatted ask and bid and a chart state. A ChartStudyPresenter is
 * configured for a gradient area chart over one day of five-minute bars, fed by
 * SymbolDetailsChartRequester on the same feed. It is handed, with the same streams, to
 * SymbolDetailsChartController. Position and order default to one empty transfer object each, so
 * the header can appear without them.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import android.content.Context
import app.core.ChartController
import app.core.ChartEvents
import app.core.ChartStudyPresenter
import app.core.DataHost
import app.core.Feed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core.PriceFormatter
import app.core.SymbolDetailsChartController
import app.core.toObservable
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.quote.details.SymbolDetailsChartRequester
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.mobile.dx.library.pipstextview.PipsText

class SymbolDetailsHeaderPresenter(
    private val symbolFeed: Feed,
    context: Context,
    accountObservable: Observable<AccountTO>,
    positionObservable: Observable<PositionTO> = Observable.just(PositionTO()),
    orderObservable: Observable<OrderTO> = Observable.just(OrderTO()),
    private val mode: ChartParams.PortfolioViewMode,
    private val instrumentSymbol: String,
    chartItemHandler: ChartEvents.Handler = ChartEvents.Handler { _, _, _ -> }
) : AuthorizedScreen<DetailsChartHeader.State> {

    /**
     * The header is rebuilt whenever any of the four sources emits, and nothing is emitted until
     * each has emitted at least once. The feeds answer on the session's thread: the header's
     * views take it on the main thread.
     */
    private val headerObservable = Observable.combineLatest(
        accountObservable,
        positionObservable,
        orderObservable,
        symbolFeed.toObservable().ofType(SymbolDetailsResultTO::class.java),
        ::buildHeader
    ).observeOn(AndroidSchedulers.mainThread())

    // Runs again on every combined emission and always creates a fresh State.
    private fun buildHeader(
        account: AccountTO,
        position: PositionTO,
        order: OrderTO,
        symbol: SymbolDetailsResultTO
    ): DetailsChartHeader.State {
        val contractName = symbol.quote.instrument.name
        val instrumentName = symbol.quote.instrument.description
        // Ask and bid share the instrument's precision and End direction, so they line up digit
        // for digit.
        val askPrice = PriceFormatter.formatPips(symbol.quote.ask, symbol.quote.instrument.precision, PipsText.Direction.End)
        val bidPrice = PriceFormatter.formatPips(symbol.quote.bid, symbol.quote.instrument.precision, PipsText.Direction.End)
        // A chart equal to ChartTO.DEFAULT shows a placeholder. Any other chart carries all four
        // inputs, with the account wrapped in a one-element list.
        val chartState = when (symbol.chart) {
            ChartTO.DEFAULT -> DetailsChartHeader.ChartState.Placeholder
            else -> {
                DetailsChartHeader.ChartState.ChartData(
                    listOf(account),
                    position,
                    order,
                    symbol
                )
            }
        }
        return DetailsChartHeader.State(
            contractName,
            instrumentName,
            askPrice,
            bidPrice,
            chartState
        )
    }

    // The context must implement DataHost, or this cast throws. The public value is the presenter
    // itself. Inside apply, the presenter receiver is searched first for chartParams.
    val chartParams = ChartStudyPresenter(context as DataHost).apply {
        // Called before the assignments below, so these settings come after whatever it restores.
        restoreSavedState()
        chartParams.apply {
            chartType = ChartMetrics.ChartType.TYPE_GRADIENT_AREA
            portfolioViewMode = mode
            protectionsViewMode = ChartParams.ProtectionsViewMode.SHOW_PROTECTIONS
            setAggregationAndRange(ChartAggregationPeriodEnum.MIN5, ChartRangeEnum.DAY1)
            state = 2
            instrument = InstrumentTO().let {
                it.symbol = instrumentSymbol
                it
            }
            // Chart data comes from the same symbolFeed that drives the header.
            setDataConsumer(SymbolDetailsChartRequester(symbolFeed))
        }
    }
    // Declared after chartParams because properties initialise in order. If it were moved above,
    // it would receive an uninitialised chartParams. Position and order streams are subscribed
    // here as well as in the header.
    private val chartController = SymbolDetailsChartController(
        symbolFeed,
        positionObservable,
        orderObservable,
        accountObservable,
        chartParams,
        mode,
        chartItemHandler
    )

    override fun getState(): Observable<DetailsChartHeader.State> = headerObservable
    override fun getPresenter(): ChartController = chartController
}
