/*
 * Shows a bottom sheet asking the user to confirm closing one position by another. Once the view
 * exists, it subscribes to the exchange's state stream and redraws both position rows for every
 * State emitted. The confirm button calls exchange.confirm() and then dismisses, while the header
 * close button only dismisses. Each row gets a prefix from buildPositionText and prices formatted
 * to the target instrument's precision.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.bindTo
import app.core.PositionItemBinding
import app.core.PriceFormatter
import app.core.PriceSpanFormatter
import app.core.SignDisplay
import app.core.hide
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.R
import app.core.DialogPositionCloseByConfirmationBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class PositionCloseByConfirmationDialog(private val exchange: PositionDetailsConfirmation) : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogPositionCloseByConfirmationBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_position_close_by_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindTo ties this subscription to the view's lifecycle rather than to the fragment's, so
        // update only touches the binding while the view exists.
        exchange.state.subscribe(::update).bindTo(viewLifecycleOwner.lifecycle)
        binding.header.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // confirm runs before dismiss, so the close-by action is triggered even though the
            // sheet then closes.
            exchange.confirm()
            dismiss()
        }
    }

    private fun update(state: State) = with(binding) {
        // Every update re-enables the confirm button and hides the indication view, so the dialog
        // becomes usable once a state has arrived.
        confirmButton.isEnabled = true
        indication.hide()

        header.title.text = resources.getString(R.string.close_by_warning, state.position.code)

        // The precision comes from the target position's instrument and is also used for the
        // close-by row's prices.
        val scale = state.position.instrument.precision

        // Both rows share one item layout, so each is bound separately
        val current = PositionItemBinding.bind(positions.positionItem)
        val closeBy = PositionItemBinding.bind(positions.closeByItem)

        current.run {
            priceView.prefix = buildPositionText(state.position)
            priceView.prefix = buildPositionText(state.position)
            priceView.pipsText = PriceFormatter.formatPips(state.position.price, scale, PipsText.Direction.End)

            // The protections block is hidden only when both the take-profit and stop-loss prices
            // are 0. If either one is set, both are formatted, so an unset one is formatted from
            // 0.
            if (state.position.takeProfit.price == 0L && state.position.stopLoss.price == 0L) {
                protectionsBinding.orderConfirmationDialogProtections.hide()
            } else {
                protectionsBinding.stopLossView.pipsText =
                    PriceFormatter.formatPips(
                        state.position.stopLoss.price,
                        scale,
                        PipsText.Direction.End
                    )
                protectionsBinding.takeProfitView.pipsText =
                    PriceFormatter.formatPips(
                        state.position.takeProfit.price,
                        scale,
                        PipsText.Direction.End
                    )
            }
        }

        closeBy.run {
            priceView.prefix = buildPositionText(state.closeByPosition)
            priceView.pipsText = PriceFormatter.formatPips(state.closeByPosition.price, scale, PipsText.Direction.End)

            if (state.closeByPosition.takeProfit.price == 0L && state.closeByPosition.stopLoss.price == 0L) {
                protectionsBinding.orderConfirmationDialogProtections.hide()
            } else {
                protectionsBinding.stopLossView.pipsText =
                    PriceFormatter.formatPips(
                        state.closeByPosition.stopLoss.price,
                        scale,
                        PipsText.Direction.End
                    )
                protectionsBinding.takeProfitView.pipsText =
                    PriceFormatter.formatPips(
                        state.closeByPosition.takeProfit.price,
                        scale,
                        PipsText.Direction.End
                    )
            }
        }
    }

    /**
     * Pairs the position being closed with the position chosen to close it. It is built by
     * PositionCloseByConfirmation.createState.
     */
    data class State(
        val position: PositionTO,
        val closeByPosition: PositionTO
    )

    /**
     * Joins the code, the uppercased sign label, the absolute size and the instrument symbol with
     * spaces, and adds a trailing space. For a size of -2, the text shows the label SignDisplay
     * gives for that size followed by 2, so the direction appears only through the label.
     */
    fun buildPositionText(to: PositionTO): CharSequence {
        val sb = SpannableStringBuilder()
        sb.append(to.code)
        sb.append(" ")
        val side = SignDisplay.getSignLabel(context, to.size).uppercase(Locale.getDefault())
        sb.append(side)
        sb.append(" ")
        sb.append(Decimal.format(Decimal.abs(to.size)))

        /**
         * Colours the side label with the sign colour for the size, before the symbol is appended.
         */
        PriceSpanFormatter.highlightFirst(sb, side, SignDisplay.getSignColor(context, to.size))

        sb.append(" ")
        sb.append(to.instrument.symbol)
        sb.append(" ")
        return sb
    }

}
