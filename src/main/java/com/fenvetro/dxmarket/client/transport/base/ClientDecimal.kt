/*
 * Models a client-side decimal as a sealed family: a finite DecimalNumber wrapping a BigDecimal,
 * plus the singleton objects PosInfinity, NegInfinity and NaN. Each subclass implements add,
 * subtract and divide with itself as receiver, switching exhaustively on the other operand.
 */
package com.fenvetro.dxmarket.client.transport.base

import android.os.Parcelable
import app.core.selectBySign
import app.core.withScale

sealed class ClientDecimal : Comparable<ClientDecimal>, Parcelable {

    abstract fun add(other: ClientDecimal): ClientDecimal

    abstract fun subtract(other: ClientDecimal): ClientDecimal

    abstract fun divide(other: ClientDecimal): ClientDecimal

    // Finite numbers compare by value and rank above every non-finite value; non-finite values compare as equal.
    override fun compareTo(other: ClientDecimal): Int {
        return when (this) {
            is DecimalNumber -> when (other) {
                is DecimalNumber -> value.compareTo(other.value)
                else -> 1
            }
            else -> when (other) {
                is DecimalNumber -> -1
                else -> 0
            }
        }
    }

    val int: Int get() = selectBySign(0, 1, -1)

    /**
     * Delegates to the imported withScale extension on this value.
     */
    fun scaleBy(scale: Int): ClientDecimal {
        return withScale(scale)
    }

}
