/*
 * Acts as an absorbing element: every operation on NaN returns NaN whatever the operand, and it
 * prints as N/A.
 */
package com.fenvetro.dxmarket.client.transport.base

import kotlinx.parcelize.Parcelize

@Parcelize
object NaN : ClientDecimal() {

    override fun add(other: ClientDecimal): ClientDecimal = NaN

    override fun subtract(other: ClientDecimal): ClientDecimal = NaN

    /**
     * Returns the same singleton as add and subtract.
     */
    override fun divide(other: ClientDecimal): ClientDecimal = this

    override fun toString(): String {
        return "N/A"
    }
}
