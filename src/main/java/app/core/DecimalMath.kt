/*
 * Arithmetic helpers on DecimalValue that propagate NaN: if either operand has no value, the
 * result is DecimalValue.NaN. Otherwise add and multiply2 wrap the BigDecimal result as non-NaN.
 */
package app.core

import java.math.RoundingMode

internal fun absValue(value: DecimalValue): DecimalValue {
    // NaN passes through unchanged, and negatives are multiplied by -1, so -2.5 gives 2.5.
    if (value.isNaN || value >= DecimalValue.of(0)) return value
    return value multiply2 DecimalValue.of(-1)
}

internal infix fun DecimalValue.add(other: DecimalValue): DecimalValue {
    val lhs = this.valueOrNull() ?: return DecimalValue.NaN
    val rhs = other.valueOrNull() ?: return DecimalValue.NaN
    return DecimalValue(lhs.add(rhs), false)
}

/**
 * Rounds HALF_UP, so 1.245 at 2 decimals gives 1.25.
 */
internal infix fun DecimalValue.scaleTo(decimals: Int): DecimalValue =
    valueOrNull()
        ?.setScale(decimals, RoundingMode.HALF_UP)
        ?.let { DecimalValue(it, isNaN) }
        ?: DecimalValue.NaN

internal infix fun DecimalValue.multiply2(other: DecimalValue): DecimalValue {
    val x = valueOrNull() ?: return DecimalValue.NaN
    val y = other.valueOrNull() ?: return DecimalValue.NaN
    return DecimalValue(x.multiply(y), false)
}
