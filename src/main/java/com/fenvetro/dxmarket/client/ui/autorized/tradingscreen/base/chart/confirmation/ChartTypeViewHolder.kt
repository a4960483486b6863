/*
 * Draws one chart-type row with an icon and a title, and defines the three item kinds. Each kind
 * fixes a drawable and a string resource and carries only a selected flag.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.ChartTypeBinding
import app.core.IconRes
import app.core.StringResources
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class ChartTypeViewHolder(
    private val binding: ChartTypeBinding
) : OptionViewHolder(binding.root) {

    override fun bind(item: OptionItem) {
        // This narrows to ChartTypeItem, so any other OptionItem throws ClassCastException.
        bind(item as ChartTypeItem)
    }

    fun bind(item: ChartTypeItem) =
        with(binding) {
            super.bind(item)
            ivIcon.setImageResource(item.iconRes)
            // The icon and the title get the same selected state, so they highlight together.
            ivIcon.isSelected = item.selected
            tvTitle.isSelected = item.selected
            tvTitle.setText(item.labelRes)
        }

    /**
     * The resources are fixed per subclass, so data-class equality depends only on the subclass
     * and selected.
     */
    sealed class ChartTypeItem(
        isChecked: Boolean,
        @DrawableRes val iconRes: Int,
        @StringRes val labelRes: Int
    ) : OptionItem(isChecked) {
        data class Candle(override val selected: Boolean) : ChartTypeItem(selected, IconRes.ic_candle, StringResources.chart_candle_type_title)
        data class Bar(override val selected: Boolean) : ChartTypeItem(selected, IconRes.ic_bar, StringResources.chart_bar_type_title)
        data class Line(override val selected: Boolean) : ChartTypeItem(selected, IconRes.ic_line, StringResources.chart_indicator_line_major_title)
    }

}
