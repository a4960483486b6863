package com.fenvetro.dxmarket.client.ui.generic

import androidx.fragment.app.FragmentActivity
import app.core.ChartFeatureHost
import app.core.UiEvent
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Fragment screen's UI events bubble up to its host activity, whose processor routes them by type. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class BaseFragmentEventsTest {

    class HostActivity : FragmentActivity(), ChartFeatureHost {
        val seen = mutableListOf<UiEvent>()
        var closed: CloseFragmentEvent? = null
        private val processor = object : DefaultUIEventProcessor() {
            override fun processCloseFragment(event: CloseFragmentEvent): Boolean {
                closed = event
                return true
            }
        }

        override fun handleEvent(event: UiEvent): Boolean {
            seen += event
            return event.dispatch(processor)
        }
    }

    class Screen : BaseFragment(R.layout.option_item)

    @Test
    fun screenEventsReachTheHostProcessor() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val screen = Screen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // The screen's own layout is shown, and on resume it asks the host to redraw menu and bar.
        assertNotNull(screen.view?.findViewById(R.id.optionText))
        assertEquals(
            listOf(InvalidateOptionsMenuEvent::class, InvalidateActionBarEvent::class),
            activity.seen.map { it::class },
        )
        // Events the processor leaves alone are reported as not consumed...
        assertFalse(screen.handleEvent(InvalidateActionBarEvent(screen)))
        // ...and a close request is routed to processCloseFragment.
        assertTrue(screen.handleEvent(CloseFragmentEvent(screen, true)))
        assertSame(screen, activity.closed?.source)
    }
}
