/*
 * Formats a Quantity with grouping and, by default, as many fraction digits as its decimal's
 * scale. Scale 2 gives "#,##0.00", so 1234.50 prints as 1,234.50 in an English locale. NaN gives
 * null.
 */
package app.core

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Quantity.format(
    pattern: String = buildDecimalPattern((decimalOrNull?.scale() ?: 0)),
    locale: Locale = Locale.getDefault(),
): String? = if (!isNaN) {
    val symbols = DecimalFormatSymbols.getInstance(locale)
    DecimalFormat(pattern, symbols).format(decimalOrNull)
} else null

fun buildDecimalPattern(scale: Int): String = buildString {
    append("#,##0")
    if (scale > 0) append(".${"0".repeat(scale)}")
}
