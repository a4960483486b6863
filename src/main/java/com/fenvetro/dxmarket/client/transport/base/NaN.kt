package com.fenvetro.dxmarket.client.transport.base

import kotlinx.parcelize.Parcelize

@Parcelize
object NaN : ClientDecimal() {

    /**
     * NaN absorbs every operand, including infinities and other NaN.
     */
    override fun add2(other: ClientDecimal): ClientDecimal = NaN

    override fun subtract2(other: ClientDecimal): ClientDecimal = NaN

    /**
     * Returns the same singleton as add2 and subtract2.
     */
    override fun divide2(other: ClientDecimal): ClientDecimal = this

    override fun toString(): String {
        return "N/A"
    }
}
