/*
 * Shows a bottom sheet that asks the user to confirm closing one position by another. It renders a
 * title and two rows, one for state.position and one for state.closeByPosition, from each State
 * the exchange emits. The layout is inflated by hand in onCreateView and bound through the
 * viewBindingFragment delegate. Confirm calls exchange.confirm() and then dismisses the sheet,
 * while the dismiss button closes it without telling the exchange.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base.confirmation

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.mobile.dx.library.pipstextview.PipsFormat
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import q.DialogBinding
import app.core.LayoutIds
import q.PipsFormatter
import q.PositionRowBinding
import q.SideUtils
import q.SpannableUtils
import app.core.StringRes
import q.hide
import java.util.Locale

internal class PositionCloseByConfirmationDialog(
  private val exchange: PositionCloseByConfirmationExchange
) : BottomSheetDialogFragment() {

  /**
   * The binding is available only while the view exists, so it is touched only from onViewCreated
   * and the update callback.
   */
  private val binding: DialogBinding by viewBindingFragment(DialogBinding::bind)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(LayoutIds.dialogPositionCloseByConfirmation, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    exchange.state
      .subscribe(::update)
      .disposeOnDestroy(viewLifecycleOwner.lifecycle)

    binding.dismissButton.setOnClickListener {
      dismiss()
    }
    // confirm runs before dismiss, so the exchange is always told even though the sheet closes
    // right after.
    binding.confirmButton.setOnClickListener {
      exchange.confirm()
      dismiss()
    }
  }

  /**
   * Every State fully rewrites both rows and also resets the confirm button to enabled and hides
   * the indication view.
   */
  private fun update(state: State) = with(binding) {
    confirmButton.isEnabled = true
    indication.hide()

    titleView.text = resources.getString(StringRes.closeByConfirmationTitle, state.position.code)
    // Both rows are formatted with the precision of the position's instrument
    val digits = state.position.instrument.precision
    val positionRow = PositionRowBinding.bind(content.positionRow)
    val closeByRow = PositionRowBinding.bind(content.closeByRow)

    val mask = PipsFormat.Mode.Default
    positionRow.price.setPrefix(buildTitle(state.position))
    positionRow.price.setPrefix(buildTitle(state.position))
    positionRow.price.setPipsText(PipsFormatter.format(state.position.openPrice, digits, mask))
    // The protections block stays visible when at least one price is nonzero, and both values are
    // then set. For example, take-profit 0 and stop-loss 12345 still show both fields, with
    // take-profit formatted from 0. Only when both prices are 0 is the block hidden.
    if (state.position.takeProfit.price != 0L || state.position.stopLoss.price != 0L) {
      positionRow.protections.takeProfitValue.setPipsText(PipsFormatter.format(state.position.takeProfit.price, digits, mask))
      positionRow.protections.stopLossValue.setPipsText(PipsFormatter.format(state.position.stopLoss.price, digits, mask))
    } else {
      positionRow.protections.orderConfirmationDialogProtections.hide()
    }
    closeByRow.price.setPrefix(buildTitle(state.closeByPosition))
    closeByRow.price.setPipsText(PipsFormatter.format(state.closeByPosition.openPrice, digits, mask))
    // Same rule as the first row, applied to the close-by position's take-profit and stop-loss.
    if (state.closeByPosition.takeProfit.price != 0L || state.closeByPosition.stopLoss.price != 0L) {
      closeByRow.protections.takeProfitValue.setPipsText(PipsFormatter.format(state.closeByPosition.takeProfit.price, digits, mask))
      closeByRow.protections.stopLossValue.setPipsText(PipsFormatter.format(state.closeByPosition.stopLoss.price, digits, mask))
    } else {
      closeByRow.protections.orderConfirmationDialogProtections.hide()
    }
  }

  /**
   * Builds "code SIDE qty symbol " with a trailing space. The side word comes from the quantity's
   * sign and is uppercased with the default locale. The quantity itself is printed as its absolute
   * value, so -2 and 2 both print "2". A color chosen from the quantity is applied through
   * SpannableUtils to the side text.
   */
  private fun buildTitle(position: PositionTO) = SpannableStringBuilder()
    .append(position.code)
    .append(" ")
    .also {
      val side = SideUtils.getSideString(context, position.quantity).uppercase(Locale.getDefault())
      it.append(side)
      it.append(" ")
      it.append(Decimal.toString(Decimal.abs(position.quantity)))
      SpannableUtils.applyColorSpan(it, side, SideUtils.sideColor(context, position.quantity))
    }
    .append(" ")
    .append(position.instrument.symbol)
    .append(" ")

  /**
   * Pairs the two positions shown in the dialog; both are non-null, and the exchange substitutes
   * PositionTO.EMPTY when no match is found.
   */
  internal data class State(
    val position: PositionTO,
    val closeByPosition: PositionTO,
  )
}
