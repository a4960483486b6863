/*
 * Holds the Compose state of a cash order form with three numeric inputs (spend, receive and order
 * price), plus flags for a sheet, a dialog and an in-flight order. Each input is backed by a
 * CashOrderFieldState that carries the caller's change and focus callbacks. For each field this
 * class exposes a text value, a focus listener, a focus view model and an error text. updateInputs
 * writes computed values back into all three fields, and onIssueOrder validates them in the order
 * spend, receive, order price. The flags live in mutableStateOf, so composables that read them
 * recompose when they change.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import app.core.InputViewModel
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs.FreezeField.OrderField
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.vanpra.composematerialdialogs.MaterialDialogState

class CashOrderContentState(
        private val durationPickerDialogState: MaterialDialogState,
        onOrderPriceInputChanged: (String) -> Unit,
        onSpendInputChanged: (String) -> Unit,
        onReceiveInputChanged: (String) -> Unit,
        onFieldFocused: (OrderEntryInputs.FreezeField.OrderField) -> Unit,
) {
    private val issuingOrder = mutableStateOf(false)
    /**
     * Each field is tagged with its OrderField, and focusedFieldId reports that tag by name.
     */
    private val spendField = CashOrderFieldState(OrderField.Spend, onSpendInputChanged, onFieldFocused)
    private val receiveField = CashOrderFieldState(OrderField.Receive, onReceiveInputChanged, onFieldFocused)
    private val orderPriceField = CashOrderFieldState(OrderField.OrderPrice, onOrderPriceInputChanged, onFieldFocused)
    private val sheetVisible = mutableStateOf(false)

    private val dialogVisible = mutableStateOf(false)

    /**
     * Read once here, so the spendInput property below always reads and writes this same state
     * object.
     */
    private val spendInputState = spendField.getInputState()
    private val spendFocusChanged = wrapFocusListener { spendField.onFocusChanged(it) }
    /**
     * snapshotFlow reruns spendField.isVisible() after any snapshot state it read changes, and
     * emits when the result changes.
     */
    private val spendFocusViewModel = InputViewModel(snapshotFlow { spendField.isVisible() })

    private val receiveInputState = receiveField.getInputState()
    private val receiveFocusChanged = wrapFocusListener { receiveField.onFocusChanged(it) }
    private val receiveFocusViewModel = InputViewModel(snapshotFlow { receiveField.isVisible() })

    private val orderPriceInputState = orderPriceField.getInputState()
    private val orderPriceFocusChanged = wrapFocusListener { orderPriceField.onFocusChanged(it) }
    private val orderPriceFocusViewModel = InputViewModel(snapshotFlow { orderPriceField.isVisible() })

    /**
     * The message shown under each field in place of its supporting text: the field's validation
     * error, null while it has none.
     */
    fun hint(): String? = orderPriceField.getErrorMessage()

    /**
     * The spend field's error message, or null while it has none.
     */
    fun spendHint(): String? = spendField.getErrorMessage()

    fun receiveHint(): String? = receiveField.getErrorMessage()

    fun getDurationPickerDialogState(): MaterialDialogState {
        return durationPickerDialogState
    }

    /**
     * Checks the fields in the order spend, receive, order price and returns the first focused
     * one. If both receive and order price report focus, the result is "Receive". The result is
     * null when no field is focused.
     */
    val focusedFieldId: String?
        get() {
            return listOf(spendField, receiveField, orderPriceField)
                    .firstOrNull { it.isFocused() }
                    ?.orderField?.name
        }

    /**
     * orEmpty turns a missing field text into "", so callers never get null.
     */
    val orderPriceText: String
        get() {
            return orderPriceField.getText().orEmpty()
        }

    val orderPriceFocusListener: ((FocusState) -> Unit)
        get() {
            return orderPriceFocusChanged
        }

    val orderPriceFocusState: InputViewModel
        get() {
            return orderPriceFocusViewModel
        }

    val receiveText: String
        get() {
            return receiveField.getText().orEmpty()
        }

    val receiveFocusListener: ((FocusState) -> Unit)
        get() {
            return receiveFocusChanged
        }

    val receiveFocusState: InputViewModel
        get() {
            return receiveFocusViewModel
        }

    val spendText: String
        get() {
            return spendField.getText().orEmpty()
        }

    val spendFocusListener: ((FocusState) -> Unit)
        get() {
            return spendFocusChanged
        }

    val spendFocusState: InputViewModel
        get() {
            return spendFocusViewModel
        }

    /**
     * Backed by snapshot state, so setting it recomposes any composable that read it.
     */
    var isSheetVisible: Boolean
        get() {
            return sheetVisible.value
        }
        set(value) {
            sheetVisible.value = value
        }

    var isDialogVisible: Boolean
        get() {
            return dialogVisible.value
        }
        set(value) {
            dialogVisible.value = value
        }

    var orderPriceInput: TextFieldValue
        get() {
            return orderPriceInputState.value
        }
        set(value) {
            orderPriceInputState.value = value
        }

    var isIssuingOrder: Boolean
        get() {
            return issuingOrder.value
        }
        set(value) {
            issuingOrder.value = value
        }

    var receiveInput: TextFieldValue
        get() {
            return receiveInputState.value
        }
        set(value) {
            receiveInputState.value = value
        }

    var spendInput: TextFieldValue
        get() {
            return spendInputState.value
        }
        set(value) {
            spendInputState.value = value
        }

    /**
     * A field counts as focused when it or one of its descendants holds focus. The field callbacks
     * only see that single Boolean.
     */
    fun wrapFocusListener(focusUpdater: (Boolean) -> Unit): (FocusState) -> Unit = {
        focusUpdater(it.hasFocus || it.isFocused)
    }

    /**
     * Runs the three suspending validations one after another, each starting only when the
     * previous one returns.
     */
    suspend fun onIssueOrder() {
        spendField.validate()
        receiveField.validate()
        orderPriceField.validate()
    }

    fun updateInputs(
            orderPriceValue: ClientDecimal,
            spendValue: ClientDecimal,
            receiveValue: ClientDecimal,
            orderPriceAmountText: String?,
            spendAmountText: String?,
            receiveAmountText: String?,
            orderPriceAmountShort: String?,
            spendAmountShort: String?,
            receiveAmountShort: String?,
    ) {
        // Precision follows the scale of the incoming number: 12.50 gives 2. It is null when the
        // value is not a DecimalNumber.
        spendField.getInputState().decimalPrecision = (spendValue as? DecimalNumber)?.value?.scale()
        // Trailing dots are dropped so half-typed text such as "12." parses as 12 instead of
        // becoming NaN.
        val spend = spendInput.text.dropLastWhile { it == '.' }
        // show is called only when the incoming value compares unequal to the number parsed from
        // the current text.
        if (spendValue.compareTo(spend.toDecimalOrNaN()) != 0) {
            spendField.show(spendValue)
        }
        // The text and error message are pushed on every call, even when show was skipped. A null
        // error message comes from a null spendAmountShort argument.
        spendField.updateText(spendAmountText)
        spendField.setErrorMessage(spendAmountShort)

        // Repeats the spend steps for receive: precision, trailing-dot trim, comparison, then text
        // and error.
        receiveField.getInputState().decimalPrecision = (receiveValue as? DecimalNumber)?.value?.scale()
        val receive = receiveInput.text.dropLastWhile { it == '.' }
        if (receiveValue.compareTo(receive.toDecimalOrNaN()) != 0) {
            receiveField.show(receiveValue)
        }
        receiveField.updateText(receiveAmountText)
        receiveField.setErrorMessage(receiveAmountShort)

        // Repeats the same steps for the order price field, which is handled last.
        orderPriceField.getInputState().decimalPrecision = (orderPriceValue as? DecimalNumber)?.value?.scale()
        val orderPrice = orderPriceInput.text.dropLastWhile { it == '.' }
        if (orderPriceValue.compareTo(orderPrice.toDecimalOrNaN()) != 0) {
            orderPriceField.show(orderPriceValue)
        }
        orderPriceField.updateText(orderPriceAmountText)
        orderPriceField.setErrorMessage(orderPriceAmountShort)
    }
}

/**
 * The number a field's text stands for, NaN while the text is none (empty, or half typed).
 */
private fun String.toDecimalOrNaN(): ClientDecimal = toBigDecimalOrNull()?.let(::DecimalNumber) ?: NaN
