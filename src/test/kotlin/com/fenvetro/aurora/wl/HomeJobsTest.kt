package com.fenvetro.aurora.wl

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import androidx.test.core.app.ActivityScenario
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Market
import stubserver.StubServer
import kotlin.math.abs

/**
 * The home tab's jobs from the program's start after login against the stand-in server: the
 * account card (metrics, hiding them, a cash account's details), switching account, the
 * shortcuts, the positions and orders summaries and the account toolbar.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    @After fun stop() = endApp()

    private lateinit var scenario: ActivityScenario<Activity>
    private lateinit var market: Market

    /** Logs in as [login] (demo: DEMO-USD and DEMO-EUR; trader: LIVE-USD and TRADER-DEMO), opens the Home tab and runs [job]. */
    private fun home(login: String = "demo", password: String = "demo", server: (StubServer) -> Unit = {}, job: (StartScreens) -> Unit) =
        StubServer.start(StubServer.DEFAULT_PORT).use {
            server(it)
            val screens = StartScreens(compose)
            screens.launch().use {
                scenario = it
                if (login == "demo") screens.logIn() else logIn(screens, login, password)
                compose.onNodeWithText("Home").performClick()
                job(screens)
            }
        }

    /** StartScreens.logIn for another user of the stand-in server. */
    private fun logIn(screens: StartScreens, login: String, password: String) {
        screens.until { screens.composed() && screens.shown("login_input") }
        compose.onNodeWithContentDescription("login_input").performTextInput(login)
        compose.onNodeWithContentDescription("password_input").performTextInput(password)
        compose.onNodeWithContentDescription("login_button").performClick()
        var tapped = 0L
        screens.until {
            val offer = compose.onAllNodesWithText("NOT NOW")
            if (offer.fetchSemanticsNodes().isNotEmpty() && System.currentTimeMillis() - tapped > 1000) {
                offer.onLast().performClick()
                tapped = System.currentTimeMillis()
            }
            "NOT NOW" !in screens.texts() && "Home" in screens.texts()
        }
    }

    @Test fun theAccountCardShowsItsMetricsAndHidesThem() = home(server = { market = it.market }) { screens ->
        // the current account and its equity, in the account's currency
        screens.until { screens.texts().containsAll(listOf("DEMO-USD", "100000.00", "USD", "Balance: 100000.00")) }
        compose.onNodeWithText("Hide").performClick()
        screens.until { "*****" in screens.texts() && "100000.00" !in screens.texts() }
        compose.onNodeWithText("Show").performClick()
        screens.until { "100000.00" in screens.texts() }
        // the display currency picked from the card's currency
        compose.onNodeWithText("USD").performClick()
        screens.until { screens.shown("currency_type") }
        compose.onNode(hasContentDescription("currency_type") and hasText("EUR")).performClick()
        // its equity converted at the server's rate
        screens.until {
            cardShows("EUR") && !cardShows("USD") &&
                screens.texts().any { t -> t.toDoubleOrNull()?.let { abs(it / (100000 * market.rate("USD", "EUR")) - 1) < 0.005 } == true }
        }
    }

    private fun cardShows(text: String) =
        compose.onAllNodes(hasText(text) and !hasContentDescription("currency_type")).fetchSemanticsNodes().isNotEmpty()

    // the account list's cards are tall: a screen that holds both
    @Config(qualifiers = "h1200dp")
    @Test fun switchingToAnotherPlatformsAccountIsConfirmed_aCashAccountsCardOpensItsCashBalances() = home("trader", "secret1") { screens ->
        screens.until { "LIVE-USD" in screens.texts() }
        compose.onNodeWithText("LIVE-USD").performClick()
        screens.until { "TRADER-DEMO" in screens.texts() }
        compose.onNodeWithText("TRADER-DEMO").performClick()
        screens.until { screens.shown("switch_account") }
        compose.onNodeWithContentDescription("switch_account").performClick()
        // back on the home tab with the other account, a cash account: its main metric opens its balances
        screens.until { "TRADER-DEMO" in screens.texts() && "LIVE-USD" !in screens.texts() }
        compose.onNodeWithText(screens.texts().let { it[it.indexOf("TRADER-DEMO") + 1] }).performClick()
        // its balances per currency: its cash
        screens.until { screens.texts().containsAll(listOf("Cash balance", "1", "USD", "10,000.00")) }
    }

    @Test fun theShortcutsAreTheMenusLinksAndOpenThem() = home { screens ->
        screens.until { screens.texts().containsAll(listOf("Deposit", "Help")) }
        compose.onAllNodesWithText("Help").onFirst().performClick()
        // the link's page, in place of the home tab
        screens.until { "Help" in screens.texts() && "DEMO-USD" !in screens.texts() }
    }

    @Test fun theOrdersSummaryWithoutOpenOrdersOffersTheWatchlists() = home { screens ->
        screens.until { screens.texts().containsAll(listOf("Open orders", "Watchlists")) && "Orders" !in screens.texts() }
        // the summaries are below the fold of the home tab's scrolling column: scrolled to, as a user does, before the tap
        compose.onNodeWithText("Watchlists").performScrollTo().performClick()
        screens.until { screens.fragments(scenario).any { it is WatchlistFlowCoordinator && it.isResumed } }
    }

    // a market order of DEMO-USD that the server has filled: its position is open
    @Test fun thePositionsSummaryShowsTheOpenPositionAndOpensItAndThePositions() = home(server = { s ->
        s.market.let { m -> m.place(m.accounts.getValue(1), m.instruments.getValue("EUR/USD"), true, 1000.0, OrderTypeEnum.MARKET, 0.0, null, 0) }
    }) { screens ->
        screens.until { screens.texts().containsAll(listOf("Open positions", "EUR/USD", "BUY", "1000")) }
        // its row opens the position's details; back on the home tab, Show all opens the positions
        compose.onNodeWithText("EUR/USD").performScrollTo().performClick()
        screens.until { screens.fragments(scenario).any { it is PositionDetailsFragment && it.isResumed && screens.shows(it.view, "EURUSD") } }
        scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        screens.until { "Open positions" in screens.texts() }
        compose.onNodeWithText("Show all").performScrollTo().performClick()
        screens.until { "Open positions" !in screens.texts() && "POSITIONS" in screens.texts() && screens.shown("instrument_symbol") }
    }

    @Test fun theAccountToolbarShowsTheEquityAndOpensTheAccountList() = home { screens ->
        compose.onNodeWithText("Portfolio").performClick()
        // the toolbar shows the account's equity, 100000, grouped
        screens.until { screens.shown("toolbar_details") && "100,000" in screens.texts() }
        compose.onNodeWithContentDescription("toolbar_details").performClick()
        screens.until { screens.texts().containsAll(listOf("Accounts", "DEMO-USD", "Currency: USD")) && "Portfolio" !in screens.texts() }
    }
}
