/*
 * Wraps a BigDecimal as the finite case of ClientDecimal. With another finite number it rebuilds
 * both operands from their string form and uses BigDecimal math, and with an infinity or NaN it
 * picks the special result case by case.
 */
package com.fenvetro.dxmarket.client.data.transport.base

import java.math.BigDecimal
import java.math.MathContext
import kotlinx.parcelize.Parcelize

@Parcelize
class DecimalNumber(val value: BigDecimal) : ClientDecimal() {
    constructor(numberString: String) : this(BigDecimal(numberString))

    override fun add(other: ClientDecimal): ClientDecimal {
        return when (other) {
            is DecimalNumber -> {
                // toString keeps the scale, so 1.50 plus 2 gives 3.50.
                DecimalNumber(BigDecimal(toString()).add(BigDecimal(other.toString())))
            }
            is PosInfinity -> {
                PosInfinity
            }
            is NegInfinity -> {
                NegInfinity
            }
            is NaN -> {
                NaN
            }
        }
    }

    override fun subtract(other: ClientDecimal): ClientDecimal {
        return when (other) {
            is DecimalNumber -> {
                DecimalNumber(BigDecimal(toString()).subtract(BigDecimal(other.toString())))
            }
            is PosInfinity -> {
                NegInfinity
            }
            is NegInfinity -> {
                PosInfinity
            }
            is NaN -> {
                NaN
            }
        }
    }

    override fun divide(other: ClientDecimal): ClientDecimal {
        return when (other) {
            is DecimalNumber -> {
                when {
                    // Zero is found with equals, which also compares BigDecimal scale, so only a
                    // divisor of scale zero takes these branches: 5 / 0 gives PosInfinity and 0 /
                    // 0 gives NaN.
                    this.value > BigDecimal.ZERO && other == DecimalNumber(BigDecimal.ZERO) -> PosInfinity
                    this.value < BigDecimal.ZERO && other == DecimalNumber(BigDecimal.ZERO) -> NegInfinity
                    this.value == BigDecimal.ZERO && other == DecimalNumber(BigDecimal.ZERO) -> NaN
                    else -> DecimalNumber(
                        BigDecimal(toString()).divide(
                            BigDecimal(other.toString()),
                            MathContext.DECIMAL128
                        )
                    )
                }
            }
            is PosInfinity, is NegInfinity -> {
                // Any finite value divided by either infinity gives zero.
                DecimalNumber(BigDecimal.ZERO)
            }
            is NaN -> {
                NaN
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DecimalNumber

        // BigDecimal equality is scale-sensitive, so 1.0 and 1.00 are unequal here, and hashCode
        // agrees with that.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }
}
