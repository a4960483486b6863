/*
 * Formats decimal prices for a locale and maps a digit position, counted from the decimal
 * separator, to a character index in the formatted text. Only DecimalNumber values are handled;
 * any other ClientDecimal makes each function return null.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.intl.Locale
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

@Composable
fun ClientDecimal.formatPriceOrNull(locale: Locale = Locale.current): String? = when (this) {
    is DecimalNumber -> {
        val value = value
        // Minimum and maximum fraction digits both equal the scale, so trailing zeros survive. For
        // example, 1.50 with scale 2 prints as 1.50 in an English locale and as 1,50 in a German
        // one.
        val formatter = NumberFormat.getInstance(java.util.Locale.forLanguageTag(locale.toLanguageTag())).apply {
            this as DecimalFormat
            minimumFractionDigits = value.scale()
            maximumFractionDigits = value.scale()
        }
        formatter.format(value)
    }
    else -> null
}

@Composable
fun ClientDecimal.priceDecimalSeparator(locale: Locale = Locale.current): Char? = when (this) {
    is DecimalNumber -> {
        // Only the locale decides the separator; the receiver's value is never read, only its
        // type.
        val symbols = DecimalFormatSymbols.getInstance(java.util.Locale.forLanguageTag(locale.toLanguageTag()))
        symbols.decimalSeparator
    }
    else -> null
}

@Composable
fun String.getCharIndexFromDigitIndex(digitIndex: Int, price: ClientDecimal): Int? {
    // The separator is looked up for Locale.current, so it matches text formatted with the default
    // locale.
    val decimalSeparator = price.priceDecimalSeparator() ?: return null
    // integerLength is the index just past the separator. With no separator, indexOf gives -1, so
    // integerLength becomes 0 and the last character's index is returned.
    val integerLength = indexOf(decimalSeparator) + 1
    if (integerLength == 0) return length - 1
    // Digit index 0 is the first fractional digit; positive indexes go further right,
    // negative ones go left into the integer part.
    return getCharIndexFromDigitIndex(this, digitIndex, integerLength)
}

@Composable
private fun getCharIndexFromDigitIndex(text: String, targetDigits: Int, startIndex: Int): Int? {
    // Non-digits such as grouping marks and the separator are stepped over without being counted.
    // For "1,234.56" the start is 6: digit 1 gives 7, the '6', and digit 0 gives 6, the '5'. Digit
    // -4 passes '.', counts 4, 3 and 2, skips ',' and stops at 0, the '1'. Walking off either end
    // returns null.
    var charIndex = startIndex
    var consumed = 0
    if (targetDigits > 0) {
        // fractional part: move right (higher index)
        while (consumed < targetDigits) {
            charIndex++
            val ch = text.getOrNull(charIndex) ?: return null
            if (ch.isDigit()) consumed++
        }
    } else {
        // integer part (negative targetDigits): move left past the separator (lower index)
        while (consumed > targetDigits) {
            charIndex--
            val ch = text.getOrNull(charIndex) ?: return null
            if (ch.isDigit()) consumed--
        }
    }
    return charIndex
}
