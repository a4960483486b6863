package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.PlotColorConverter
import app.core.DialogPaletteConfirmationBinding
import app.core.PaletteConfirmationDialogArgs
import app.core.PaletteExchange
import com.fenvetro.aurora.mobile.android.R
import app.core.StudyPlotPickerView
import app.core.UiEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO

class PaletteConfirmationDialog(private val exchange: PaletteExchange): BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogPaletteConfirmationBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_palette_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the dialog was shown without arguments, since requireArguments demands them.
        binding.commonLayout2.title.text = getString(R.string.studies_bottom_title, PaletteConfirmationDialogArgs.fromBundle(requireArguments()).plotName)
        binding.commonLayout2.closeButton.setOnClickListener(this::onCloseClicked)
        // This listener accepts every event by returning true.
        val lambda: (UiEvent) -> Boolean = { true }
        StudyPlotPickerView(requireContext(), view, exchange.chartDataHolder, lambda)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    // Back, a tap outside and a swipe down cancel the sheet without calling dismiss().
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    /**
     * Every close path, including the close button, ends here, so the picked plot colour is written
     * back and the chart redrawn after each close.
     */
    override fun dismiss() {
        super.dismiss()
        // The holder's colorPosition is converted before use, while the plotIndex is passed unchanged.
        var color: Int = PlotColorConverter().convert(exchange.chartDataHolder.colorPosition)

        (exchange.chartDataHolder.currentStudy.description.plots[exchange.chartDataHolder.plotIndex] as StudyPlotTO).color = color
        exchange.chartDataHolder.invalidateChart()
    }
}
