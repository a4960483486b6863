/*
 * Provides an input field with a caption above it whose colors follow three states, checked in
 * order: error, focused and normal. The constructor inflates the layout, finds the two child
 * views, installs a focus listener and then reads styled attributes, which may set the caption
 * through setInfo. Assigning errorState and any focus change both lead to updateInfoColors, which
 * either recolors the whole caption or, in focus color mode, also colors the run from the first to
 * the last digit. Assigning errorState also swaps the input's background, and setInfo passes the
 * digit run through normalizeNumber before showing it.
 */
package com.fenvetro.mobile.dx.library.frameedittext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.core.DefaultStyles
import app.core.FrameEditDrawables
import app.core.FrameEditTextAttrs
import app.core.Layouts
import app.core.ViewIds
import app.core.normalizeNumber

class FrameEditTextWithInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DefaultStyles.frameEditTextWithInfoStyle
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * The setter recolors the caption and swaps the input background on every assignment, even
     * when the value does not change.
     */
    var errorState: Boolean = false
        set(flag) {
            field = flag
            updateInfoColors()
            updateBackground()
        }

    val info: TextView
    val value: EditText

    private val normalBackground: Drawable?
    private val errorBackground: Drawable?

    private var normalTextColor: Int = Color.WHITE
    private var normalSpanColor: Int = Color.WHITE

    private var errorTextColor: Int = Color.WHITE
    private var errorSpanColor: Int = Color.WHITE

    private var focusColorMode: Boolean = false

    private var focusedTextColor = Color.WHITE
    private var focusedSpanColor = Color.WHITE

    init {
        val root = LayoutInflater.from(context).inflate(Layouts.frameEditTextWithInfo, this)

        errorBackground = ContextCompat.getDrawable(context, FrameEditDrawables.errorBackground)
        normalBackground = ContextCompat.getDrawable(context, FrameEditDrawables.normalBackground)

        info = root.findViewById(ViewIds.info)
        value = root.findViewById(ViewIds.value)

        value.background = normalBackground
        // Focus gained or lost both refresh the caption, so the focused colors show only while the
        // input holds focus.
        value.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateInfoColors()
        }

        // Attributes are read last because readAttributes writes to info and value, which must
        // already be found.
        readAttributes(attrs, defStyle)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        val a = context.theme.obtainStyledAttributes(attrs, FrameEditTextAttrs.frameEditTextWithInfo, defStyle, 0)

        value.setTextColor(a.getColor(FrameEditTextAttrs.valueTextColor, Color.WHITE))

        focusColorMode = a.getBoolean(FrameEditTextAttrs.focusColorMode, false)

        normalTextColor = a.getColor(FrameEditTextAttrs.infoTextColor, Color.WHITE)
        // Span colors default to their matching text color, so leaving a span attribute unset
        // makes the digits look the same as the rest of the caption.
        normalSpanColor = a.getColor(FrameEditTextAttrs.infoSpanColor, normalTextColor)

        errorTextColor = a.getColor(FrameEditTextAttrs.errorTextColor, Color.WHITE)
        errorSpanColor = a.getColor(FrameEditTextAttrs.errorSpanColor, errorTextColor)

        focusedTextColor = a.getColor(FrameEditTextAttrs.focusedTextColor, Color.WHITE)
        focusedSpanColor = a.getColor(FrameEditTextAttrs.focusedSpanColor, focusedTextColor)

        info.setTextColor(normalTextColor)

        // Text from the infoText attribute goes through setInfo, so it is normalized and colored
        // the same way as text set in code.
        a.getText(FrameEditTextAttrs.infoText)?.let {
            setInfo(it)
        }
        // The TypedArray is recycled only after the last attribute has been read from it.
        a.recycle()
    }

    private fun updateInfoColors() {
        if (focusColorMode) {
            applyInfoColors()
        } else {
            applyInfoTextColor()
        }
    }

    private fun applyInfoColors() {
        when {
            // Error takes precedence over focus; in error state the whole caption, digits
            // included, gets errorTextColor.
            errorState -> info.colorizeDigits(errorTextColor, errorTextColor)
            value.isFocused -> info.colorizeDigits(focusedTextColor, focusedSpanColor)
            else -> info.colorizeDigits(normalTextColor, normalSpanColor)
        }
    }

    /**
     * Same precedence as applyInfoColors, but no span is added, so the digits keep the caption
     * color.
     */
    private fun applyInfoTextColor() {
        when {
            errorState -> info.setTextColor(errorTextColor)
            value.isFocused -> info.setTextColor(focusedTextColor)
            else -> info.setTextColor(normalTextColor)
        }
    }

    private fun updateBackground() {
        if (errorState) value.background = errorBackground
        else value.background = normalBackground
    }

    // Colors the text and gives the part from the first to the last digit the span color
    private fun TextView.colorizeDigits(color: Int, spanColor: Int) {
        setTextColor(color)

        // Blank or null text has no digits to mark, so only the text color is applied.
        if (text.isNullOrBlank()) return

        val (startIdx, endIdx) = getFirstLastDigitsIndices(text)

        if (startIdx == -1 || endIdx == -1) return

        val string = SpannableString(text)
        // endIdx is inclusive, hence the +1: in "Pay 1 200 now" the digits run from 4 to 8, so the
        // span covers 4 up to 9 and includes the inner space.
        string.setSpan(ForegroundColorSpan(spanColor), startIdx, endIdx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        setText(string)
    }

    fun setInfo(text: CharSequence) {
        // Empty text hides the caption and centers the input; the previous caption text is not
        // cleared.
        if (text.isEmpty()) {
            this.info.visibility = View.GONE
            value.gravity = Gravity.CENTER
        } else {
            this.info.visibility = View.VISIBLE
            // With a caption shown, the input is aligned to the top.
            value.gravity = Gravity.TOP
            this.info.text = formatDigits(text)
            // Colors are reapplied because the new text carries no span yet.
            updateInfoColors()
        }
    }

    // Normalizes the part between the first and the last digit, the rest stays as it is
    private fun formatDigits(text: CharSequence): CharSequence {
        // Blank text has no digits, so it is returned as given.
        if (text.isBlank()) return text

        val (startIdx, endIdx) = getFirstLastDigitsIndices(text)

        if (startIdx == -1 || endIdx == -1) return text

        // For "Card 12345678 end", "Card " and " end" stay as they are and "12345678" goes to
        // normalizeNumber. The result is built from a string template, so it is plain text and any
        // span in the input is lost.
        return "${text.subSequence(0, startIdx)}${text.subSequence(startIdx, endIdx + 1).toString().normalizeNumber()}${text.subSequence(endIdx + 1, text.length)}"
    }

    /**
     * Scans inward from each end; both indices are -1 when the text has no digit, and they are
     * equal when it has exactly one digit.
     */
    private fun getFirstLastDigitsIndices(text: CharSequence): Pair<Int, Int> {
        var firstDigit = -1
        var lastDigit = -1

        for (i in text.indices) {
            if (text[i].isDigit()) {
                firstDigit = i
                break
            }
        }
        for (i in text.indices.reversed()) {
            if (text[i].isDigit()) {
                lastDigit = i
                break
            }
        }

        return firstDigit to lastDigit
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val EXTRA_SPACE = 1
        // One extra slot is reserved for the error state that mergeDrawableStates may add below.
        val drawableState = super.onCreateDrawableState(extraSpace + EXTRA_SPACE)

        // While errorState is true, DefaultStyles.stateError joins the drawable state, so
        // state-list drawables can react to it.
        if (errorState) View.mergeDrawableStates(drawableState, errorStateSet)

        return drawableState
    }

    companion object {
        private val errorStateSet = intArrayOf(DefaultStyles.stateError)
    }

}
