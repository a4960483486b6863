/*
 * Checks that EventBusImpl offers an event to listeners and then to parents, using Hosts that
 * write their names into one shared list.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventBusImplTest {

    /**
     * Writes its name on every call and answers with its fixed consumes flag, so seen shows who
     * was asked and in what order.
     */
    private class Host(val consumes: Boolean, val seen: MutableList<String>, val name: String) : ChartFeatureHost {
        override fun handleEvent(event: UiEvent): Boolean {
            seen += name
            return consumes
        }
    }

    @Test fun eventSkipsItsSourceAndStopsAtTheFirstListenerOrParentThatConsumesIt() {
        val seen = mutableListOf<String>()
        val source = Host(true, seen, "source")
        val bus = EventBusImpl()
        bus.addListener(source)
        bus.addListener(Host(false, seen, "listener"))
        bus.addParent(Host(true, seen, "parent"))
        bus.addParent(Host(true, seen, "second parent"))

        assertTrue(bus.fireEvent(source, CloseFragmentEvent(source)))
        // The consuming source is skipped. The listener declines, and the first parent consumes,
        // so the second parent is never asked.
        assertEquals(listOf("listener", "parent"), seen)

        bus.setEnabled(false)
        assertFalse(bus.fireEvent(CloseFragmentEvent(null)))
    }
}
