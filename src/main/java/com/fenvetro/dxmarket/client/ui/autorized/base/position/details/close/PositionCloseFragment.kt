/*
 * Renders the close-position screen from a PositionCloseContract and sends user input back to it.
 * onViewCreated wires the size input's text watcher and the close button, then subscribes to the
 * contract's event, state, block and size streams, each bound to the view lifecycle so the
 * subscriptions end with the view. Text typed in the input goes to
 * positionDetails.updatePositionSize. The size state coming back is written into the input with
 * the watcher detached, so the two do not loop. The focus hint is cached in a field from Content
 * state and shown only while the input has focus.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import app.core.ColorRes
import app.core.LayoutResources
import app.core.PositionCloseBinding
import app.core.StringResources
import app.core.StyledText
import app.core.TextWatcherAdapter
import app.core.ToolbarConfig
import app.core.ViewDisposingFragment
import app.core.applyStyledText
import app.core.bindElevationOnScroll
import app.core.bindTo
import app.core.configure
import app.core.hide
import app.core.show
import com.fenvetro.dxmarket.client.ui.common.multiBlock.toState

class PositionCloseFragment(
    private val exchange: PositionCloseContract,
    private val onClose: () -> Unit,
) : ViewDisposingFragment(LayoutResources.fragment_position_close) {

    /**
     * Forwards every edit of the size input to the size model as a string; a null editable is
     * ignored.
     */
    private val textWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let { exchange.positionDetails.updatePositionSize(it.toString()) }
        }
    }
    /**
     * Last hint from a Content state; it stays null until the first Content arrives, so focusing
     * the input before then shows no hint.
     */
    private var hint: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PositionCloseBinding.bind(view)

        binding.marginInput.value.also {
            it.addTextChangedListener(textWatcher)
        }

        binding.closeButton.setOnClickListener {
            exchange.requestClose()
        }
        binding.marginInput.value.setHintTextColor(
            ContextCompat.getColor(requireContext(), ColorRes.textSecondary)
        )

        // The hint is only shown while the input has focus.
        binding.marginInput.setOnFocusChangeListener { _, hasFocus ->
            binding.hintView.text = hint.takeIf { hasFocus }
        }

        exchange.orderEvents
            .subscribe {
                showExchangeResult(binding, it)
            }
            .bindTo(viewLifecycleOwner.lifecycle)

        exchange.chartModule
            .let {
                // The value returned by setup is bound to the view lifecycle in the same way as
                // the streams below.
                binding.positionStateBinder.setup(it)
            }
            .bindTo(viewLifecycleOwner.lifecycle)

        exchange.state
            .subscribe {
                renderState(binding, it)
            }
            .bindTo(viewLifecycleOwner.lifecycle)

        exchange.positionSizeModel.state
            .subscribe {
                binding.blockContent.bindState(it.toState())
            }
            .bindTo(viewLifecycleOwner.lifecycle)

        exchange.positionDetails.getState()
            .subscribe {
                renderPositionSize(binding, it)
            }
            .bindTo(viewLifecycleOwner.lifecycle)

        // The configure callback calls onClose, and the toolbar's elevation follows scrolling of
        // scrollView.
        binding.positionCloseToolbar.apply {
            configure(
                ToolbarConfig(getString(StringResources.closePositionTitle))
            ) { _ ->
                onClose()
            }.bindElevationOnScroll(
                binding.scrollView
            )
        }
    }

    private fun showExchangeResult(
        binding: PositionCloseBinding,
        event: PositionCloseContract.ExchangeFactory,
    ) {
        when (event) {
            is PositionCloseContract.ExchangeFactory.Error -> {
                binding.marginInput.errorState = true
                // The error message is resolved with the current context and flattened to a plain
                // string by formatLabel before it is set.
                binding.marginInput.value.setError(
                    StyledText.Builder()
                        .appendText(event.errorText.text(requireContext()), -1)
                        .build()
                        .formatLabel()
                )
            }
            PositionCloseContract.ExchangeFactory.Nothing -> {
                binding.marginInput.errorState = false
                binding.marginInput.value.setError(null)
            }
        }
    }

    private fun renderState(
        binding: PositionCloseBinding,
        state: PositionCloseContract.ExchangeState,
    ) {
        // A view hidden by Loading or HiddenState stays hidden until a Content state arrives,
        // because only Content calls show.
        when (state) {
            PositionCloseContract.ExchangeState.Loading -> {
                binding.contentLayout.root.hide()
            }
            PositionCloseContract.ExchangeState.HiddenState -> {
                binding.defaultIndication.hide()
            }
            is PositionCloseContract.ExchangeState.Content -> {
                binding.defaultIndication.show()
                binding.contentLayout.root.show()
                binding.marginImpactValue.applyStyledText(state.margin)
                binding.positionQuantityView.value.text = state.positionQuantity

                // The hint is stored rather than shown: the focus listener reads it, so a new hint
                // appears on the next focus change.
                hint = state.hint
            }
        }
    }

    private fun renderPositionSize(
        binding: PositionCloseBinding,
        state: PositionSizeContract.State,
    ) {
        binding.marginInput.value.apply {
            inputType = state.options.inputType
            hint = state.options.hint
        }
        binding.marginInput.setInfo(state.options.lotSize)

        // Detach the watcher so the programmatic update is not reported back as user input.
        binding.marginInput.value.also {
            // Equal text is left alone, so an echo of what the user just typed does not trigger
            // another setText.
            if (it.text.toString() != state.positionSize) {
                it.removeTextChangedListener(textWatcher)
                it.setText(state.positionSize)
                it.addTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * Joins all pages with joinToString's default ", " separator after resolving each part:
     * container text goes through FragmentStringResolver, resource text through getString, and a
     * null result becomes an empty string. For example, a plain part "Min" followed by a resource
     * part that resolves to "5 lots" gives "Min, 5 lots".
     */
    private fun StyledText.formatLabel(): String {
        return pages.joinToString { (part, _) ->
            when (part) {
                is StyledText.TextPart.ContainerText -> {
                    part.container.read(FragmentStringResolver(this@PositionCloseFragment)) as CharSequence
                }
                is StyledText.TextPart.PlainText -> {
                    part.text
                }
                is StyledText.TextPart.ResourceText -> {
                    getString(part.resId)
                }
            } ?: ""
        }
    }
}
