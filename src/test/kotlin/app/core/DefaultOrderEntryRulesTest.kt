/*
 * Feeds six size strings to DefaultOrderEntryRules.allowsQuantity. Only the positive numbers pass,
 * including one padded with spaces.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultOrderEntryRulesTest {
    @Test
    fun onlyAPositiveNumberIsAllowedAsAnOrdersSize() {
        val rules = DefaultOrderEntryRules()
        val sizes = listOf("1000", " 0.5 ", "", "0", "-1", "abc")
        assertEquals(listOf(true, true, false, false, false, false), sizes.map(rules::allowsQuantity))
    }
}
