/*
 * Reuses OptionAdapter's item handling and selection callback and changes only the rows: each is a
 * RangeViewHolder over the chart-period layout, inflated without attaching so the list can add it
 * itself.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ChartPeriodBinding
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionAdapter
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class RangeSelectorAdapter(onItemSelected: (OptionViewHolder.OptionItem) -> Unit) : OptionAdapter(onItemSelected) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RangeViewHolder {
        return RangeViewHolder(ChartPeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
