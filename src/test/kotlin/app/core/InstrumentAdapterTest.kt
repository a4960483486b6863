/*
 * Binds one SearchInstrumentItemState through InstrumentAdapter into a real view holder. It then
 * checks the highlight span on the name, the hidden already-in-list marker and the check callback.
 */
package app.core

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InstrumentAdapterTest {

    /** A search row marks the typed text in the symbol (also across its slash) and reports a check once. */
    @Test fun rowHighlightsTheQueryAndReportsTheCheck() {
        val checks = mutableListOf<Pair<String, Boolean>>()
        // The second lambda records each check change as a pair of symbol and checked state. The
        // first callback is not exercised.
        val adapter = InstrumentAdapter({}, { item, checked -> checks += item.instrumentSymbol to checked })
        // With the query eurus, the expected span 0 to 6 covers EUR/US: five typed letters spread
        // over six characters because of the slash.
        adapter.setItems(listOf(SearchInstrumentItemState("EUR/USD", "EUR/USD", "Euro vs US Dollar", "eurus", false, false, true)))
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)
        adapter.onBindViewHolder(holder, 0)
        val binding = holder.binding

        val name = binding.instrumentName.text as Spanned
        // single() fails the test if the name carries no colour span or more than one.
        val span = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
        assertEquals(0 to 6, name.getSpanStart(span) to name.getSpanEnd(span))
        assertEquals(View.GONE, binding.alreadyInList.visibility)
        binding.checkboxInstrument.performClick()
        // Exactly one pair is expected, so a single click reports true once and nothing else.
        assertEquals(listOf("EUR/USD" to true), checks)
    }
}
