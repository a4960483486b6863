/*
 * Binds one range row after the base holder's own binding: the label shows the range text and its
 * selected state follows the item's flag.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import app.core.ChartPeriodBinding
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class RangeViewHolder (private val binding: ChartPeriodBinding) : OptionViewHolder(binding.root){

    /**
     * Casts to RangeItem, so only RangeItem rows may reach this holder.
     */
    override fun bind(item: OptionItem) {
        bind(item as RangeItem)
    }

    fun bind(item: RangeItem) {
        super.bind(item)

        with(binding) {
            tvPeriod.text = item.range
            tvPeriod.isSelected = item.selected
        }

    }


    class RangeItem(selected: Boolean, val range: String) : OptionItem(selected)
}
