package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.base.NegInfinity
import com.fenvetro.dxmarket.client.transport.base.PosInfinity
import com.fenvetro.pipestone.common.api.Decimal
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Only finite numbers change; NaN and both infinities, including negative infinity, are returned
 * unchanged.
 */
fun ClientDecimal.abs(): ClientDecimal =
    when (this) {
        is DecimalNumber -> DecimalNumber(value.abs())
        else -> this
    }

/**
 * Each call builds a new DecimalFormat with default-locale symbols, unlike toFormattedString,
 * which always uses US symbols.
 */
fun ClientDecimal.formatWithPattern(decimalFormatPattern: String, defaultForNonNumber: String): String =
    when (this) {
        is DecimalNumber -> DecimalFormat(decimalFormatPattern).format(value)
        else -> defaultForNonNumber
    }
/**
 * Non-numbers show as an em dash.
 */
fun ClientDecimal.toDisplayString(): String =
    this.toFormattedString("—")

/**
 * The number's plain digits, ungrouped and at its own scale (1234.50 gives "1234.50"), for
 * normalizeNumber to group in the user's locale; non-numbers show as an em dash.
 */
fun ClientDecimal.decimalToString(): String = when (this) {
    is DecimalNumber -> value.toPlainString()
    else -> "—"
}

/**
 * The decimal helpers as the screens call them: `DecimalFormatter.format(value)`, and
 * `DecimalFormatter.select(...)` from Java.
 */
object DecimalFormatter {
    fun format(value: ClientDecimal): String = value.decimalToString()

    @JvmStatic
    fun <T> select(decimal: ClientDecimal, zero: T, positive: T, negative: T): T =
        decimal.selectBySign(zero, positive, negative)
}

/**
 * Converts ClientDecimal to a human-readable String.
 *
 * @param fallbackString The string to return if the decimal is not a number (e.g., Infinity, NaN).
 * @return The formatted number string.
 */
fun ClientDecimal.toFormattedString(fallbackString: String): String = when (this) {
    is DecimalNumber -> {
        // The fraction digits follow the scale, so trailing zeros stay: 1234.50 gives "1,234.50",
        // and 1234 gives "1,234".
        val bd = this.value

        // Define formatting symbols to use a period (.) as the decimal separator,
        // regardless of user's locale.
        val symbols = DecimalFormatSymbols.getInstance(Locale.US)

        // Dynamically build the format pattern based on the number's scale.
        val pattern = buildString {
            // Start with thousands separators and the integer part.
            append("#,##0")
            // If the number has a fractional part...
            if (bd.scale() != 0) {
                // ...append the decimal separator.
                append(".")
                // ...append placeholders for each decimal place, matching its scale.
                repeat(bd.scale()) { append("0") }
            }
        }
        // Create the formatter with our exact pattern and symbols.
        val formatter = DecimalFormat(pattern, symbols)

        // Format the number.
        formatter.format(bd)
    }
    else -> fallbackString
}

/**
 * Formats a [ClientDecimal] using the given [decimalFormatPattern].
 *
 * @param defaultForNonNumber String to return if the decimal is not a number (e.g., Infinity, NaN). Default is an em-dash.
 */
fun ClientDecimal.formatOrDefault(
    decimalFormatPattern: String,
    defaultForNonNumber: String = "—",
): String =
    formatWithPattern(decimalFormatPattern, defaultForNonNumber)

/**
 * Returns one of the three provided values depending on the sign of this decimal:
 * - zero if the decimal is zero or not a number (NaN, +Infinity, -Infinity)
 * - positive if the decimal is positive
 * - negative if the decimal is negative
 */
fun <T> ClientDecimal.selectBySign(zero: T, positive: T, negative: T): T =
    when (this) {
        is DecimalNumber -> value.selectBySignOf(zero, positive, negative)
        else -> zero
    }

/**
 * Returns one of the three provided values depending on the sign of this BigDecimal:
 * - zero when the number is zero
 * - positive when the number is greater than zero
 * - negative when the number is less than zero
 */
fun <T> BigDecimal.selectBySignOf(zero: T, positive: T, negative: T): T =
    when (this.compareTo(BigDecimal.ZERO)) {
        // compareTo ignores scale, so 0.00 selects zero as well.
        0 -> zero
        1 -> positive
        else -> negative
    }

/**
 * Sums a collection of [ClientDecimal] values.
 */
fun Iterable<ClientDecimal>.sumDecimals(): ClientDecimal =
    fold(DecimalNumber("0") as ClientDecimal) { acc, value -> acc.add(value) }

/**
 * Follows the sign rules: infinity times zero is NaN, and a negative factor flips the infinity.
 * Example: 3 times 1.5 gives 4.5.
 */
fun Int.multiplyBy(otherDecimal: ClientDecimal): ClientDecimal = when (otherDecimal) {
    is PosInfinity -> when {
        this < 0 -> NegInfinity
        this == 0 -> NaN
        else -> PosInfinity
    }

    is NegInfinity -> when {
        this < 0 -> PosInfinity
        this == 0 -> NaN
        else -> NegInfinity
    }

    is NaN -> NaN
    is DecimalNumber -> DecimalNumber(otherDecimal.value * BigDecimal.valueOf(this.toLong()))
}

fun fromDouble(value: Double): ClientDecimal {
    if (value.isNaN()) return NaN
    if (value.isInfinite()) return when {
        value > 0 -> PosInfinity
        else -> NegInfinity
    }

    // toBigDecimal goes through the Double's string form, so 0.1 becomes 0.1, not its binary
    // expansion; a failed conversion becomes NaN.
    return kotlin.runCatching { DecimalNumber(value.toBigDecimal()) }.getOrDefault(NaN)
}

/**
 * The same scale is passed as both bounds.
 */
fun fromScaledDouble(value: Double, scale: Int): ClientDecimal =
    fromLong(Decimal.fromDoubleBounded(value, scale, scale))

fun fromLong(value: Long): ClientDecimal {
    return when (value) {
        // The raw values 0, -32 and 32 are checked before any string conversion; any other value
        // that fails to convert yields NaN.
        0L -> NaN
        -32L -> NegInfinity
        32L -> PosInfinity
        else -> runCatching { DecimalNumber(Decimal.format(value)) }.getOrDefault(NaN)
    }
}

/**
 * The platform's raw long decimal as a client decimal; the same conversion as [fromLong].
 */
fun Long.toClientDecimal(): ClientDecimal = fromLong(this)

/**
 * A finite number at the given scale (rounded half up); NaN and the infinities are returned
 * unchanged.
 */
fun ClientDecimal.withScale(scale: Int): ClientDecimal = when (this) {
    is DecimalNumber -> DecimalNumber(value.setScale(scale, RoundingMode.HALF_UP))
    else -> this
}
