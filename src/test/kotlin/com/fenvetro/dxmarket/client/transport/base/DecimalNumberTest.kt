package com.fenvetro.dxmarket.client.transport.base

import org.junit.Assert.assertEquals
import org.junit.Test

/** Division of client decimals: a quotient smaller than one keeps its fraction. */
class DecimalNumberTest {

    @Test fun oneDividedByThreeIsAThirdNotZero() {
        val third = DecimalNumber("1").divide(DecimalNumber("3")) as DecimalNumber
        assertEquals("0.3333333333", third.value.setScale(10, java.math.RoundingMode.DOWN).toPlainString())
        assertEquals("2.50", DecimalNumber("10.00").divide(DecimalNumber("4")).toString())
    }
}
