/*
 * Shows a bottom sheet asking the user to confirm cancelling an order, and renders whatever State
 * the injected exchange emits. Once the view exists it subscribes to exchange.state, and the
 * buttons feed back into the exchange: Cancel only dismisses, while Confirm calls
 * exchange.close(), after which the exchange emits Loading and then Dismissed or Error.
 * Confirmation shows one order line and OcoConfirmation shows two linked ones. Error and Dismissed
 * both end the dialog.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.DialogOrderCancelConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import shared.MessageContent
import shared.TextValue
import shared.exhaustive
import shared.hide
import shared.setTextValue
import shared.show
import shared.showError

class OrderCancelConfirmationDialog(
    val exchange: OrderCloseConfirmationExchange
) : BottomSheetDialogFragment() {

    /**
     * Every screen the dialog can show. The exchange produces these values and update() turns each
     * one into view changes.
     */
    sealed class State {
        object Loading : State()
        data class Confirmation(val instrumentName: String, val order: TextValue) : State()
        data class OcoConfirmation(
            val instrumentName: String,
            val order1: TextValue,
            val order2: TextValue
        ) : State()
        data class Error(val message: StringContainer) : State()
        object Dismissed : State()
    }

    private val binding by viewBinding(DialogOrderCancelConfirmationBinding::bind)

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_order_cancel_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here rather than earlier means binding is ready when update runs. The
        // subscription is handed the view lifecycle, so it is tied to the view rather than to the
        // fragment.
        exchange.state.subscribe(::update)
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        with(binding) {
            btnCancel.setOnClickListener { dismiss() }
            btnConfirm.setOnClickListener { exchange.close() }
        }
    }
    //endregion

    private fun update(state: State) {
        with(binding) {
            when (state) {
                State.Loading -> {
                    // While a close request runs, the confirm button is blanked and disabled, so
                    // further presses cannot reach exchange.close(). The confirmation states
                    // enable it again.
                    btnConfirm.text = ""
                    btnConfirm.isEnabled = false

                    indication.show()
                }
                is State.Confirmation -> {
                    btnConfirm.isEnabled = true

                    indication.hide()
                    description1.show()
                    // A single order uses only the first line. The second is hidden so that no
                    // earlier two-line content stays visible.
                    description2.hide()

                    titleTextView.text = resources.getString(R.string.cancel_order_text, state.instrumentName)
                    description1.setTextValue(state.order)
                }
                is State.OcoConfirmation -> {
                    btnConfirm.isEnabled = true

                    indication.hide()
                    description1.show()
                    description2.show()

                    titleTextView.text = resources.getString(R.string.cancel_order_text, state.instrumentName)
                    description1.setTextValue(state.order1)
                    description2.setTextValue(state.order2)
                }
                is State.Error -> {
                    // The message is shown before dismissing, so a failed cancel closes the sheet
                    // instead of letting the user retry in place.
                    showError(MessageContent(state.message))
                    dismiss()
                }
                State.Dismissed -> {
                    dismiss()
                }
            }.exhaustive
        }
    }

}
