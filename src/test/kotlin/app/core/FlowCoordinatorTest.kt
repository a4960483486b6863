/*
 * Adds a FlowCoordinator subclass to a Robolectric activity and checks two things: the start
 * destination of its navigation graph is shown, and that screen was built by the fragment factory
 * the subclass installs.
 */
package app.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import com.fenvetro.aurora.mobile.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A coordinator's graph (kept under res/xml) opens its start screen, built by the coordinator's factory. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FlowCoordinatorTest {

    class Screen : Fragment()

    /** Installs its factory before super.onCreate, as TradingCoordinator does. */
    class Coordinator : FlowCoordinator() {
        /**
         * The graph whose start destination is expected to be tradingDestination.
         */
        override val navGraphId = R.xml.trading_flow

        override fun onCreate(savedInstanceState: Bundle?) {
            childFragmentManager.fragmentFactory = object : FragmentFactory() {
                // Ignores className and returns a new Screen every time, so every fragment made
                // through this factory is a Screen.
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment = Screen()
            }
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun startScreenComesFromTheGraphAndTheFactory() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val coordinator = Coordinator()
        // commitNow runs the transaction at once on an activity that is already set up, so the
        // coordinator has been created before the assertions run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, coordinator).commitNow()

        assertEquals(R.id.tradingDestination, coordinator.navController.currentDestination?.id)
        // The nav host's primary navigation fragment is the one shown for the current destination.
        // Because it is a Screen, the coordinator's factory must have built it.
        assertTrue(coordinator.navHostFragment.childFragmentManager.primaryNavigationFragment is Screen)
    }
}
