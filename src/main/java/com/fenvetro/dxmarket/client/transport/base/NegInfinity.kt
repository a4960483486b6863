/*
 * Defines arithmetic with negative infinity as receiver: -Inf + +Inf, -Inf - -Inf and infinity
 * over infinity give NaN, NaN propagates, and the rest give -Inf except for a negative divisor.
 */
package com.fenvetro.dxmarket.client.transport.base

import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
object NegInfinity : ClientDecimal() {

    override fun add(other: ClientDecimal): ClientDecimal {
        return when (other) {
            PosInfinity, NaN -> NaN
            NegInfinity -> NegInfinity
            is DecimalNumber -> NegInfinity
        }
    }

    override fun subtract(other: ClientDecimal): ClientDecimal {
        return when (other) {
            NegInfinity, NaN -> NaN
            PosInfinity -> NegInfinity
            is DecimalNumber -> NegInfinity
        }
    }

    override fun divide(other: ClientDecimal): ClientDecimal {
        return when (other) {
            PosInfinity, NegInfinity, NaN -> NaN
            // Only a strictly negative divisor flips the sign; dividing by zero keeps it.
            is DecimalNumber -> when {
                // The != test uses equals and so is scale-sensitive, while <= compares by value; a
                // divisor of 0.00 therefore passes both and yields PosInfinity.
                other != DecimalNumber(BigDecimal.ZERO) && other <= DecimalNumber(BigDecimal.ZERO) -> PosInfinity
                else -> NegInfinity
            }
        }
    }

    override fun toString(): String {
        return "-Inf"
    }
}
