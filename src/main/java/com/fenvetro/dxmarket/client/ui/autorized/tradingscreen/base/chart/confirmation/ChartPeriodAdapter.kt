/*
 * Gives the chart-period list its own row view by inflating a new ChartPeriodBinding for each view
 * holder. The selection callback goes to OptionAdapter unchanged.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ChartPeriodBinding
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionAdapter
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class ChartPeriodAdapter(
    onItemSelected: (OptionViewHolder.OptionItem) -> Unit
) : OptionAdapter(onItemSelected) {

    /**
     * The row is inflated with attachToRoot set to false, so the list attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChartPeriodViewHolder(
            ChartPeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

}
