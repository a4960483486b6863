/*
 * Wraps a BigDecimal with a NaN flag, so a decimal can hold a not-a-number state that BigDecimal
 * alone cannot express. Ordering puts NaN before every number and treats two NaN values as equal.
 * Equality instead makes NaN unequal to everything, itself included, and it uses
 * BigDecimal.equals, which is scale-sensitive: 1.0 and 1.00 compare as 0 but are not equal.
 */
package app.core

import java.math.BigDecimal

class DecimalValue(private val underlying: BigDecimal, val isNaN: Boolean) : Comparable<DecimalValue> {

    /**
     * BigDecimal(String) throws NumberFormatException for text such as "NaN", so this constructor
     * cannot produce the NaN value.
     */
    constructor(value: String) : this(BigDecimal(value), false)

    // NaN sorts before every number; two NaN values compare as equal.
    override fun compareTo(other: DecimalValue): Int {
        if (!isNaN && !other.isNaN) {
            return underlying.compareTo(other.underlying)
        }
        if (isNaN && other.isNaN) {
            return 0
        }
        if (isNaN) {
            return -1
        }
        return 1
    }

    override fun equals(other: Any?): Boolean {
        // The identity shortcut is skipped for NaN, so even the same NaN instance is not equal to
        // itself.
        if (this === other && !isNaN) {
            return true
        }
        if (other !is DecimalValue) {
            return false
        }
        if (!isNaN && !other.isNaN) {
            return underlying == other.underlying
        }
        return false
    }

    fun valueOrNull(): BigDecimal? = if (!isNaN) underlying else null

    override fun hashCode(): Int = underlying.hashCode() * 31 + isNaN.hashCode()

    fun asDouble(): Double = if (!isNaN) underlying.toDouble() else Double.NaN

    override fun toString(): String = if (isNaN) "NaN" else underlying.toString()

    companion object {
        val NaN = DecimalValue(BigDecimal.ZERO, true)

        // Converting through toString keeps the decimal form, so 0.1 as a Double becomes exactly
        // 0.1 rather than its binary expansion. Infinity fails here because BigDecimal cannot
        // parse "Infinity".
        fun of(value: Number): DecimalValue {
            if (value.toDouble().isNaN()) {
                return NaN
            }
            return DecimalValue(BigDecimal(value.toString()), false)
        }
    }
}
