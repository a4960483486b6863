package com.fenvetro.aurora.wl

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.activity.ComponentActivity
import android.view.View
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubData
import stubserver.StubServer

/** The portfolio tab's jobs from the start after login: its lists, their display mode, closing all positions. */
@RunWith(RobolectricTestRunner::class)
class PortfolioJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    private val screens by lazy { StartScreens(compose) }

    @After fun stop() = stopKoin()

    private fun symbols() = compose.onAllNodesWithContentDescription("instrument_symbol").fetchSemanticsNodes().size

    /** Market orders of the demo user's DEMO-USD (a net account: one position an instrument) that the server has filled. */
    private fun positions(server: StubServer, vararg symbols: String) = server.market.let { m ->
        symbols.forEach { m.place(m.accounts.getValue(1), m.instruments.getValue(it), true, 1000.0, OrderTypeEnum.MARKET, 0.0, null, 0) }
    }

    @Test fun thePositionsListShowsEachPositionAndClosesThemAllAfterConfirmation() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            positions(server, "EUR/USD", "GBP/USD")
            screens.launch().use {
                screens.logIn()
                compose.onNodeWithText("Portfolio").performClick()
                screens.until { "POSITIONS" in screens.texts() }
                screens.until { if (symbols() == 0) compose.onNodeWithText("POSITIONS").performClick(); symbols() == 2 }
                // a net account's positions have no display mode to switch
                assertFalse(screens.shown("aggregate_button") || screens.shown("single_button"))
                compose.onNodeWithText("Close all").performClick()
                screens.until { "2 positions will be closed." in screens.texts() }
                compose.onNodeWithContentDescription("close_all_positions").performClick()
                screens.until { synchronized(server.market) { server.market.positions.isEmpty() } && "No positions" in screens.texts() }
            }
        }
    }

    /** The demo user's DEMO-USD as a cash account: the trading screen's order opens the cash order form. */
    private fun cash() = StubData.load().apply { users[0].accounts[0].cashType = "CASH" }

    @Test fun theTradeButtonOfACashAccountOpensTheCashFormWhoseLimitOrderJoinsTheOrders() {
        StubServer.start(StubServer.DEFAULT_PORT, cash()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                compose.onNodeWithText("Search").performClick()
                screens.until { screens.shown("search") }
                compose.onNodeWithContentDescription("search").performTextInput("EUR")
                screens.until { screens.shown("EUR/USD") }
                compose.onNodeWithContentDescription("EUR/USD").performClick()
                var trade: View? = null
                screens.until { scenario.onActivity { trade = it.window.decorView.findViewById<View>(R.id.tradeButton)?.takeIf { v -> v.isShown } }; trade != null }
                trade!!.performClick()
                screens.until { "Create order" in screens.texts() }
                compose.onNodeWithText("Market").performClick()
                screens.until { "Limit" in screens.texts() }
                compose.onAllNodesWithText("Limit").onLast().performClick()
                screens.until { "Limit price" in screens.texts() }
                // the amount received (the buy's quantity), then a limit price far below the market's
                val fields = compose.onAllNodes(hasSetTextAction())
                fields[2].performTextReplacement("1000")
                fields[0].performTextReplacement("1")
                compose.onNodeWithText("Buy EUR/USD", substring = true).performClick()
                screens.until { synchronized(server.market) { server.market.orders.map { it.price to it.quantity } == listOf(1.0 to 1000.0) } }
                // the form stays for another order: leaving it asks first; then the trading screen, then the portfolio
                scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                screens.until { "DISCARD" in screens.texts() }
                compose.onNodeWithText("DISCARD").performClick()
                screens.until { "Create order" !in screens.texts() }
                scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                screens.until { "Portfolio" in screens.texts() }
                compose.onNodeWithText("Portfolio").performClick()
                // a cash account's portfolio: its orders only
                screens.until { screens.texts().containsAll(listOf("ORDERS", "EUR/USD", "Limit Good till cancelled")) }
                assertFalse("POSITIONS" in screens.texts())
            }
        }
    }

    /** Taps the display mode button [button] (again after a second while it still shows) until [done]. */
    private fun toggle(button: String, done: () -> Boolean) {
        var tapped = 0L
        screens.until {
            if (screens.shown(button) && System.currentTimeMillis() - tapped > 1000) {
                compose.onNodeWithContentDescription(button).performClick()
                tapped = System.currentTimeMillis()
            }
            done()
        }
    }

    @Test fun theOrdersListShowsEachOrderOrTheirNetCard() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            val m = server.market
            // two buy limit orders far below the price: they wait
            repeat(2) { m.place(m.accounts.getValue(1), m.instruments.getValue("EUR/USD"), true, 1000.0, OrderTypeEnum.LIMIT, 0.9 + it * 0.01, null, 0) }
            screens.launch().use {
                screens.logIn()
                compose.onNodeWithText("Portfolio").performClick()
                screens.until { "ORDERS" in screens.texts() }
                val rows = { compose.onAllNodesWithContentDescription("order_price").fetchSemanticsNodes().size }
                screens.until { if (rows() == 0) compose.onNodeWithText("ORDERS").performClick(); rows() == 2 && screens.shown("aggregate_button") }
                // one card for the instrument's two orders, then each again
                toggle("aggregate_button") { "Limit Good till cancelled" !in screens.texts() && "2" in screens.texts() }
                toggle("single_button") { rows() == 2 && screens.shown("aggregate_button") }
            }
        }
    }
}
