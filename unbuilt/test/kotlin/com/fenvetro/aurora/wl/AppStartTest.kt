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
 * the splash comes first and stays while the server does not answer yet, then the login form.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val compose = createEmptyComposeRule()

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
}
