package com.fenvetro.aurora.wl

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The program starts as Android starts it (the manifest's App, then its launcher activity through
 * the launch intent) against the stand-in server on the port of the built-in "Local stub" server:
 * the splash comes first, then the login form.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun startsAtTheSplashThenShowsTheLoginForm() {
        val server = StubServer.start(StubServer.DEFAULT_PORT)
        try {
            val screens = StartScreens(compose)
            assertTrue(screens.context is App)
            screens.launch().use { scenario ->
                scenario.onActivity { assertTrue(it is RootActivity) }
                assertEquals(Lifecycle.State.RESUMED, scenario.state)
                screens.until { screens.composed() }
                assertFalse(screens.shown("login_input")) // the splash
                screens.until { screens.shown("login_input") && screens.shown("password_input") && screens.shown("login_button") }
            }
        } finally {
            server.close()
        }
    }
}
