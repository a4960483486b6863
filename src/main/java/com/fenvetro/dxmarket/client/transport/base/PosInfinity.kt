/*
 * Mirrors NegInfinity for positive infinity: opposite infinities added, equal ones subtracted and
 * infinity over infinity give NaN, NaN propagates, and the remaining cases give +Inf or, for some
 * finite divisors, -Inf.
 */
package com.fenvetro.dxmarket.client.transport.base

import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
object PosInfinity : ClientDecimal() {

    override fun add(other: ClientDecimal): ClientDecimal {
        return when (other) {
            NaN, NegInfinity -> NaN
            PosInfinity -> PosInfinity
            is DecimalNumber -> PosInfinity
        }
    }

    override fun subtract(other: ClientDecimal): ClientDecimal {
        return when (other) {
            PosInfinity, NaN -> NaN
            NegInfinity -> PosInfinity
            is DecimalNumber -> PosInfinity
        }
    }

    override fun divide(other: ClientDecimal): ClientDecimal {
        return when (other) {
            PosInfinity, NegInfinity, NaN -> NaN
            is DecimalNumber -> when {
                // Equality here is scale-sensitive but > compares by value, so a divisor of 0.00
                // matches neither test and falls through to NegInfinity.
                other == DecimalNumber(BigDecimal.ZERO) -> PosInfinity
                other > DecimalNumber(BigDecimal.ZERO) -> PosInfinity
                else -> NegInfinity
            }
        }
    }

    override fun toString(): String {
        return "+Inf"
    }
}
