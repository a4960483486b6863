/*
 * A bottom sheet for choosing the chart type. After the base setup it sets the sheet title and
 * fills the rows through ChartTypeAdapter. On a tap it hands the item to the contract and then
 * closes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import android.os.Bundle
import android.view.View
import app.core.StringResources
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class ChartTypeSelectorDialog(
    private val exchange: ChartTypeContract
) : BottomConfirmationSelectorDialog(exchange) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(getString(StringResources.chart_bottom_sheet_candle_type_title))
    }

    override fun createAdapter() =
        ChartTypeAdapter(::onItemSelected)

    private fun onItemSelected(
        it: OptionViewHolder.OptionItem
    ) {
        exchange.select(it as ChartTypeViewHolder.ChartTypeItem)
        // The sheet is dismissed only after select returns, so the chosen type is forwarded before
        // it closes.
        dismiss()
    }

}
