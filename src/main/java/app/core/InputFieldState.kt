package app.core

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The text of one numeric input field as Compose state. A change of the text is reported to
 * [onChanged] when it comes from the user ([value]'s setter) or when a programmatic update asks
 * for it ([setInputValue] with notifyChange).
 */
class InputFieldState(private val onChanged: (String) -> Unit) {

    private val state = mutableStateOf(TextFieldValue())

    /**
     * The number of decimals of the value last set from a decimal, null when it had none.
     */
    var decimalPrecision: Int? = null

    val inputValue: TextFieldValue
        get() = state.value

    var value: TextFieldValue
        get() = state.value
        set(value) = setInputValue(value, true)

    fun setInputValue(value: TextFieldValue, notifyChange: Boolean) {
        val changed = value.text != state.value.text
        state.value = value
        if (notifyChange && changed) onChanged(value.text)
    }
}

/**
 * A number left half typed ("12.") reads as the number itself once the field loses focus.
 */
fun InputFieldState.onFocusLost() {
    val text = value.text.trimEnd('.')
    if (text != value.text) setInputValue(TextFieldValue(text, TextRange(text.length)), false)
}
