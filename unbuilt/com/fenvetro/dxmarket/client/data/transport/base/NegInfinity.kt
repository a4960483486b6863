/*
 * Singleton negative infinity of ClientDecimal. Its operations return NaN for undefined forms and
 * otherwise keep or flip the infinite sign.
 */
package com.fenvetro.dxmarket.client.data.transport.base

import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
object NegInfinity : ClientDecimal() {
    override fun add(other: ClientDecimal): ClientDecimal {
        return when (other) {
            is PosInfinity, NaN -> {
                NaN
            }
            is NegInfinity -> {
                NegInfinity
            }
            is DecimalNumber -> {
                NegInfinity
            }
        }
    }

    override fun subtract(other: ClientDecimal): ClientDecimal {
        return when (other) {
            is PosInfinity -> {
                NegInfinity
            }
            is NegInfinity, NaN -> {
                NaN
            }
            is DecimalNumber -> {
                NegInfinity
            }
        }
    }

    override fun divide(other: ClientDecimal): ClientDecimal {
        return when (other) {
            is PosInfinity, NegInfinity, NaN -> {
                NaN
            }
            is DecimalNumber -> {
                when {
                    // An exact-zero or positive divisor keeps NegInfinity and a negative one flips
                    // it, so -Inf / -2 gives PosInfinity.
                    other == DecimalNumber(BigDecimal.ZERO) -> NegInfinity
                    other > DecimalNumber(BigDecimal.ZERO) -> NegInfinity
                    else -> PosInfinity
                }
            }
        }
    }

    override fun toString(): String {
        return "-Inf"
    }
}
