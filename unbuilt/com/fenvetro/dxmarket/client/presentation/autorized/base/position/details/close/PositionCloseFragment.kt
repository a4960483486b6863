/*
 * Connects the close-position screen to a PositionCloseActions exchange. What the user types in
 * the amount field goes to exchange.size(). The exchange's streams (messages, closeSize, state,
 * blocks and size state) set the field's error, info and input settings, and fill the result
 * views. Every subscription is disposed with the view lifecycle. renderState stores a hint in
 * savedValue, and the focus listener reads it later, so the hint shown on focus is the one from
 * the most recent Content state.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.close

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.TextContainer
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.presentation.common.generic.toolbar.TitleWithPlatformTypeToolbar
import com.fenvetro.dxmarket.client.presentation.common.multiBlock.toContentBlocks
import shared.BaseFragment
import shared.Colors
import shared.ErrorInputMessage
import shared.Layouts
import shared.PositionCloseBinding
import shared.SimpleTextWatcher
import shared.Strings
import shared.TextValue
import shared.TextValueBinder
import shared.hide
import shared.setToolbar
import shared.show

@StabilityInferred(parameters = 0)
class PositionCloseFragment(private val exchange: PositionCloseActions) : BaseFragment(Layouts.positionClose) {
    /**
     * Kept in a field so the size-state subscription can detach and reattach this exact instance
     * around programmatic text updates.
     */
    private val textWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let { exchange.size().updateText(it.toString()) }
        }
    }

    /**
     * Text shown in the hint view while the amount input has focus.
     */
    private var savedValue: String? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val positionCloseBinding = PositionCloseBinding.bind(view)
        val context = requireContext()
        val textInputEditText = positionCloseBinding.amountInput.value
        textInputEditText.addTextChangedListener(textWatcher)
        positionCloseBinding.submitButton.setOnClickListener { exchange.submit() }
        textInputEditText.setHintTextColor(ContextCompat.getColor(requireContext(), Colors.inputHint))
        // savedValue is read when focus changes, not when this listener is registered. Gaining
        // focus shows the latest Content hint, or nothing if no Content has arrived yet. Losing
        // focus clears the hint.
        positionCloseBinding.amountInput.setOnFocusChangeListener { _, focus ->
            positionCloseBinding.hintText.setText(
                if (focus) {
                    savedValue
                } else {
                    null
                }
            )
        }
        // Only an ErrorInputMessage puts the field in error state. Any other message turns the
        // error state off and clears the error text, because errorMessage is then null.
        val dispose = exchange.messages().subscribe { editorAction ->
            val model = editorAction
            positionCloseBinding.amountInput.setErrorState(model is ErrorInputMessage)
            val textInputView = positionCloseBinding.amountInput
            val errorMessage = model as? ErrorInputMessage
            textInputView.setErrorText(errorMessage?.text()?.let { rawString(it) })
        }
        // Disposal is tied to the view lifecycle rather than the fragment's, so when the view is
        // recreated the old subscriptions end instead of piling up against stale bindings.
        disposeOnDestroy(dispose, viewLifecycleOwner.lifecycle)
        val dispose1 = positionCloseBinding.closeSizeView.bind(exchange.closeSize())
        disposeOnDestroy(dispose1, viewLifecycleOwner.lifecycle)
        val closeActionListener = exchange.state.subscribe { closeAction -> renderState(positionCloseBinding, closeAction) }
        disposeOnDestroy(closeActionListener, viewLifecycleOwner.lifecycle)
        exchange.blocks().state.subscribe { blockState -> positionCloseBinding.blocksView.setBlocks(blockState.toContentBlocks()) }.let {
            disposeOnDestroy(it, viewLifecycleOwner.lifecycle)
        }
        exchange.size().state.subscribe { sizeExchange ->
            positionCloseBinding.amountInput.value.setInputType(sizeExchange.inputConfig().inputType())
            positionCloseBinding.amountInput.value.setHint(sizeExchange.inputConfig().hint())
            positionCloseBinding.amountInput.setInfo(sizeExchange.inputConfig().info())
            // Without this check, every value the user typed would come back and be written into
            // the field again, resetting it on each keystroke. For example, the user types "1.5",
            // the watcher sends "1.5", the exchange emits "1.5", the strings match and setText is
            // skipped.
            if (positionCloseBinding.amountInput.value.text.toString() != sizeExchange.text()) {
                // Detach the watcher so the programmatic update is not sent back to the exchange.
                val editText = positionCloseBinding.amountInput.value
                editText.removeTextChangedListener(textWatcher)
                editText.setText(sizeExchange.text())
                editText.addTextChangedListener(textWatcher)
            }
        }.let { disposeOnDestroy(it, viewLifecycleOwner.lifecycle) }
        setToolbar(
            TitleWithPlatformTypeToolbar(
                context,
                getString(Strings.closePositionTitle),
                exchange.platformType()
            )
        )
        setupContent(positionCloseBinding.content)
    }

    /**
     * Idle and Empty each show one view and return without hiding anything. Only Content hides
     * both the default indication and the state view before binding values.
     */
    private fun renderState(positionCloseBinding: PositionCloseBinding, closeAction: PositionCloseActions.CloseAction) {
        if (closeAction == PositionCloseActions.CloseAction.Idle) {
            positionCloseBinding.defaultIndication.show()
            return
        }
        if (closeAction == PositionCloseActions.CloseAction.Empty) {
            positionCloseBinding.stateView.root.show()
            return
        }
        if (closeAction is PositionCloseActions.CloseAction.Content) {
            positionCloseBinding.defaultIndication.hide()
            positionCloseBinding.stateView.root.hide()
            TextValueBinder.bind(
                positionCloseBinding.marginImpactValue,
                closeAction.marginImpact()
            )
            positionCloseBinding.marginImpactText.value.text = closeAction.valueText()
            // The stored hint takes effect only the next time the amount input gains focus.
            savedValue = closeAction.hint()
        }
    }

    /**
     * joinToString is called with its default separator, so parts are joined with ", ". Each
     * pair's second element is cast to TextValue.Part, and the cast throws if it is not one. A
     * null part result becomes "". Container parts resolve resource ids through getString and pass
     * plain text through unchanged.
     */
    private fun rawString(textValue: TextValue): String {
        return textValue.parts().joinToString {
            when (val part = it.second as TextValue.Part) {
                is TextValue.Part.Text -> part.text()
                is TextValue.Part.Resource -> getString(part.resId())
                is TextValue.Part.Container -> part.container().resolve(object : TextContainer.Resolver<CharSequence> {
                    override fun fromResource(resId: Int): CharSequence = getString(resId)

                    override fun fromText(text: CharSequence): CharSequence = text
                })
            } ?: ""
        }
    }
}
