/*
 * A bottom selector for the chart type that uses a CandleTypeAdapter. A tap reports the choice to
 * the exchange and then dismisses the dialog.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.confirmation

import android.os.Bundle
import android.view.View
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.BottomConfirmationSelectorDialog
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.ConfirmationAdapter
import q.StringIds

class ChartTypeSelectorDialog(
    private val exchange: CandleTypeSelectorExchange
) : BottomConfirmationSelectorDialog(exchange) {
    override fun createAdapter(): ConfirmationAdapter = CandleTypeAdapter {
        exchange.onSelected(it)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the base class has finished its own view setup, so this title is the one that
        // stays.
        binding.title.text = getString(StringIds.chartTypeTitle)
    }
}
