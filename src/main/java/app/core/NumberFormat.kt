/*
 * Reformats a numeric string with locale grouping, and returns the input unchanged if it cannot be
 * parsed.
 */
package app.core

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal fun String.normalizeNumber(
    locale: Locale = Locale.getDefault()
): String {
    return try {
        val symbols = DecimalFormatSymbols.getInstance(locale)
        val decimalSeparator = symbols.decimalSeparator
        val stringNumber = replace(',', decimalSeparator)
        val number = BigDecimal(stringNumber)
        // Groups by three with at most eleven fraction digits; for example, 1234.5 in Locale.US
        // becomes 1,234.5.
        val df = DecimalFormat("###,###.###########", symbols)
        df.format(number)
    } catch (e: NumberFormatException) {
        this
    }
}
