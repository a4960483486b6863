/*
 * Hosts a Compose AuroraTextInput inside a classic View hierarchy and exposes it through a proxy
 * EditText, so View-based code can read and write text, selection, enabled state, text watchers
 * and focus listeners while the composable draws the field. The text lives in one of two snapshot
 * states chosen by inputType: a plain TextFieldValue for Text, or a NumberTextFieldState for
 * Number, whose callback marks the field touched and feeds the registered watchers. The label is
 * held by a hidden TextView whose setText rebuilds a styled AnnotatedString. Theme attributes read
 * in init set the colors, the input type and the initial label, and Compose focus changes are
 * forwarded to both the view's listener and the proxy's listener.
 */
package com.fenvetro.dxmarket.client.presentation.order

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraTextInput
import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard
import com.fenvetro.aurora.mobile.android.presentation.views.utils.keyboardAsState
import app.core.AppColors
import shared.NumberTextFieldState
import shared.Styleable
import shared.getValue
import shared.textInputBorders
import shared.textInputColors
import shared.textInputStyle

class AuroraTextInputView @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attributeSet, defStyleAttr) {
    private var textTypeFieldValue by mutableStateOf(TextFieldValue())
    /**
     * Created once and never replaced. Its callback sets isTouched for any value except blank or
     * "0" ("12" counts, "" and "0" do not), then sends each registered watcher an afterTextChanged
     * with a fresh Editable of the value.
     */
    private val numberTypeFieldValue by mutableStateOf(
        NumberTextFieldState(onValueChange = { value: String ->
            if (value.isNotBlank() && value != "0") isTouched = true
            textWatchers.forEach { textWatcher ->
                textWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(value))
            }
        })
    )
    /**
     * Chooses which backing state textFieldValue and keyboardOptions use. The two states keep
     * separate text, so switching this after typing shows the other state's value rather than
     * converting the current one.
     */
    var inputType: InputType = InputType.Number

    /**
     * Single routing point for every text and selection read or write, whether it comes from the
     * composable or the proxy EditText. Number writes go through the number state's update, and
     * Text writes replace the state directly.
     */
    private var textFieldValue: TextFieldValue
        get() = when (inputType) {
            InputType.Number -> {
                val v by numberTypeFieldValue
                v
            }
            InputType.Text -> textTypeFieldValue
        }
        set(value) {
            when (inputType) {
                InputType.Number -> numberTypeFieldValue.update(value)
                InputType.Text -> textTypeFieldValue = value
            }
        }
    private var label by mutableStateOf(AnnotatedString(""))
    /**
     * Never shown on screen. It only holds the label so callers can use TextView APIs on it, and
     * each setText rebuilds the composed label.
     */
    private val infoView: TextView = object : AppCompatTextView(context) {
        override fun setText(text: CharSequence?, type: TextView.BufferType?) {
            super.setText(text, type)
            val newValue = text?.toString().orEmpty()
            label = buildAnnotatedText(newValue)
        }
    }
    private val keyboardOptions get() = when (inputType) {
        InputType.Number -> KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
        InputType.Text -> KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text)
    }
    /**
     * In this class it is set to true only by the number state's callback and is never reset, so
     * error styling appears only after such a value was entered.
     */
    private var isTouched by mutableStateOf(false)
    private var isComponentEnabled by mutableStateOf(true)
    private val textWatchers: MutableList<TextWatcher> = ArrayList()
    /**
     * Kept here instead of in View, so only Compose focus changes reach it.
     */
    private var focusChangeListener: View.OnFocusChangeListener? = null

    // Proxy EditText that reads and writes the composable text field state
    var value: EditText = object : AppCompatEditText(context) {
        // Ignored because the keyboard type comes from inputType.
        override fun setInputType(type: Int) {
            //do nothing
        }

        // Watchers go into this class's list, not into the EditText, so they are called only from
        // the number state's callback.
        override fun addTextChangedListener(watcher: TextWatcher?) {
            watcher?.let(textWatchers::add)
        }

        // Replaces only the text and keeps the current selection.
        override fun setText(text: CharSequence?, type: TextView.BufferType?) {
            val newValue = text?.toString().orEmpty()
            textFieldValue = textFieldValue.copy(text = newValue)
        }

        // Returns a new Editable on each call, so editing the returned object leaves the field
        // unchanged; setText is the way to write.
        override fun getText(): Editable {
            return Editable.Factory.getInstance().newEditable(textFieldValue.text)
        }

        override fun removeTextChangedListener(watcher: TextWatcher?) {
            watcher?.let(textWatchers::remove)
        }

        // Updates both the View flag and the Compose state that drives isEnabled.
        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            isComponentEnabled = enabled
        }

        override fun setSelection(start: Int, stop: Int) {
            textFieldValue = textFieldValue.copy(selection = TextRange(start, stop))
        }

        // Collapses the selection to a cursor: setSelection(3) gives TextRange(3, 3).
        override fun setSelection(index: Int) {
            setSelection(index, index)
        }

        override fun getSelectionEnd(): Int = textFieldValue.selection.end

        override fun getSelectionStart(): Int = textFieldValue.selection.start
    }
    /**
     * Error styling needs both this flag and isTouched. When errorText is null, no message is
     * passed.
     */
    var errorState: Boolean by mutableStateOf(false)
    var errorText: String? by mutableStateOf<String?>(null)

    private val outerColor: Color
    private val innerColor: Color

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            Styleable.TextInputView,
            defStyleAttr, 0
        )
        outerColor = typedArray.readOuterColor()
        innerColor = typedArray.readInnerColor()
        inputType = typedArray.readInputType()
        // This must come after the colors are read, because setting infoView's text builds the
        // label with outerColor and innerColor.
        infoView.text = typedArray.readText()
        typedArray.recycle()
    }

    @Composable
    override fun Content() {
        AuroraTextInput(
            value = textFieldValue,
            onValueChange = {
                textFieldValue = it
            },
            label = label,
            isEnabled = isComponentEnabled,
            isError = errorState && isTouched,
            errorMessage = errorText?.let { AnnotatedString(it) },
            style = textInputStyle().copy(
                colors = textInputColors().copy(cursorColor = colorResource(AppColors.textInputCursor)),
                borders = textInputBorders().copy(width = 1.dp, focusedWidth = 1.dp)
            ),
            keyboardOptions = keyboardOptions,
            modifier = Modifier.onFocusChanged(::onFocusChange)
        )
        // Closing the keyboard removes focus, and that focus change reaches onFocusChange with
        // false.
        ClearFocusOnKeyboardClosed()
    }

    @Composable
    private fun ClearFocusOnKeyboardClosed(
        focusManager: FocusManager = LocalFocusManager.current
    ) {
        val keyboard by keyboardAsState()
        // Keyed on the keyboard state, so the effect restarts on every open or close, and only a
        // close clears focus.
        LaunchedEffect(keyboard) {
            if (keyboard == Keyboard.Closed) {
                focusManager.clearFocus()
            }
        }
    }

    // Highlights the part between the first and the last digit with the inner color
    private fun buildAnnotatedText(text: String): AnnotatedString {
        val upperText = text.toUpperCase(LocaleList.current)
        return buildAnnotatedString {
            val startIndex = upperText.indexOfFirst { it.isDigit() }
            val endIndex = upperText.indexOfLast { it.isDigit() }
            if (startIndex != -1 && endIndex != -1) {
                val range = startIndex..endIndex
                val digitPart = upperText.substring(range)
                // The digit part starts and ends with a digit and contains every digit, so it
                // occurs exactly once. The split therefore yields exactly a prefix and a suffix,
                // and either may be empty. For example, "Price 12.50 usd" becomes "PRICE " and "
                // USD" in outerColor around "12.50" in innerColor.
                val split = upperText.split(digitPart)
                val startPart = split.getOrNull(0)
                val endPart = split.getOrNull(1)

                startPart?.let {
                    withStyle(style = SpanStyle(color = outerColor, fontWeight = FontWeight.Medium)) {
                        append(it)
                    }
                }
                digitPart.let {
                    withStyle(style = SpanStyle(color = innerColor, fontWeight = FontWeight.Medium)) {
                        append(it)
                    }
                }
                endPart?.let {
                    withStyle(style = SpanStyle(color = outerColor, fontWeight = FontWeight.Medium)) {
                        append(it)
                    }
                }
            } else {
                // Without any digit, as in "TOTAL" or empty text, the whole uppercased text uses
                // outerColor.
                withStyle(style = SpanStyle(color = outerColor, fontWeight = FontWeight.Medium)) {
                    append(upperText)
                }
            }
        }
    }

    private fun TypedArray.readColor(@StyleableRes index: Int): Color {
        // Takes the list's default color and ignores state-specific ones. An absent attribute
        // gives Color.Unspecified.
        val colorStateList: ColorStateList? = getColorStateList(index)
        return if (colorStateList != null) {
            Color(colorStateList.defaultColor)
        } else {
            Color.Unspecified
        }
    }

    private fun TypedArray.readInputType(): InputType {
        // The integer is used as an enum ordinal. An absent attribute gives 0, which is Number,
        // and 1 gives Text. Any other value throws ArrayIndexOutOfBoundsException.
        val inputTypeValue = getInteger(Styleable.TextInputView_inputType, 0)
        return InputType.values()[inputTypeValue]
    }

    private fun TypedArray.readOuterColor(): Color = readColor(Styleable.TextInputView_labelColor)

    private fun TypedArray.readInnerColor(): Color = readColor(Styleable.TextInputView_labelColor)

    private fun TypedArray.readText(): CharSequence {
        val attributeText: CharSequence? = getText(Styleable.TextInputView_labelText)
        // A missing label attribute yields an empty label.
        return attributeText ?: ""
    }

    fun getInfo(): TextView = infoView

    fun setInfo(text: CharSequence) {
        infoView.text = text
    }

    override fun getOnFocusChangeListener(): View.OnFocusChangeListener? {
        return focusChangeListener
    }

    /**
     * Does not call super, so the View's native focus never triggers this listener; only
     * onFocusChange calls it.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        focusChangeListener = l
    }

    private fun onFocusChange(focusState: FocusState) {
        // Counts focus on the field or on any child node as focus. Each listener receives its own
        // view, either this view or the proxy EditText, as the source.
        val hasFocus = focusState.run { hasFocus || isFocused }
        focusChangeListener?.onFocusChange(this, hasFocus)
        value.onFocusChangeListener?.onFocusChange(value, hasFocus)
    }

    enum class InputType {
        Number,
        Text
    }
}
