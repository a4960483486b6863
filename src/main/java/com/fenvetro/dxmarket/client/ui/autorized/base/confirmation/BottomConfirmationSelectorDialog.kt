/*
 * Base bottom sheet that lists options taken from a ConfirmationHandler's state stream.
 * onCreateView inflates the layout. onViewCreated installs the subclass's adapter and pushes each
 * emitted list into it. onStart caps the sheet's height at 80% of the display.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.BottomSheetIds
import app.core.bindTo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.R
import app.core.DialogBottomSelectorBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomConfirmationSelectorDialog(
    private val exchange: ConfirmationHandler
) : BottomSheetDialogFragment() {

    protected val binding by viewBinding(DialogBottomSelectorBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_bottom_selector, container, false)
    }

    abstract fun createAdapter(): OptionAdapter

    override fun onStart() {
        super.onStart()
        // Done in onStart, after the dialog exists. Each start applies the cap again.
        applyHeightLimit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view creation makes a new adapter and a new subscription, so a recreated view
        // starts from the stream's next emission.
        val adapter = createAdapter()
        binding.optionList.adapter = adapter
        exchange.state.subscribe(adapter::update).bindTo(viewLifecycleOwner.lifecycle)
        binding.closeButton.setOnClickListener { dismiss() }
    }

    private fun applyHeightLimit() {
        // Does nothing if there is no dialog or no sheet view with that id.
        dialog?.findViewById<View>(BottomSheetIds.bottomSheet)?.let {
            // For example, a 2000-pixel-tall display gives a maximum of 1600 pixels. toInt drops
            // any fraction.
            val maxHeight = (requireActivity().resources.displayMetrics.heightPixels * 0.8).toInt()
            BottomSheetBehavior.from(it).setMaxHeight(maxHeight)
        }
    }
}
