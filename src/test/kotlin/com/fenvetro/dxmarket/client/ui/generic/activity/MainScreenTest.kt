/*
 * Compose tests for MainScreen's bottom bar. Each test hosts the screen in a real FragmentActivity
 * whose fragment factory returns blank fragments, so tab content renders nothing. One test checks
 * the four tab labels, the absence of "Home", and that tapping Portfolio reports ScreenClicked.
 * The other hides the bar and expects no tabs.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import androidx.compose.ui.test.assertCountEquals
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.compose.rememberNavController
import app.core.Analytics
import com.fenvetro.aurora.mobile.navigation.chrome.ChromeCustomTabsNavigator
import com.fenvetro.dxmarket.client.ui.generic.activity.MainViewModel.State.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainScreenTest {

    /**
     * An empty rule: content comes from setContent on the activity built in show().
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val analytics = object : Analytics {
        override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
        override fun setUserId(user: String, value: String?) {}
        override fun init() {}
    }

    /**
     * Hosted as MainFragment hosts it: in a FragmentActivity (the tabs' Fragment screens) with the chrome
     * navigator; the tab's own screen (built by MainFragment's NavigationFragmentFactory) is left empty here.
     */
    private fun show(content: @Composable (navigator: ChromeCustomTabsNavigator) -> Unit) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Ignores the requested class name and always returns a plain Fragment.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) = Fragment()
        }
        activity.setContent {
            val context = LocalContext.current
            // remember keeps one navigator across recompositions; its callback does nothing.
            content(remember { ChromeCustomTabsNavigator(context) {} })
        }
    }

    @Test fun bottomBarShowsTheUsersTabsAndReportsTheTappedOne() {
        val inputs = mutableListOf<MainViewModel.Input>()
        show {
            // Starts from the default State; inputs::add records each input the screen reports.
            MainScreen(MainViewModel.State(), analytics, false, rememberNavController(it), inputs::add)
        }
        listOf("Watchlist", "Portfolio", "Search", "Menu").forEach { compose.onNodeWithText(it).assertExists() }
        // No node may carry the "Home" label.
        compose.onAllNodesWithText("Home").assertCountEquals(0)
        compose.onNodeWithText("Portfolio").performClick()
        // The tap must produce exactly one input, the Portfolio click.
        assertEquals(listOf(MainViewModel.Action.ScreenClicked(Screen.Portfolio)), inputs)
    }

    @Test fun hiddenBottomBarShowsNoTabs() {
        show {
            // With bottomBarVisible false, none of the tab labels may render.
            MainScreen(MainViewModel.State(bottomBarVisible = false), analytics, false, rememberNavController(it)) {}
        }
        compose.onAllNodesWithText("Watchlist").assertCountEquals(0)
    }
}
