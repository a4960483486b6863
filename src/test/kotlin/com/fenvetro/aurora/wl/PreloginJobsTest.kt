/*
 * Drives the app's pre-login journeys from launch to the main screen under Robolectric. Each test
 * starts a StubServer, launches the root activity through StartScreens, then taps, types and polls
 * with StartScreens.until until the expected screen state appears. Private helpers wrap Compose
 * semantics lookups by content description or text, so the tests read as user actions. Effects
 * outside the app are checked through Robolectric shadows: started view intents, the URL last
 * loaded into a WebView, requested permissions and the biometric prompt. Every test closes its
 * server and scenario in use blocks, and endApp runs after each test.
 */
package com.fenvetro.aurora.wl

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import stubserver.StubServer

/**
 * The jobs before the main screen, each from the program's start (the launcher intent, or a portal
 * link) against the stand-in server, through the screens as the program joins them.
 */
@RunWith(RobolectricTestRunner::class)
class PreloginJobsTest {
    /**
     * An empty rule launches no activity itself; StartScreens launches the activities, and the
     * rule is used only to find and drive the composed semantics nodes.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)
    /**
     * Lazy, so StartScreens receives the rule only when a test first uses it, after JUnit has
     * applied the rule.
     */
    private val screens by lazy { StartScreens(compose) }
    /**
     * These texts prove the main screen is up; Home is left out so the check passes whether or not
     * the Home tab is shown.
     */
    private val tabs = listOf("Watchlist", "Portfolio", "Search", "Menu") // and Home, where the Home tab is on

    @After fun stop() = endApp()

    private fun tap(description: String) = compose.onNodeWithContentDescription(description).performClick()
    /**
     * When several nodes carry the same text, the last one in semantics order is clicked.
     */
    private fun tapText(text: String) = compose.onAllNodesWithText(text).onLast().performClick()
    /**
     * Scrolls the node into view first, so rows further down a list, such as the debug menu's, can
     * be clicked.
     */
    private fun tapRow(text: String) = compose.onAllNodesWithText(text).onLast().performScrollTo().performClick()
    private fun type(description: String, text: String) = compose.onNodeWithContentDescription(description).performTextInput(text)
    /**
     * Waits through screens.until, whose condition becomes true on the first poll after the wall
     * clock passes now plus ms.
     */
    private fun pause(ms: Long) = (System.currentTimeMillis() + ms).let { end -> screens.until { System.currentTimeMillis() > end } }
    /**
     * One tap per character on the key_<char> node, 300 ms apart; for example "1234" taps key_1,
     * key_2, key_3 and key_4 in that order.
     */
    private fun keys(code: String) = code.forEach { tap("key_$it"); pause(300) }
    private fun showsText(text: String) = text in screens.texts()

    /** Logs in as demo/demo from the login form, then declines the onboarding tips. */
    private fun logIn() {
        screens.until { screens.composed() && screens.shown("login_input") }
        type("login_input", "demo")
        type("password_input", "demo")
        tap("login_button")
        declineTipsUntilMain()
    }

    /** Declines the onboarding tips (passcode, fingerprint) as they come, until the main screen's tabs show. */
    private fun declineTipsUntilMain() {
        // Time of the last NOT NOW click; clicks are spaced at least 1000 ms apart so a tip that
        // is still closing is not clicked twice.
        var tapped = 0L
        screens.until {
            val offer = compose.onAllNodesWithText("NOT NOW")
            // fetchSemanticsNodes is checked first because onLast on an empty match would fail the
            // test rather than just keep waiting.
            if (offer.fetchSemanticsNodes().isNotEmpty() && System.currentTimeMillis() - tapped > 1000) {
                offer.onLast().performClick()
                tapped = System.currentTimeMillis()
            }
            "NOT NOW" !in screens.texts() && screens.texts().containsAll(tabs)
        }
    }

    /**
     * A debuggable build: nine quick touches on the bottom corner turn debug mode on; then a touch on
     * the corner's bug button opens the debug menu.
     */
    private fun openDebugMenu() {
        // Clicks 30 px in from the bottom-right corner of the first root node.
        val corner = { compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(bottomRight - Offset(30f, 30f)) } }
        // On each poll where the menu is not displayed, the false.also branch clicks the corner
        // once, waits 100 ms and returns false, so clicks repeat until the menu shows, covering
        // both the nine-touch gesture and the later bug-button touch.
        screens.until {
            val menu = compose.onAllNodesWithText("Debug menu")
            (menu.fetchSemanticsNodes().isNotEmpty() && menu.onFirst().isDisplayed()) || false.also { corner(); pause(100) }
        }
    }

    /** The link of the next view the app started (a custom tab), waiting for it. */
    private fun viewed(): String {
        var opened: Intent? = null
        // nextStartedActivity removes each intent it returns, so intents with other actions are
        // consumed and skipped until a VIEW intent comes.
        screens.until { opened = shadowOf(screens.context as Application).nextStartedActivity; opened?.action == Intent.ACTION_VIEW }
        // When until returns, opened holds that VIEW intent, and its data is the opened link.
        return opened!!.data.toString()
    }

    /**
     * Sets the flag on the context's ApplicationInfo; tests call this before launch so the debug
     * gesture is available.
     */
    private fun debuggable() = screens.context.applicationInfo.let { it.flags = it.flags or ApplicationInfo.FLAG_DEBUGGABLE }

    private fun webViewUrl(scenario: ActivityScenario<Activity>): String? {
        // Depth-first search of the view tree that returns the first WebView found, or null.
        fun find(v: android.view.View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) }
        }
        var url: String? = null
        // Returns null when the activity has no WebView or the WebView has loaded nothing yet.
        scenario.onActivity { a -> url = find(a.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
        return url
    }

    /**
     * Submitting empty fields marks both, editing clears the marks, a wrong password marks them
     * again with the server's "Invalid" text, and the reset link opens outside the app.
     */
    @Test fun loginFormMarksEmptyFieldsAndAWrongPasswordAndOpensThePasswordReset() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            screens.launch().use {
                screens.until { screens.composed() && screens.shown("login_input") }
                tap("login_button")
                screens.until { screens.shown("login_error") && screens.shown("password_error") }
                type("login_input", "demo") // editing clears the marks
                screens.until { !screens.shown("login_error") && !screens.shown("password_error") }
                type("password_input", "wrong")
                tap("login_button")
                // both fields marked, and the server's refusal told
                screens.until { screens.shown("login_error") && screens.shown("password_error") && screens.texts().any { it.startsWith("Invalid") } }
                assertTrue(screens.shown("login_input"))
                tapText("Forgot password?") // the server's password reset link, in a custom tab
                assertTrue(viewed().startsWith("http://127.0.0.1/password-reset"))
            }
        }
    }

    /**
     * The first server uses the default port and the second uses port 0, so the system picks a
     * free port, which is read back through second.port().
     */
    @Test fun debugMenuAddsAServerWhichTheLoginFormPicksAndLogsInTo() {
        debuggable()
        StubServer.start(StubServer.DEFAULT_PORT).use { first ->
            StubServer.start(0).use { second ->
                screens.launch().use {
                    screens.until { screens.composed() && screens.shown("login_input") }
                    openDebugMenu()
                    tapRow("Add server")
                    tap("ic_cancel")
                    screens.until { screens.shown("server_name") }
                    type("server_name", "Second")
                    type("server_address", "127.0.0.1:${second.port()}")
                    tap("save_button")
                    // back at the start, connected to the new server, which the form's picker shows chosen
                    screens.until { screens.shown("login_input") && screens.shown("platform_DEMO") && second.sessionCount() > 0 }
                    compose.onNodeWithContentDescription("platform_LIVE").assertIsNotEnabled()
                    compose.onNodeWithContentDescription("platform_DEMO").assertIsEnabled()
                    // the Local stub chosen from the debug menu's server list: the client leaves the second server for it
                    openDebugMenu()
                    tapRow("Server")
                    tap("ic_cancel")
                    screens.until { screens.shown("server_Local stub") }
                    tap("server_Local stub")
                    tap("apply_button")
                    // Switching servers must close the client's session on the second server and
                    // open one on the first.
                    screens.until { screens.shown("login_input") && first.sessionCount() > 0 && second.sessionCount() == 0 }
                    // the second server again from the login form's picker, and logged in to
                    tap("platform_LIVE")
                    // Picking LIVE in the login form reconnects to the second server, the one
                    // saved under that platform.
                    screens.until { first.sessionCount() == 0 && second.sessionCount() > 0 }
                    logIn()
                }
            }
        }
    }

    @Test fun debugMenuTurnsOnSignUpAndWebLoginWhichTheStartOffers() {
        debuggable()
        StubServer.start(StubServer.DEFAULT_PORT).use {
            screens.launch().use { scenario ->
                screens.until { screens.composed() && screens.shown("login_input") }
                openDebugMenu()
                tapRow("Signup screen enabled")
                tapRow("Login via web portal") // goes back to the start
                tap("ic_cancel")
                screens.until { screens.shown("button_sign_up") && screens.shown("button_have_account") }
                tap("button_sign_up") // the server's sign-up link, in a custom tab
                assertTrue(viewed().startsWith("http://127.0.0.1/sign-up"))
                tap("button_have_account") // the start again, past the sign-up page: the portal's sign-in page
                // Polled because the WebView loads the sign-in page only after navigation ends.
                screens.until { webViewUrl(scenario)?.startsWith("http://127.0.0.1/sign-in") == true }
            }
        }
    }

    @Test fun portalSignInLinkOpensTheWebLoginPage() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val link = "http://127.0.0.1/portal/mobile/sign-in?ref=mail"
            // An explicit VIEW intent carrying the link as data, addressed to RootActivity, as if
            // the link had been opened from outside the app.
            screens.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link), screens.context, RootActivity::class.java)).use { scenario ->
                screens.until { webViewUrl(scenario) == link }
            }
        }
    }

    @Test fun lastUserIsLoggedInAgainOnTheNextStartAndAskedForNotifications() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            // The first launch logs in and closes; the second launch must reach the tabs without
            // showing the login form.
            screens.launch().use { logIn() }
            screens.launch().use { scenario ->
                screens.until { screens.texts().containsAll(tabs) }
                assertFalse(screens.shown("login_input"))
                var asked: List<String> = emptyList()
                screens.until {
                    // Read on each poll from the activity's shadow; orEmpty covers the time before
                    // any permission request is made.
                    scenario.onActivity { a -> asked = shadowOf(a).lastRequestedPermission?.requestedPermissions?.toList().orEmpty() }
                    Manifest.permission.POST_NOTIFICATIONS in asked
                }
            }
        }
    }

    /** Logs in as demo/demo from the login form up to the first onboarding tip. */
    private fun logInUntil(tip: String) {
        // Unlike logIn, it declines no tips, so the caller meets the first tip itself.
        screens.until { screens.composed() && screens.shown("login_input") }
        type("login_input", "demo")
        type("password_input", "demo")
        tap("login_button")
        screens.until { showsText(tip) }
    }

    @Test fun passcodeSetUpAtTheOfferIsAskedWithTheFingerprintPromptOnTheNextStartAndChangedInSettings() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            screens.launch().use {
                logInUntil("Protect the app with a passcode?")
                tapText("SET UP")
                screens.until { screens.shown("key_1") }
                keys("1234")
                screens.until { showsText("Repeat passcode") }
                keys("1234")
                screens.until { showsText("Log in with your fingerprint?") }
                declineTipsUntilMain()
            }
            screens.launch().use {
                // On launch the passcode keypad and the system biometric prompt must both be
                // present.
                screens.until { screens.shown("key_1") && ShadowBiometricPrompt.getCurrentPrompt() != null }
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() // a fingerprint in place of the passcode
                screens.until { screens.texts().containsAll(tabs) }
                // Menu, the user's settings entry, then the passcode change: the current one, a new one twice
                tapText("Menu")
                screens.until { showsText("demo") }
                tapText("demo")
                screens.until { screens.shown("settings_security_reset_passcode") }
                tap("settings_security_reset_passcode")
                screens.until { showsText("Enter current passcode") }
                keys("1234")
                screens.until { showsText("Enter new passcode") }
                keys("5678")
                screens.until { showsText("Repeat new passcode") }
                keys("5678")
                // The settings row showing again marks the end of the change flow.
                screens.until { screens.shown("settings_security_reset_passcode") }
            }
            screens.launch().use {
                screens.until { screens.shown("key_1") }
                // Only the new passcode, 5678, is entered, so reaching the tabs proves the change
                // was saved.
                keys("5678")
                screens.until { screens.texts().containsAll(tabs) }
            }
        }
    }

    @Test fun fingerprintSetUpAtTheOfferOpensTheSystemEnrollment() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            screens.launch().use { scenario ->
                logInUntil("Protect the app with a passcode?")
                // the passcode offer declined (as in StartScreens.logIn), the fingerprint offer taken
                var tapped = 0L
                screens.until {
                    // Keeps clicking NOT NOW, at most once a second, until the fingerprint offer
                    // appears, so the passcode offer gets declined.
                    if (!showsText("Log in with your fingerprint?") && System.currentTimeMillis() - tapped > 1000) {
                        tapText("NOT NOW")
                        tapped = System.currentTimeMillis()
                    }
                    showsText("Log in with your fingerprint?")
                }
                tapText("SET UP")
                var started = emptyList<Intent>()
                screens.until {
                    // generateSequence drains every started intent until null; they are added to
                    // started because each one is removed once read.
                    scenario.onActivity { a -> started = started + generateSequence { shadowOf(a).nextStartedActivity }.toList() }
                    started.any { it.action == Settings.ACTION_BIOMETRIC_ENROLL }
                }
            }
        }
    }
}
