package com.fenvetro.aurora.wl

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The program starts as Android starts it (the manifest's App, then its launcher activity through
 * the launch intent) against the stand-in server on the port of the built-in "Local stub" server:
 * the splash comes first and stays while the server does not answer yet, then the login form.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    // The screens' effects run on the main thread as on a device (the rule's own dispatcher would resume
    // them on whichever thread the app's flows answer on).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    @After fun stop() = endApp()

    @Test fun startsAtTheSplashThenShowsTheLoginForm() {
        var server: StubServer? = null
        try {
            val screens = StartScreens(compose)
            assertTrue(screens.context is App)
            screens.launch().use { scenario ->
                scenario.onActivity { assertTrue(it is RootActivity) }
                assertEquals(Lifecycle.State.RESUMED, scenario.state)
                screens.until { screens.composed() }
                assertFalse(screens.shown("login_input")) // the splash
                server = StubServer.start(StubServer.DEFAULT_PORT)
                screens.until { screens.shown("login_input") && screens.shown("password_input") && screens.shown("login_button") }
            }
        } finally {
            server?.close()
        }
    }

    @Test fun logsInAndReachesTheMainScreen() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use {
                screens.logIn()
                println("Main screen: " + screens.texts())
            }
        }
    }

    @Test fun anInstrumentFoundBySearchOpensItsTradingScreen() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                screens.logIn()
                compose.onNodeWithText("Search").performClick()
                screens.until { screens.shown("search") }
                compose.onNodeWithContentDescription("search").performTextInput("apple")
                screens.until { screens.shown("AAPL") }
                compose.onNodeWithContentDescription("AAPL").performClick()
                // the instrument's trading screen, its coordinator given the server's api by the
                // activity's fragment component when it was attached
                screens.until { screens.fragments(scenario).any { it is TradingScreenFlowCoordinator && it.isResumed } }
                screens.fragments(scenario).filterIsInstance<TradingScreenFlowCoordinator>().forEach { assertNotNull(it.apiFactory) }
                // once the server has sent the symbol's details, the quote details flow replaces the
                // loading indication and shows the symbol
                screens.until { screens.fragments(scenario).any { it is QuoteDetailsFlowCoordinatorImpl && it.isResumed && screens.shows(it.view, "AAPL") } }
            }
        }
    }
}
