/*
 * Pairs a chart with a quote; EMPTY builds one from both types' EMPTY values.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

data class MiniChartData(val chart: ChartTO, val quoteTO: QuoteTO) {

    companion object {

        val EMPTY = MiniChartData(ChartTO.EMPTY, QuoteTO.EMPTY)
    }
}
