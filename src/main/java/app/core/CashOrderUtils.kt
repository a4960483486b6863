package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextRange
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.rememberMaterialDialogState

/**
 * Replaces the field text with the formatted decimal while keeping the selection within the new
 * text.
 */
fun InputFieldState.update(decimal: ClientDecimal, notifyChange: Boolean) {
    setDecimalText(this, decimal, notifyChange)
}

@Composable
fun rememberCashOrderContentState(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    onOrderPriceChange: (String) -> Unit = ::ignoreOrderPriceChange,
    onSpendChange: (String) -> Unit = ::ignoreSpendChange,
    onReceiveChange: (String) -> Unit = ::ignoreReceiveChange,
    onFreezeFieldChange: (OrderEntryInputs.FreezeField.OrderField) -> Unit = ::ignoreFreezeField
): CashOrderContentState {
    // Created once per composition with no keys, so later changes to the dialog state or the
    // callbacks passed in are not picked up.
    return remember {
        CashOrderContentState(
            dialogState,
            onOrderPriceChange,
            onSpendChange,
            onReceiveChange,
            onFreezeFieldChange
        )
    }
}

/**
 * The no-op defaults let callers pass only the callbacks they need.
 */
private fun ignoreOrderPriceChange(value: String) = Unit

private fun ignoreSpendChange(value: String) = Unit

private fun ignoreReceiveChange(value: String) = Unit

private fun ignoreFreezeField(field: OrderEntryInputs.FreezeField.OrderField) = Unit

private fun setDecimalText(
    field: InputFieldState,
    decimal: ClientDecimal,
    notifyChange: Boolean
) {
    val text = decimal.toInputText()
    val value = field.inputValue
    // Keeps the old cursor and selection but clamps both ends to the new text length, so a shorter
    // text cannot leave the selection out of range.
    val selectionValue = value.copy(
        text = text,
        selection = TextRange(
            start = value.selection.start.coerceAtMost(text.length),
            end = value.selection.end.coerceAtMost(text.length)
        )
    )
    // notifyChange is passed through, so the caller decides whether this update is reported as a
    // user edit.
    field.setInputValue(selectionValue, notifyChange)
}

/**
 * The text an input field shows for a decimal: its plain digits at its own scale (no grouping, so
 * the text parses back), empty for a non-number.
 */
private fun ClientDecimal.toInputText(): String = (this as? DecimalNumber)?.value?.toPlainString() ?: ""
