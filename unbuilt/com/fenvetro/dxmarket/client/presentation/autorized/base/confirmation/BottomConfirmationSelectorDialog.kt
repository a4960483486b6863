/*
 * Base bottom sheet that lists items from a SearchInstrumentState in an adapter that each subclass
 * supplies. onCreateView inflates the layout, and the viewBinding delegate binds to that view
 * lazily. onViewCreated then attaches the adapter and passes every emission of items() to
 * adapter.update until the view lifecycle is destroyed. onStart sets the sheet height, once the
 * dialog and its sheet view exist.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.DialogBottomSelectorBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.LayoutIds
import q.ViewIds

abstract class BottomConfirmationSelectorDialog(
    private val exchange: SearchInstrumentState
) : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogBottomSelectorBinding::bind)

    abstract fun createAdapter(): ConfirmationAdapter

    // Limits the sheet to 80% of the screen height.
    private fun adjustSheetHeight() {
        // Returns without change if the dialog or its sheet view is missing. On a screen 2000
        // pixels tall, the value passed on is 1600.
        val bottomSheet = dialog?.findViewById<View>(ViewIds.design_bottom_sheet) ?: return
        val displayMetrics = requireActivity().resources.displayMetrics
        val height = (displayMetrics.heightPixels * 0.8).toInt()

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.Q(height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialog_bottom_selector, container, false)
    }

    override fun onStart() {
        super.onStart()
        adjustSheetHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = createAdapter()
        binding.list.adapter = adapter

        // The subscription is made for each view, paired with the adapter created just above for
        // that view.
        exchange.items()
            .subscribe {
                adapter.update(it)
            }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        binding.closeButton.setOnClickListener { dismiss() }
    }
}
