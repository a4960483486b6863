/*
 * Checks that the chart type and period pickers, both fed the same settings stream holding Line
 * and Hour4, mark the current choice and pass the confirmed row's value to their callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import app.core.CandleType
import app.core.ChartPeriod
import app.core.ChartStyleAndPeriod
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class ChartPickersTest {

    private val settings = Observable.just(ChartStyleAndPeriod(CandleType.Line, ChartPeriod.Hour4))

    @Test fun pickersMarkTheChartsTypeAndPeriodAndReportTheOnePicked() {
        var type: CandleType? = null
        val types = ChartTypePresenter(settings) { type = it }
        val typeRows = types.state.blockingFirst()
        // With Line set, only the third of the three type rows is selected, and the second row
        // confirms as Candle, so the assertions pin the pickers' row order.
        assertEquals(listOf(false, false, true), typeRows.map { it.selected })
        types.confirm(typeRows[1])
        assertEquals(CandleType.Candle, type)

        var period: ChartPeriod? = null
        val periods = ChartPeriodPresenter(settings) { period = it }
        val periodRows = periods.state.blockingFirst()
        // Hour4 sits at index 5 and Day right after it at index 6.
        assertEquals(5, periodRows.indexOfFirst { it.selected })
        assertEquals(1, periodRows.count { it.selected })
        periods.confirm(periodRows[6])
        assertEquals(ChartPeriod.Day, period)
    }
}
