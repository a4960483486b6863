/*
 * Turns chart parameters into nine period options with the current one flagged, and turns a picked
 * option back into a ChartPeriod that is passed to selectChartPeriod. Because items is built by
 * mapping chartParams through itemsFor, the list is rebuilt from each params value and never held
 * separately.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation

import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation.PeriodItem.Option
import q.ChartParams
import q.ChartPeriod
import q.LV

class ChartPeriodSelectorExchangeImpl(
    chartParams: LV<ChartParams>,
    private val selectChartPeriod: (ChartPeriod) -> Unit
) : ChartPeriodSelectorExchange {
    override val items: LV<List<Option>> = chartParams.map(::itemsFor)

    private fun itemsFor(params: ChartParams): List<Option> {
        return buildPeriodItems(params.period)
    }

    /**
     * The order is fixed from one minute to one month, and an option is flagged only when it
     * equals period. For example, FourHours flags only the sixth entry. A period matching none of
     * the nine leaves all of them unflagged.
     */
    fun buildPeriodItems(period: ChartPeriod): List<Option> = ArrayList<Option>().apply {
        add(Option.OneMinute(period == ChartPeriod.OneMinute))
        add(Option.FiveMinutes(period == ChartPeriod.FiveMinutes))
        add(Option.FifteenMinutes(period == ChartPeriod.FifteenMinutes))
        add(Option.ThirtyMinutes(period == ChartPeriod.ThirtyMinutes))
        add(Option.OneHour(period == ChartPeriod.OneHour))
        add(Option.FourHours(period == ChartPeriod.FourHours))
        add(Option.OneDay(period == ChartPeriod.OneDay))
        add(Option.OneWeek(period == ChartPeriod.OneWeek))
        add(Option.OneMonth(period == ChartPeriod.OneMonth))
    }

    /**
     * The when is used as an argument, so it must cover every Option subtype; adding an option
     * means adding a branch here as well as in buildPeriodItems.
     */
    override fun onSelected(item: Option) {
        selectChartPeriod(
            when (item) {
                is Option.OneMinute -> ChartPeriod.OneMinute
                is Option.FiveMinutes -> ChartPeriod.FiveMinutes
                is Option.FifteenMinutes -> ChartPeriod.FifteenMinutes
                is Option.ThirtyMinutes -> ChartPeriod.ThirtyMinutes
                is Option.OneHour -> ChartPeriod.OneHour
                is Option.FourHours -> ChartPeriod.FourHours
                is Option.OneDay -> ChartPeriod.OneDay
                is Option.OneWeek -> ChartPeriod.OneWeek
                is Option.OneMonth -> ChartPeriod.OneMonth
            }
        )
    }
}
