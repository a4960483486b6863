/*
 * A range picker built on the shared confirmation selector dialog. It supplies a RangeAdapter
 * whose callback passes the picked id to the exchange and closes the sheet. It also sets its own
 * title.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.studies.base

import android.os.Bundle
import android.view.View
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.BottomConfirmationSelectorDialog
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.ConfirmationAdapter
import com.fenvetro.aurora.mobile.android.R

/**
 * Bottom sheet that lets the user pick a range and passes the choice to the exchange.
 */
class RangeSelectorDialog(
    private val exchange: RangeSelectorExchange
) : BottomConfirmationSelectorDialog(exchange) {
    override fun createAdapter(): ConfirmationAdapter {
        // The id goes to the exchange before the sheet closes, so one tap both picks a range and
        // dismisses.
        return RangeAdapter { selectedId ->
            exchange.select(selectedId)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the base dialog has already set up its view
        // before the title is written.
        binding.title.text = getString(R.string.range_selector_title)
    }
}
