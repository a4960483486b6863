/*
 * Models a decimal that is either a finite DecimalNumber or a special value such as an infinity or
 * NaN. Subclasses implement add, subtract and divide by matching on the other operand, while sign
 * tests and pip-count adjustment go to DecimalConverter.
 */
package com.fenvetro.dxmarket.client.data.transport.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import q.DecimalConverter

@Parcelize
sealed class ClientDecimal : Parcelable, Comparable<ClientDecimal> {
    /**
     * Any DecimalNumber ranks above every non-number value, and all non-number values compare
     * equal, so NegInfinity against PosInfinity gives 0.
     */
    override fun compareTo(other: ClientDecimal): Int {
        return if (this is DecimalNumber) {
            val value = this.value
            when (other) {
                is DecimalNumber -> value.compareTo(other.value)
                else -> 1
            }
        } else {
            when (other) {
                is DecimalNumber -> -1
                else -> 0
            }
        }
    }

    fun signum(): Int = DecimalConverter.selectBySign(
        number = this,
        zeroResult = 0,
        positiveResult = 1,
        negativeResult = -1
    )

    fun adjustBy(other: Int) = DecimalConverter.withPipCount(
        newPipCount = other,
        decimal = this
    )

    abstract fun add(other: ClientDecimal): ClientDecimal

    abstract fun subtract(other: ClientDecimal): ClientDecimal

    abstract fun divide(other: ClientDecimal): ClientDecimal
}
