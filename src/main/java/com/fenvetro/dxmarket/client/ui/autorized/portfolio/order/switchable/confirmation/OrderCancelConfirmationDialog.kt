/*
 * A bottom sheet that draws the states of a SwitchableOrderConfirmation and sends the confirm
 * press back to it. In onViewCreated it subscribes to the state stream for the view lifecycle.
 * update then toggles the progress indication, the button and one or two description lines, or
 * reports an error and closes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.R
import app.core.DialogOrderCancelConfirmationBinding
import app.core.HiltBottomSheetDialogFragment
import app.core.StringResources
import app.core.StyledText
import app.core.applyStyledText
import app.core.bindTo
import app.core.hide
import app.core.ignore
import app.core.show

class OrderCancelConfirmationDialog(
    private val exchange: SwitchableOrderConfirmation
) : HiltBottomSheetDialogFragment() {

    private val binding: DialogOrderCancelConfirmationBinding by viewBinding(DialogOrderCancelConfirmationBinding::bind)

    /**
     * This must be assigned before an Error state arrives, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notifier: Notifier

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_order_cancel_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is tied to viewLifecycleOwner rather than to the fragment, because
        // update writes to the view binding, which exists only while the view does.
        exchange.state.subscribe(::update).bindTo(viewLifecycleOwner.lifecycle)
        binding.header.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { exchange.confirm() }
    }

    private fun update(state: State) {
        when (state) {
            // The button is cleared and disabled so that no second confirm is sent while the
            // request is pending.
            State.Loading -> {
                binding.confirmButton.text = ""
                binding.confirmButton.isEnabled = false
                binding.indication.show()
            }
            State.Dismissed -> dismiss()
            is State.Confirmation -> {
                binding.confirmButton.isEnabled = true
                binding.indication.hide()
                binding.description1.show()
                // The second line is hidden explicitly, so a single order shows one line even if
                // an earlier render showed two.
                binding.description2.hide()
                binding.header.title.text = resources.getString(StringResources.cancelOrderTitle, state.instrumentName)
                binding.description1.applyStyledText(state.order)
            }
            is State.OcoConfirmation -> {
                binding.confirmButton.isEnabled = true
                binding.indication.hide()
                binding.description1.show()
                binding.description2.show()
                binding.header.title.text = resources.getString(StringResources.cancelOrderTitle, state.instrumentName)
                binding.description1.applyStyledText(state.order1)
                binding.description2.applyStyledText(state.order2)
            }
            is State.Error -> {
                // The container needs a context to resolve its text, and the same string is passed
                // as both the message and the details.
                val message = state.message.text(requireContext()).toString()
                notifier.error(message, details = message)
                dismiss()
            }
        }.ignore()
    }

    /**
     * Loading and Dismissed carry no data, while the other states carry what the title, the
     * description lines or the error need.
     */
    sealed class State {
        object Loading : State()
        object Dismissed : State()
        data class Error(val message: StringContainer) : State()
        data class Confirmation(val instrumentName: String, val order: StyledText) : State()
        data class OcoConfirmation(val instrumentName: String, val order1: StyledText, val order2: StyledText) : State()
    }
}
