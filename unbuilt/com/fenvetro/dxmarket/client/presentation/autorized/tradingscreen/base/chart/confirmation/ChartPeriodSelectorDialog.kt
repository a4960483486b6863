/*
 * A bottom selector for the chart period that reuses the base confirmation dialog with a
 * PeriodAdapter, and hides the header's title and divider.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation

import android.os.Bundle
import android.view.View
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.BottomConfirmationSelectorDialog
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.ConfirmationAdapter
import q.hide

class ChartPeriodSelectorDialog(
    private val exchange: ChartPeriodSelectorExchange
) : BottomConfirmationSelectorDialog(exchange) {
    override fun createAdapter(): ConfirmationAdapter = PeriodAdapter {
        exchange.onSelected(it)
        // Dismisses only after onSelected has run, so the choice is reported before the dialog
        // closes.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            title.hide()
            divider.hide()
        }
    }
}
