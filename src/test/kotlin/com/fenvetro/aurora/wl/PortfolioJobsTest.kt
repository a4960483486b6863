package com.fenvetro.aurora.wl

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.activity.ComponentActivity
import android.app.Activity
import androidx.test.core.app.ActivityScenario
import android.view.View
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubData
import stubserver.StubServer

/** The portfolio tab's jobs from the start after login: its lists, their display mode, closing all positions. */
@RunWith(RobolectricTestRunner::class)
class PortfolioJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    private val screens by lazy { StartScreens(compose) }

    @After fun stop() = endApp()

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

    /** Search, EUR/USD's trading screen, its trade button: the cash order form (a market order first). */
    private fun cashForm(scenario: ActivityScenario<Activity>) {
        compose.onNodeWithText("Search").performClick()
        screens.until { screens.shown("search") }
        compose.onNodeWithContentDescription("search").performTextInput("EUR")
        screens.until { screens.shown("EUR/USD") }
        compose.onNodeWithContentDescription("EUR/USD").performClick()
        var trade: View? = null
        screens.until { scenario.onActivity { trade = it.window.decorView.findViewById<View>(R.id.tradeButton)?.takeIf { v -> v.isShown } }; trade != null }
        trade!!.performClick()
        screens.until { "Create order" in screens.texts() }
    }

    /** The cash form's order type [type] ("Limit" or "Stop"), whose price field comes first. */
    private fun orderType(type: String) {
        compose.onNodeWithText("Market").performClick()
        screens.until { type in screens.texts() }
        compose.onAllNodesWithText(type).onLast().performClick()
        screens.until { "Market" !in screens.texts() }
    }

    @Test fun theTradeButtonOfACashAccountOpensTheCashFormWhoseLimitOrderJoinsTheOrders() {
        StubServer.start(StubServer.DEFAULT_PORT, cash()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                cashForm(scenario)
                orderType("Limit")
                // a limit price far below the market's, then the amount spent: the amount received (the buy's
                // quantity) follows at that price, which stays
                val fields = compose.onAllNodes(hasSetTextAction())
                fields[0].performTextReplacement("1")
                fields[1].performTextReplacement("1000")
                screens.until { "1" in screens.texts() && screens.texts().count { it == "1000" } == 2 }
                compose.onNodeWithText("Buy EUR/USD", substring = true).performClick()
                screens.until { synchronized(server.market) { server.market.orders.map { it.price to it.quantity } == listOf(1.0 to 1000.0) } }
                toThePortfolio(scenario)
                // a cash account's portfolio: its orders only
                screens.until { screens.texts().containsAll(listOf("ORDERS", "EUR/USD", "Limit Good till cancelled")) }
                assertFalse("POSITIONS" in screens.texts())
            }
        }
    }

    /** The form stays for another order: leaving it asks first; then the trading screen, then the portfolio. */
    private fun toThePortfolio(scenario: ActivityScenario<Activity>) {
        scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        screens.until { "DISCARD" in screens.texts() }
        compose.onNodeWithText("DISCARD").performClick()
        screens.until { "Create order" !in screens.texts() }
        scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        screens.until { "Portfolio" in screens.texts() }
        compose.onNodeWithText("Portfolio").performClick()
    }

    @Test fun aSellStopOrderFromTheCashFormJoinsTheOrders() {
        StubServer.start(StubServer.DEFAULT_PORT, cash()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                cashForm(scenario)
                compose.onNodeWithText("Sell").performClick()
                screens.until { screens.texts().any { it.startsWith("Sell EUR/USD") } }
                orderType("Stop")
                // a stop far below the market's; a sell spends the base currency: 1000 EUR at 0.5 receive 500 USD
                val fields = compose.onAllNodes(hasSetTextAction())
                fields[0].performTextReplacement("0.5")
                fields[1].performTextReplacement("1000")
                screens.until { "500" in screens.texts() }
                compose.onNodeWithText("Sell EUR/USD", substring = true).performClick()
                screens.until { synchronized(server.market) { server.market.orders.map { Triple(it.type, it.buy, it.price to it.quantity) } == listOf(Triple(OrderTypeEnum.STOP, false, 0.5 to 1000.0)) } }
                // the portfolio lists it as a sell
                toThePortfolio(scenario)
                screens.until { compose.onAllNodes(hasContentDescription("order_side") and hasText("Sell")).fetchSemanticsNodes().isNotEmpty() }
            }
        }
    }

    @Test fun aMarketOrderFromTheCashFormBuysAtTheServersPrice() {
        StubServer.start(StubServer.DEFAULT_PORT, cash()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                cashForm(scenario)
                // 2000 USD spent at the ask: about 1840 EUR received, which the order buys
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("2000")
                screens.until { screens.texts().any { it.startsWith("18") } }
                compose.onNodeWithText("Buy EUR/USD", substring = true).performClick()
                screens.until { synchronized(server.market) { server.market.positions.singleOrNull()?.let { it.quantity * it.openPrice in 1990.0..2010.0 } == true } }
            }
        }
    }

    /** Two buy limit orders far below the price of EUR/USD (they wait), of the demo user's DEMO-USD. */
    private fun waiting(m: stubserver.Market) =
        repeat(2) { m.place(m.accounts.getValue(1), m.instruments.getValue("EUR/USD"), true, 1000.0, OrderTypeEnum.LIMIT, 0.9 + it * 0.01, null, 0) }

    @Test fun aCashOrderIsModifiedFromItsDetails() {
        StubServer.start(StubServer.DEFAULT_PORT, cash()).use { server ->
            val m = server.market
            m.place(m.accounts.getValue(1), m.instruments.getValue("EUR/USD"), true, 1000.0, OrderTypeEnum.LIMIT, 0.9, null, 0)
            screens.launch().use { scenario ->
                screens.logIn()
                compose.onNodeWithText("Portfolio").performClick()
                screens.until { "Limit Good till cancelled" in screens.texts() && screens.shown("aggregate_button") }
                toggle("aggregate_button") { screens.shown("single_button") }
                // the net card (its count) opens on its order, the order its details (tapped again while a feed update's recomposition misses it)
                var modify: View? = null
                var tapped = 0L
                screens.until {
                    if (System.currentTimeMillis() - tapped > 1500) {
                        tapped = System.currentTimeMillis()
                        val order = compose.onAllNodesWithText("Limit", substring = true)
                        (if (order.fetchSemanticsNodes().isEmpty()) compose.onAllNodesWithText("1") else order).onLast().performClick()
                    }
                    scenario.onActivity { modify = it.window.decorView.findViewById<View>(R.id.orderPrimaryButton)?.takeIf { v -> v.isShown && v.isEnabled } }; modify != null
                }
                modify!!.performClick()
                screens.until { "Modify order" in screens.texts() && "0.9" in screens.texts() }
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("0.8")
                compose.onNodeWithText("Send order").performScrollTo().performClick()
                screens.until { synchronized(m) { m.orders.map { it.price to it.quantity } == listOf(0.8 to 1000.0) } }
            }
        }
    }

    /**
     * Portfolio, its orders shown net: the net card (its count [count]) opens on its rows, each with its cancel button
     * (an icon without text, as the card's own expand button after them and the toolbar's: [buttons] in all); the
     * first row's opens the cancellation sheet.
     */
    private fun cancelFromNetOrders(count: String, buttons: Int) {
        compose.onNodeWithText("Portfolio").performClick()
        screens.until { "ORDERS" in screens.texts() }
        screens.until { if ("Limit Good till cancelled" !in screens.texts()) compose.onNodeWithText("ORDERS").performClick(); screens.shown("aggregate_button") }
        toggle("aggregate_button") { screens.shown("single_button") }
        val cancel = SemanticsMatcher("cancel") { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config }
        var tapped = 0L
        screens.until {
            if ("Limit Good till cancelled" !in screens.texts() && System.currentTimeMillis() - tapped > 1500) {
                tapped = System.currentTimeMillis(); compose.onAllNodesWithText(count, useUnmergedTree = true).onLast().performClick()
            }
            "Limit Good till cancelled" in screens.texts() && compose.onAllNodes(cancel, true).fetchSemanticsNodes().size == buttons
        }
        compose.onAllNodes(cancel, true)[0].performClick()
        screens.until { screens.shown("cancel_order") }
    }

    @Test fun anOrderIsCancelledFromTheNetOrdersList() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            waiting(server.market)
            screens.launch().use {
                screens.logIn()
                cancelFromNetOrders("2", 4)
                compose.onNodeWithContentDescription("cancel_order").performClick()
                screens.until { synchronized(server.market) { server.market.orders.size == 1 } }
            }
        }
    }

    @Test fun anOcoGroupIsCancelledWholeFromItsSheetInTheNetOrdersList() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            val m = server.market
            waiting(m)
            val ids = synchronized(m) { m.orders.onEach { it.groupId = "G1" }.map { it.id } }
            screens.launch().use {
                screens.logIn()
                // one row for the pair; its sheet lists both orders (each ending with its id)
                cancelFromNetOrders("1", 3)
                screens.until { ids.all { id -> screens.texts().any { it.endsWith("#$id") } } }
                compose.onNodeWithContentDescription("cancel_order").performClick()
                screens.until { synchronized(m) { m.orders.isEmpty() } }
            }
        }
    }

    @Test fun anAmountAboveTheAvailableFundsShowsItsError() {
        StubServer.start(StubServer.DEFAULT_PORT, cash()).use {
            screens.launch().use { scenario ->
                screens.logIn()
                cashForm(scenario)
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("1000000")
                screens.until { "Max. value below 100000" in screens.texts() }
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
            waiting(server.market)
            screens.launch().use {
                screens.logIn()
                compose.onNodeWithText("Portfolio").performClick()
                screens.until { "ORDERS" in screens.texts() }
                val rows = { compose.onAllNodesWithContentDescription("order_price").fetchSemanticsNodes().size }
                screens.until { if (rows() == 0) compose.onNodeWithText("ORDERS").performClick(); rows() == 2 && screens.shown("aggregate_button") }
                // one card for the instrument's two orders under its symbol, then each again
                toggle("aggregate_button") { "Limit Good till cancelled" !in screens.texts() && screens.texts().containsAll(listOf("EUR/USD", "2")) }
                toggle("single_button") { rows() == 2 && screens.shown("aggregate_button") }
            }
        }
    }
}
