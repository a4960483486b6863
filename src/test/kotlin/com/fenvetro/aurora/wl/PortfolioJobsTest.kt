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

    @Test fun theTradeButtonOfACashAccountOpensTheCashOrderForm() {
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
                fun step(name: String, job: () -> Unit) { runCatching(job).onFailure { println("$name failed: $it") }; runCatching { screens.until(2) { false } }; println("$name: " + screens.texts()) }
                step("type") { compose.onNodeWithText("Market").performClick(); screens.until { compose.onAllNodesWithText("Limit").fetchSemanticsNodes().isNotEmpty() }; println("sheet: " + screens.texts()); compose.onAllNodesWithText("Limit").onLast().performClick() }
                val fields = compose.onAllNodes(hasSetTextAction())
                println("fields: " + fields.fetchSemanticsNodes().size)
                step("price") { fields[0].performTextReplacement("1") }
                step("spend") { fields[1].performTextReplacement("200000") }
                step("issue") { compose.onNodeWithText("Buy EUR/USD", substring = true).performClick() }
                println("orders: " + server.market.orders.size)
                step("spend2") { fields[1].performTextReplacement("100") }
                step("issue2") { compose.onNodeWithText("Buy EUR/USD", substring = true).performClick() }
                println("orders: " + server.market.orders.size)
                step("back") { scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() } }
                step("back") { scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() } }
                println("orders: " + server.market.orders.size)
            }
        }
    }
}
