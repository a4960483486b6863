/*
 * Draws one chart-period row and defines the nine row kinds. Each ChartPeriodItem subclass fixes a
 * label string resource and carries only a selected flag. bind turns these into the row's text and
 * its selected state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import androidx.annotation.StringRes
import app.core.ChartPeriodBinding
import app.core.StringResources
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class ChartPeriodViewHolder(
    private val binding: ChartPeriodBinding
) : OptionViewHolder(binding.root) {

    override fun bind(item: OptionItem) {
        // This narrows to ChartPeriodItem, so any other OptionItem throws ClassCastException.
        bind(item as ChartPeriodItem)
    }

    fun bind(item: ChartPeriodItem) =
        with(binding) {
            // The base OptionViewHolder binding runs before the row's own text and selected state
            // are set.
            super.bind(item)
            tvPeriod.setText(item.labelRes)
            tvPeriod.isSelected = item.selected
        }

    /**
     * Each subclass passes its selected value up as isChecked. Because the subclasses are data
     * classes, equality depends on subclass and flag alone: Minute5(true) equals Minute5(true) but
     * not Minute5(false).
     */
    sealed class ChartPeriodItem(
        isChecked: Boolean,
        @StringRes val labelRes: Int
    ) : OptionItem(isChecked) {
        data class Minute1(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_minute_1)
        data class Minute5(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_minute_5)
        data class Minute15(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_minute_15)
        data class Minute30(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_minute_30)
        data class Hour1(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_hour_1)
        data class Hour4(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_hour_4)
        data class Day1(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_day_1)
        data class Week1(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_week_1)
        data class Month1(override val selected: Boolean) : ChartPeriodItem(selected, StringResources.chart_period_month_1)
    }

}
