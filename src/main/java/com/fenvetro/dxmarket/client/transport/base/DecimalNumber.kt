/*
 * Covers arithmetic for the finite case: a non-finite operand decides the result by fixed rules,
 * while two finite operands are combined with BigDecimal, exactly for add and subtract and rounded
 * for divide, each result wrapped in a new DecimalNumber.
 */
package com.fenvetro.dxmarket.client.transport.base

import java.math.BigDecimal
import java.math.MathContext
import kotlinx.parcelize.Parcelize

@Parcelize
class DecimalNumber(val value: BigDecimal) : ClientDecimal() {

    /**
     * BigDecimal's string constructor throws NumberFormatException on malformed text.
     */
    constructor(numberString: String) : this(BigDecimal(numberString))

    override fun add(other: ClientDecimal): ClientDecimal {
        // Operands are rebuilt from toString, which BigDecimal parses back to the same value and
        // scale, so the sum is exact with the larger scale: 1.5 + 2.25 gives 3.75.
        return when (other) {
            PosInfinity -> PosInfinity
            NegInfinity -> NegInfinity
            NaN -> NaN
            is DecimalNumber -> DecimalNumber(BigDecimal(toString()).add(BigDecimal(other.toString())))
        }
    }

    override fun subtract(other: ClientDecimal): ClientDecimal {
        return when (other) {
            PosInfinity -> NegInfinity
            NegInfinity -> PosInfinity
            NaN -> NaN
            is DecimalNumber -> DecimalNumber(BigDecimal(toString()).subtract(BigDecimal(other.toString())))
        }
    }

    override fun divide(other: ClientDecimal): ClientDecimal {
        return when (other) {
            PosInfinity -> DecimalNumber(BigDecimal.ZERO)
            NegInfinity -> DecimalNumber(BigDecimal.ZERO)
            NaN -> NaN
            is DecimalNumber -> {
                when {
                    // These zero checks use equals, which also compares scale, so only an unscaled
                    // zero divisor takes them; the dividend's sign then picks +Inf or -Inf, and 0
                    // / 0 gives NaN.
                    value > BigDecimal.ZERO && (other == DecimalNumber(BigDecimal.ZERO)) -> PosInfinity
                    value < BigDecimal.ZERO && (other == DecimalNumber(BigDecimal.ZERO)) -> NegInfinity
                    value == BigDecimal.ZERO && (other == DecimalNumber(BigDecimal.ZERO)) -> NaN
                    else -> run {
                        // The quotient is rounded to 34 significant digits, half even, so 1 / 3
                        // gives 0.333..., not 0; an exact one keeps its scale, so 10.00 / 4 gives 2.50.
                        DecimalNumber(
                            BigDecimal(toString()).divide(
                                BigDecimal(other.toString()),
                                MathContext.DECIMAL128
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Equality, and hashCode with it, follows BigDecimal.equals, so 1.0 and 1.00 are unequal here
     * even though compareTo returns 0 for them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DecimalNumber

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        val ZERO = DecimalNumber("0")
    }
}
