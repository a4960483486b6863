package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChartSelectionTest {
    private val prices = ChartSelection().apply { setRange(1.10, 1.20); layout(220, 10.0) }

    @Test fun theHighestPriceIsAtTheTopMarginAndTheLowestAtTheBottomOne() {
        assertEquals(10, prices.toPixel(1.20, 220))
        assertEquals(210, prices.toPixel(1.10, 220))
        assertEquals(110, prices.toPixel(1.15, 220))
        assertEquals(1.15, prices.toValue(110, 220), 1e-9)
    }

    @Test fun gridLinesAreOneTwoOrFiveTimesAPowerOfTenApartFromTheLowestOneInThePane() {
        val step = prices.getGridStep(220, 16, 8)!!
        // 220 px holds 9 lines of 24 px over 0.11 of price (1.095 to 1.205 with the margins):
        // 0.0122 rounds up to 0.02, from the first multiple at or above 1.095.
        assertEquals(0.02, step.interval, 1e-12)
        assertEquals(1.10, step.firstValue, 1e-9)
        assertEquals(0.05, prices.getGridStep(220, 30, 10)!!.interval, 1e-12)
        assertNull(prices.getGridStep(15, 12, 8))
    }
}
