/*
 * Shows the ranges in the base bottom selector dialog with a studies-list title and the range
 * adapter; tapping a row hands it to the RangeSource and closes the dialog.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.os.Bundle
import android.view.View
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionAdapter

class RangeSelectorDialog(private val exchange: RangeSource) : BottomConfirmationSelectorDialog(exchange) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = getString(R.string.studies_bottom_list)
    }

    override fun createAdapter(): OptionAdapter {
        return RangeSelectorAdapter { item ->
            exchange.selectItem(item)
            dismiss()
        }
    }
}
