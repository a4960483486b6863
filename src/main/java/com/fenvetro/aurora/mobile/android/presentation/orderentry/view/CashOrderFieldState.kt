package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs

import app.core.FieldValidator
import app.core.InputFieldState
import app.core.onFocusLost
import app.core.update
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * @param onFieldFocused - called with [orderField] when the field gains focus
 * @property validator - awaited by [validate] after the field is made visible
 * @property text - text returned by [getVisibleText] once the field is visible
 * @property focused - stores if field is focused
 * @property touched - observable copy of [focused]
 * @property errorMessage - stores the error message
 * @property visible - set once the input is neither blank nor "0", or when validating
 */
internal class CashOrderFieldState (
    val orderField: OrderEntryInputs.FreezeField.OrderField,
    onChanged: (String) -> Unit,
    val onFieldFocused: (OrderEntryInputs.FreezeField.OrderField) -> Unit,
) {
    private val validator: FieldValidator = FieldValidator()

    /**
     * Blank input and a lone "0" do not reveal the field; any other text makes it visible before
     * onChanged runs, and it never becomes hidden again here.
     */
    private val inputState = mutableStateOf(InputFieldState(onChanged = {
        if (it.isNotBlank() && it != "0") {
            makeVisible()
        }
        onChanged(it)
    }))
    private val text: MutableState<String?> = mutableStateOf(null)
    /**
     * Plain field, not Compose state, so changing it alone does not trigger recomposition; touched
     * is the observable counterpart.
     */
    var focused: Boolean = false
        private set
    private val touched: MutableState<Boolean> = mutableStateOf(false)
    private val errorMessage: MutableState<String?> = mutableStateOf(null)
    private val visible: MutableState<Boolean> = mutableStateOf(false)

    fun getText(): String? = text.value
    /**
     * Returns null while the field is hidden, even when text is set.
     */
    fun getVisibleText(): String? = getText()?.takeIf { isVisible() }
    fun isVisible() = visible.value
    fun getErrorMessage(): String? = errorMessage.value
    fun getInputState(): InputFieldState = inputState.value
    fun getValidator(): FieldValidator = validator
    fun isFocused(): Boolean = focused
    fun isTouched(): Boolean = touched.value

    /**
     * Visibility is set before validation so that the text and any error are shown even if the
     * user never typed.
     */
    suspend fun validate() {
        makeVisible()
        validator.validate()
    }

    fun updateText(text: String?) = this.text.setText(text)

    /**
     * The editor's own value, shown as a typed one is but not reported back as typed (an echo of
     * an amount the editor filled at an older price would be taken as the user's).
     */
    fun show(value: ClientDecimal) {
        getInputState().update(value, false)
        if (getInputState().value.text.let { it.isNotBlank() && it != "0" }) makeVisible()
    }

    /**
     * The focus callback fires only on gaining focus and onFocusLost only on losing it; touched
     * follows the latest focus value rather than staying true.
     */
    fun onFocusChanged(isFocused: Boolean) {
        focused = isFocused
        if (isFocused) {
            onFieldFocused(orderField)
        }
        if (!isFocused) {
            getInputState().onFocusLost()
        }
        touched.setTouched(isFocused)
    }

    fun setErrorMessage(errorMessage: String?) {
        this.errorMessage.setErrorMessage(errorMessage)
    }

    fun makeVisible() {
        visible.setVisible(true)
    }

    private fun MutableState<Boolean>.setTouched(touched: Boolean) {
        value = touched
    }

    private fun MutableState<Boolean>.setVisible(visible: Boolean) {
        value = visible
    }

    private fun MutableState<String?>.setErrorMessage(errorMessage: String?) {
        value = errorMessage
    }

    private fun MutableState<String?>.setText(text: String?) {
        value = text
    }
}
