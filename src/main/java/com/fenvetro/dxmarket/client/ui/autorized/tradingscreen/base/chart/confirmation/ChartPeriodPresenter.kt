/*
 * Turns chart settings into the nine period options, and turns a picked option back into a
 * ChartPeriod. Each ChartStyleAndPeriod that chartParams emits passes through mapToItems,
 * buildItemsFor and buildItems and becomes a new list. In that list only the entry for the current
 * period is marked. select narrows the picked item, then notifySelected converts it and calls
 * selectChartPeriod.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import app.core.ChartPeriod
import app.core.ChartStyleAndPeriod
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class ChartPeriodPresenter(
    chartParams: Observable<ChartStyleAndPeriod>,
    private val selectChartPeriod: (ChartPeriod) -> Unit
) : ChartPeriodContract {

    /**
     * Nothing is cached, so every upstream emission produces a fresh list. Only the period field
     * of the settings is read.
     */
    override val periodItems: Observable<List<OptionViewHolder.OptionItem>> =
        chartParams.map(::mapToItems)

    private fun mapToItems(chartSettings: ChartStyleAndPeriod) =
        buildItemsFor(chartSettings)

    override fun select(item: OptionViewHolder.OptionItem) {
        // Any OptionItem that is not a ChartPeriodItem throws ClassCastException here.
        notifySelected(item as ChartPeriodViewHolder.ChartPeriodItem)
    }

    fun buildItemsFor(chartSettings: ChartStyleAndPeriod) =
        buildItems(chartSettings.period)

    fun buildItems(period: ChartPeriod) =
        mutableListOf<OptionViewHolder.OptionItem>().apply {
            add(ChartPeriodViewHolder.ChartPeriodItem.Minute1(period == ChartPeriod.Min1))
            add(ChartPeriodViewHolder.ChartPeriodItem.Minute5(period == ChartPeriod.Min5))
            add(ChartPeriodViewHolder.ChartPeriodItem.Minute15(period == ChartPeriod.Min15))
            add(ChartPeriodViewHolder.ChartPeriodItem.Minute30(period == ChartPeriod.Min30))
            add(ChartPeriodViewHolder.ChartPeriodItem.Hour1(period == ChartPeriod.Hour1))
            add(ChartPeriodViewHolder.ChartPeriodItem.Hour4(period == ChartPeriod.Hour4))
            add(ChartPeriodViewHolder.ChartPeriodItem.Day1(period == ChartPeriod.Day))
            add(ChartPeriodViewHolder.ChartPeriodItem.Week1(period == ChartPeriod.Week))
            add(ChartPeriodViewHolder.ChartPeriodItem.Month1(period == ChartPeriod.Month))
        }

    fun notifySelected(item: ChartPeriodViewHolder.ChartPeriodItem) {
        // No else branch is needed because ChartPeriodItem is sealed. A new subclass breaks
        // compilation here but not in buildItems, so buildItems needs a matching add by hand.
        val period = when (item) {
            is ChartPeriodViewHolder.ChartPeriodItem.Minute1 -> ChartPeriod.Min1
            is ChartPeriodViewHolder.ChartPeriodItem.Minute5 -> ChartPeriod.Min5
            is ChartPeriodViewHolder.ChartPeriodItem.Minute15 -> ChartPeriod.Min15
            is ChartPeriodViewHolder.ChartPeriodItem.Minute30 -> ChartPeriod.Min30
            is ChartPeriodViewHolder.ChartPeriodItem.Hour1 -> ChartPeriod.Hour1
            is ChartPeriodViewHolder.ChartPeriodItem.Hour4 -> ChartPeriod.Hour4
            is ChartPeriodViewHolder.ChartPeriodItem.Day1 -> ChartPeriod.Day
            is ChartPeriodViewHolder.ChartPeriodItem.Week1 -> ChartPeriod.Week
            is ChartPeriodViewHolder.ChartPeriodItem.Month1 -> ChartPeriod.Month
        }
        selectChartPeriod(period)
    }

}
