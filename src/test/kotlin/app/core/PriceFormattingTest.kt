/*
 * Checks how wire prices are shown: with their scale, comma grouping and a point under a German
 * default locale, and as a dash when missing.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class PriceFormattingTest {

    @Test
    fun priceFromTheWireShowsWithItsScaleGroupedAndWithAPointWhateverTheLocale() {
        // The default locale is global, so finally restores it even when an assertion fails.
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("1,234.50", fromScaledDouble(1234.5, 2).toDisplayString())
            assertEquals("0.00012", fromScaledDouble(0.00012, 5).toDisplayString())
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun missingPriceShowsAsADash() {
        // 0 is the wire's "no value"
        assertEquals("—", fromLong(0L).toDisplayString())
    }
}
