/*
 * Shows a bottom sheet where the user edits the palette stored under the model's settings key. The
 * message names a key read from the fragment arguments, and PaletteBinder attaches the palette
 * editor to the inflated view. The close button and cancelling both end in dismiss(). dismiss()
 * converts the model's current palette to a value, stores it under the model's key and then
 * notifies the model.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.studies.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.DialogPaletteConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import shared.PaletteBinder
import shared.PaletteConfirmationExchange
import shared.PaletteConverter

class PaletteConfirmationDialog(
    private val exchange: PaletteConfirmationExchange
) : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogPaletteConfirmationBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_palette_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments() throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        binding.message.text = getString(R.string.palette_confirmation_message, MigrationKey.fromBundle(requireArguments()).name)
        binding.closeButton.setOnClickListener { dismiss() }
        PaletteBinder(requireContext(), view, exchange.model(), { true })
    }

    // Back, a tap outside and a swipe down cancel the sheet without calling dismiss().
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Sending cancel through dismiss() means a back press, an outside tap or a swipe also
        // saves the palette and notifies the model.
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()

        // Write the current palette back before the model is notified.
        PaletteConverter()
            .toValue(exchange.model().palette())
            .let { exchange.model().settings().editor().forKey(exchange.model().key()).setValue(it) }

        // This runs after the editor write, so listeners that read the settings see the saved
        // palette.
        exchange.model().notifyChanged()
    }
}
