/*
 * Shows a bottom sheet that asks the user to confirm closing a position and draws whatever state
 * the given SwitchablePositionConfirmation emits. Once the view exists, it subscribes to
 * exchange.state and sends each state to update. The close button dismisses the sheet. The confirm
 * button calls exchange.confirm, and the states that follow arrive through the same subscription.
 * Loading locks the button behind a progress indicator, Confirmation fills in the position
 * details, and Error or Closed dismiss the sheet.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.InjectableBottomSheet
import app.core.applyStyledText
import app.core.ignore
import app.core.bindTo
import app.core.hide
import app.core.openPlStyle
import app.core.show
import app.core.sideStyle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.State.Closed
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.State.Confirmation
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.State.Error
import com.fenvetro.aurora.mobile.android.R
import app.core.DialogPositionCloseConfirmationBinding

/**
 * The state source comes in as a constructor argument, so the dialog has nothing to observe or
 * confirm until one is passed in.
 */
class PositionCloseConfirmationDialog(
    private val exchange: SwitchablePositionConfirmation
) : InjectableBottomSheet() {

    private val binding by viewBinding(DialogPositionCloseConfirmationBinding::bind)
    /**
     * This must be assigned before an Error state reaches update, because reading an unset
     * lateinit property throws.
     */
    lateinit var notifier: Notifier

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_position_close_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription starts here, not earlier, because update reads binding, which exists
        // only while the view does. bindTo gets the view lifecycle rather than the fragment's.
        exchange.state
            .subscribe { state ->
                update(state)
            }.bindTo(viewLifecycleOwner.lifecycle)

        with(binding) {
            header.closeButton.setOnClickListener(::onDismissClick)
            confirmButton.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onDismissClick(view: View) { dismiss() }
    private fun onConfirmClick(view: View) { exchange.confirm() }

    /**
     * When is used as an expression so the compiler requires every State subclass to be handled.
     * ignore then discards the resulting value.
     */
    private fun update(state: State) = when (state) {
        State.Loading -> {
            // The label is blanked and the button disabled so that confirm can't be sent again
            // while a close is pending.
            binding.confirmButton.text = ""
            binding.confirmButton.isEnabled = false
            binding.indication.show()
        }

        is Confirmation -> {
            with(binding) {
                header.title.text = resources.getString(R.string.positions_close_confirmation_title, state.instrumentName)
                // The label and enabled flag are restored here because a Loading state may have
                // cleared them earlier.
                confirmButton.text = resources.getString(R.string.common_confirm)
                confirmButton.isEnabled = true
                indication.hide()

                // Side and open P/L go through style helpers, while size, price and code are shown
                // as already formatted text.
                positionSide.applyStyledText(state.positionSide.sideStyle())
                positionSize.text = state.positionSize
                positionAveragePrice.text = state.positionAveragePrice
                positionOpenPl.applyStyledText(state.positionOpenPl.openPlStyle())
                positionCode.text = state.positionCode
            }
        }

        is Error -> {
            // The message container is resolved against the context, and the same text is used as
            // both the notice and its details.
            val text = state.message.text(requireContext()).toString()
            notifier.error(text, details = text)
            dismiss()
        }

        Closed -> dismiss()
    }.ignore()

    /** What the dialog currently shows. */
    sealed class State {
        // No payload; shown while a close request is still in progress.
        object Loading : State()
        // All fields arrive ready for display, so the dialog does no formatting of its own apart
        // from styling side and P/L.
        data class Confirmation(
            val instrumentName: String,
            val positionSide: ViewSide,
            val positionSize: CharSequence,
            val positionAveragePrice: CharSequence,
            val positionOpenPl: SideText,
            val positionCode: CharSequence,
        ) : State()

        // The message is kept as a StringContainer, so resolving it needs a Context.
        data class Error(val message: StringContainer) : State()
        // Reached after a close completes, and it only dismisses the sheet.
        object Closed : State()
    }
}
