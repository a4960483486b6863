/*
 * Shows a bottom sheet that asks the user to confirm closing one position, and draws whatever
 * State the exchange emits. Once the view exists, onViewCreated subscribes to exchange.state and
 * passes each state to update. The close button only signals the exchange, while cancel dismisses
 * the sheet directly. Loading and Confirmation reshape the same views, whereas Closed and Error
 * end the dialog.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.PortfolioValueFormatter
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.ViewSide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import q.DialogPositionCloseConfirmationBinding
import app.core.LayoutIds
import q.MessageContent
import q.PositionColors
import app.core.StringRes
import q.TextValueBinder
import q.exhaustive
import q.hide
import q.show
import q.viewBindingFragment
import q.sendMessage

class PositionCloseConfirmationDialog(private val exchange: PositionCloseConfirmationExchange) : BottomSheetDialogFragment() {

    /**
     * The lambda calls requireView(), so binding can only be used after onCreateView has returned
     * the inflated layout and before that view is destroyed.
     */
    private val binding by viewBindingFragment { DialogPositionCloseConfirmationBinding.bind(requireView()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without being attached here, and onViewCreated later binds to
        // this returned view.
        return inflater.inflate(LayoutIds.dialogPositionCloseConfirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is handed over together with the view lifecycle rather than the
        // fragment's own lifecycle; onViewCreated runs for each new view, so each view gets its
        // own subscription to exchange.state.
        disposeOnDestroy(
            exchange.state.subscribe(this::update),
            viewLifecycleOwner.lifecycle
        )
        binding.cancelButton.setOnClickListener { dismiss() }
        // Close does not dismiss the sheet; the dialog waits for the exchange to answer with
        // Loading, Closed or Error.
        binding.closeButton.setOnClickListener { exchange.close() }
    }

    private fun update(state: State) {
        // This when is the receiver of exhaustive, which makes it an expression, so Kotlin rejects
        // it unless every State subclass has a branch.
        when (state) {
            State.Loading -> {
                // The label is cleared and the button disabled so that the progress indicator
                // stands in for it while the close request is pending.
                binding.closeButton.text = ""
                binding.closeButton.isEnabled = false
                show(binding.indication)
            }
            State.Closed -> {
                dismiss()
            }
            is State.Confirmation -> {
                binding.title.text = resources.getString(StringRes.closePositionTitle, state.symbol)
                binding.closeButton.text = resources.getString(StringRes.closePositionConfirm)
                // A Confirmation state also undoes the Loading look: the label returns, the button
                // is enabled again and the indicator is hidden.
                binding.closeButton.isEnabled = true
                hide(binding.indication)
                TextValueBinder.bind(binding.positionSide, PositionColors.sideColor(state.positionSide))
                binding.positionSize.text = state.positionSize
                binding.positionAveragePrice.text = state.positionAveragePrice
                TextValueBinder.bind(binding.positionOpenPl, PositionColors.plColor(state.positionOpenPl))
                binding.positionCode.text = state.positionCode
            }
            is State.Error -> {
                // The error text goes out through sendMessage before the dismiss, so the failure
                // is not shown inside this dialog.
                sendMessage(MessageContent(state.message))
                dismiss()
            }
        }.exhaustive
    }

    /**
     * Confirmation holds display-ready text, except positionSide and positionOpenPl, which update
     * colours through PositionColors.
     */
    sealed class State {
        object Loading : State()
        data class Confirmation(
            val symbol: String,
            val positionSide: ViewSide,
            val positionSize: CharSequence,
            val positionAveragePrice: CharSequence,
            val positionOpenPl: PortfolioValueFormatter,
            val positionCode: CharSequence
        ) : State()
        object Closed : State()
        data class Error(val message: StringContainer) : State()
    }
}
