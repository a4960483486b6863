/*
 * Checks that absValue flips a negative value and returns the same NaN instance, and that scaleTo
 * 2 rounds 2.345 up to 2.35.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DecimalMathTest {
    @Test
    fun absValueNegatesOnlyNegativesAndKeepsNaN() {
        assertEquals(DecimalValue("2.5"), absValue(DecimalValue("-2.5")))
        assertSame(DecimalValue.NaN, absValue(DecimalValue.NaN))
        assertEquals(DecimalValue("2.35"), DecimalValue("2.345") scaleTo 2)
    }
}
