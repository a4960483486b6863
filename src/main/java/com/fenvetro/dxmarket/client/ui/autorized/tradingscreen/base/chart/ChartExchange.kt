/*
 * Declares what the chart fragment needs from whatever drives it. That is streams for the toolbar
 * configuration, portfolio lists and messages, the chart data source to feed, and one callback for
 * each toolbar button.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import androidx.annotation.DrawableRes
import app.core.ChartData
import app.core.ChartDataSource
import app.core.ChartStudyPresenter
import app.core.ItemTouchListener
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import io.reactivex.Observable

interface ChartExchange {
    fun getMessages(): Observable<StringContainer>

    fun getChartController(): ChartDataSource

    fun getChartConfiguration(): Observable<ChartConfigurationState>

    fun getData(): Observable<Any>

    fun getPortfolioData(): Observable<PortfolioDataState>

    fun onPeriodClick()

    fun onPortfolioClick()

    fun getPortfolio(): ItemTouchListener

    fun onChartTypeClick()

    fun getChartTypes(): ChartData

    fun getIndicators(): ChartStudyPresenter

    fun onSettingsClick()

    /**
     * Holds everything the chart toolbar shows; portfolio and chartType are drawable ids passed
     * straight to setImageResource.
     */
    data class ChartConfigurationState(val period: CharSequence,
                                       @DrawableRes val portfolio: Int,
                                       @DrawableRes val chartType: Int)

    /**
     * The lists are untyped. ChartFragment passes them on as accounts, positions, orders, which is
     * not their declaration order.
     */
    data class PortfolioDataState(val positions: List<Any>,
                                  val orders: List<Any>,
                                  val accounts: List<Any>)
}
