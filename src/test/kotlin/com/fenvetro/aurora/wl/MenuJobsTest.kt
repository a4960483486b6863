package com.fenvetro.aurora.wl

import android.app.Application
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import stubserver.StubServer
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The menu tab's jobs and the search tab's, from the program's start after login against the
 * stand-in server: the server's menu items and their links, settings (theme, logout), news, trade
 * history's period, the account statement download, and search's favourites and recent searches.
 * Settings also: the one-click trading, passcode and fingerprint switches, profile deletion; the statement's custom period.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the settings list is not scrolled: a screen that holds it all
class MenuJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    @Before fun start() = forgetFileProviderPaths()

    @After fun stop() {
        endApp()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        forgetFileProviderPaths()
    }

    // FileProvider keeps each authority's paths, read off the first test's data directory, in a static cache
    // that outlives Robolectric's app of each test (another test's statement would be outside its paths)
    private fun forgetFileProviderPaths() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** Logs in, opens the Menu tab and runs [job] there. */
    private fun fromMenu(job: StartScreens.(androidx.test.core.app.ActivityScenario<android.app.Activity>) -> Unit) =
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                screens.logIn()
                compose.onNodeWithText("Menu").performClick()
                screens.until { "Account statement" in screens.texts() }
                screens.job(scenario)
            }
        }

    private fun tap(text: String) = compose.onAllNodesWithText(text, ignoreCase = true).onFirst().performClick()

    /** The next view the app started (a custom tab, a viewer), waiting for it; other starts (a permission request) are passed over. */
    private fun StartScreens.viewed(): Intent {
        var intent: Intent? = null
        until { intent = shadowOf(context as Application).nextStartedActivity; intent?.action == Intent.ACTION_VIEW }
        return intent!!
    }

    @Test fun menuShowsTheServersItemsAndOpensTheirLinks() = fromMenu {
        assertTrue(texts().containsAll(listOf("Deposit", "Help", "News", "Trade history", "Account statement")))
        tap("Deposit") // an external link: a custom tab
        assertEquals("http://127.0.0.1/deposit", viewed().data.toString())
        tap("Help") // an internal link: the in-app web view titled with the item's name
        until { "Deposit" !in texts() && "Help" in texts() }
        var loaded: String? = null
        until { it.onActivity { a -> loaded = webView(a.window.decorView)?.let { w -> shadowOf(w).lastLoadedUrl } }; loaded != null }
        assertEquals("http://127.0.0.1/help", loaded)
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { i -> webView(g.getChildAt(i)) } }

    @Test fun settingsSwitchOneClickTradingAndOfferThePasscodeSetup() = fromMenu {
        tap(texts().let { t -> t[t.indexOf("Deposit") - 1] })
        until { shown("settings_trading_mode") }
        val oneClick = compose.onNode(isToggleable() and hasAnyAncestor(hasContentDescription("settings_trading_mode")))
        oneClick.assertIsOff()
        compose.onNodeWithContentDescription("settings_trading_mode").performClick()
        until { oneClick.fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        // no passcode was made at login: turning it on opens its setup
        compose.onNodeWithContentDescription("settings_security_use_passcode").performClick()
        until { "Create passcode" in texts() }
    }

    @Test fun settingsTurnTheFingerprintOnOnceItIsRecognised() = fromMenu {
        // a fingerprint enrolled on the device: the switch asks for it before it turns on
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        tap(texts().let { t -> t[t.indexOf("Deposit") - 1] })
        until { shown("settings_security_use_fingerprint") }
        val fingerprint = compose.onNode(isToggleable() and hasAnyAncestor(hasContentDescription("settings_security_use_fingerprint")))
        fingerprint.assertIsOff()
        compose.onNodeWithContentDescription("settings_security_use_fingerprint").performClick()
        until { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        until { fingerprint.fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
    }

    @Test fun settingsDeleteTheProfile() = fromMenu {
        tap(texts().let { t -> t[t.indexOf("Deposit") - 1] })
        until { "Delete profile" in texts() }
        tap("Delete profile")
        until { "Delete profile?" in texts() }
        tap("Delete")
        until { "Profile deleted" in texts() } // the server took the request
        tap("OK")
        until { shown("settings_logout") && "Profile deleted" !in texts() }
    }

    @Test fun settingsSwitchTheThemeAndLogOut() = fromMenu {
        tap(texts().let { t -> t[t.indexOf("Deposit") - 1] }) // the settings entry (the user's name) heads the list
        until { shown("settings_theme") }
        compose.onNodeWithContentDescription("settings_theme").performClick()
        until { "Dark" in texts() }
        tap("Dark")
        until { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // the screens are built anew in the dark theme, from the main screen
        compose.onNodeWithText("Menu").performClick()
        until { "Deposit" in texts() }
        tap(texts().let { t -> t[t.indexOf("Deposit") - 1] })
        until { shown("settings_logout") && "Dark" in texts() }
        compose.onNodeWithContentDescription("settings_logout").performClick()
        until { shown("login_input") }
    }

    @Test fun newsListOpensANewsItem() = fromMenu {
        tap("News")
        until { "Dollar steady ahead of payrolls" in texts() }
        tap("Dollar steady ahead of payrolls")
        assertEquals("http://127.0.0.1/news/1", viewed().data.toString())
    }

    @Test fun tradeHistoryTakesAnotherPeriod() = fromMenu {
        tap("Trade history")
        val dates = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val today = LocalDate.now()
        until { "No trades in this period" in texts() && "${dates.format(today.minusMonths(1))} – ${dates.format(today)}" in texts() }
        tap("CHANGE PERIOD")
        until { "Last week" in texts() }
        tap("Last week")
        until { "${dates.format(today.minusWeeks(1))} – ${dates.format(today)}" in texts() }
        // the order history keeps its own period, and one chosen there stays while its data comes
        tap("ORDERS")
        until { "No orders in this period" in texts() && "${dates.format(today.minusMonths(1))} – ${dates.format(today)}" in texts() }
        tap("CHANGE PERIOD")
        until { "Today" in texts() }
        tap("Today")
        until { "${dates.format(today)} – ${dates.format(today)}" in texts() }
        tap("TRADES")
        until { "${dates.format(today.minusWeeks(1))} – ${dates.format(today)}" in texts() }
    }

    @Test fun accountStatementIsDownloadedAndOpened() = fromMenu {
        tap("Account statement")
        until { "Generate" in texts() && "DEMO-USD (USD)" in texts() }
        tap("Generate")
        val viewer = viewed()
        assertEquals("application/pdf", viewer.type)
        // the app's file provider serves it: its name and size are those of the downloaded PDF
        val (name, size) = context.contentResolver.query(viewer.data!!, null, null, null, null)!!.use { c ->
            c.moveToFirst()
            c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) to c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE))
        }
        val pdf = File(context.cacheDir, "reports/$name")
        assertEquals(size, pdf.length())
        assertTrue(pdf.readText().let { it.startsWith("%PDF") && "Account statement DEMO-USD" in it })
    }

    @Test fun accountStatementTakesACustomPeriod() = fromMenu {
        tap("Account statement")
        until { "Generate" in texts() && "Last month" in texts() }
        tap("Last month")
        val dates = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val today = LocalDate.now()
        until { "${dates.format(today.minusMonths(1))} – ${dates.format(today)}" in texts() }
        tap("${dates.format(today.minusMonths(1))} – ${dates.format(today)}")
        // its start and end dates picked in the month the current period starts in: the 1st and the 2nd
        until { "Start date" in texts() }
        tap("1")
        tap("OK")
        until { "End date" in texts() }
        tap("2")
        tap("OK")
        val first = today.minusMonths(1).withDayOfMonth(1)
        until { "${dates.format(first)} – ${dates.format(first.plusDays(1))}" in texts() && "End date" !in texts() }
        tap("Generate")
        viewed()
        val pdf = File(context.cacheDir, "reports").listFiles()!!.single().readText()
        assertTrue(pdf, "Period: $first" in pdf)
    }

    @Test fun searchTogglesAFavouriteAndKeepsRecentSearches() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val screens = StartScreens(compose)
        screens.launch().use { scenario ->
            screens.logIn()
            compose.onNodeWithText("Search").performClick()
            screens.until { screens.shown("search") }
            compose.onNodeWithContentDescription("search").performTextInput("apple")
            // the favourites (EUR/USD, AAPL) show until the query's results come
            screens.until { screens.shown("AAPL") && !screens.shown("EUR/USD") }
            // AAPL is among the server's favourites: its star takes it out, and back in
            compose.onNodeWithContentDescription("favourite_on").performClick()
            screens.until { screens.shown("favourite_off") }
            compose.onNodeWithContentDescription("favourite_off").performClick()
            screens.until { screens.shown("favourite_on") }
            // the pick opens the instrument and is kept: back on the search screen, with no query, the recent searches list it
            compose.onNodeWithContentDescription("AAPL").performClick()
            screens.until { !screens.shown("search") }
            scenario.onActivity { (it as FragmentActivity).onBackPressedDispatcher.onBackPressed() }
            screens.until { screens.shown("search") }
            compose.onNodeWithContentDescription("search").performTextClearance()
            screens.until { "Recent searches" in screens.texts() && screens.shown("AAPL") }
        }
    }
}
