package com.fenvetro.aurora.wl

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.order.editor.CreateOrderFragment
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubData
import stubserver.StubServer

/**
 * The order and position jobs from the program's start against the stand-in server: the demo USD
 * account hedges (a position-based account), whose positions the portfolio's net list opens.
 */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)
    private val screens = StartScreens(compose)

    @After fun stop() = stopKoin()

    private fun hedging() = StubData.load().apply { users[0].accounts[0].hedging = true }

    private fun back(scenario: ActivityScenario<Activity>) = scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }

    private fun view(scenario: ActivityScenario<Activity>, id: Int): View? {
        var found: View? = null
        scenario.onActivity { found = it.window.decorView.findViewById(id) }
        return found?.takeIf { it.isShown }
    }

    private inline fun <reified T : Fragment> resumed(scenario: ActivityScenario<Activity>): T? =
        screens.fragments(scenario).filterIsInstance<T>().firstOrNull { it.isResumed }

    /** Search, the instrument's trading screen, its Trade button: the order editor, where [quantity] is typed. */
    private fun openEditor(scenario: ActivityScenario<Activity>, quantity: String): View {
        compose.onNodeWithText("Search").performClick()
        screens.until { screens.shown("search") }
        compose.onNodeWithContentDescription("search").performTextInput("EUR")
        screens.until { screens.shown("EUR/USD") }
        compose.onNodeWithContentDescription("EUR/USD").performClick()
        screens.until { resumed<QuoteDetailsFlowCoordinatorImpl>(scenario)?.let { screens.shows(it.view, "EUR/USD") } == true }
        view(scenario, R.id.tradeButton)!!.performClick()
        screens.until { resumed<CreateOrderFragment>(scenario) != null }
        val editor = resumed<CreateOrderFragment>(scenario)!!.requireView()
        screens.until { !editor.findViewById<EditText>(R.id.order_editor_quantity)!!.hint.isNullOrEmpty() }
        editor.findViewById<EditText>(R.id.order_editor_quantity)!!.setText(quantity)
        return editor
    }

    /** Portfolio tab, one of its lists ("POSITIONS" or "ORDERS", known by the text [listed]), shown net (the list whose rows open their details). */
    private fun portfolioNet(tab: String, listed: String) {
        compose.onNodeWithText("Portfolio").performClick()
        screens.until { tab in screens.texts() }
        screens.until { if (listed !in screens.texts()) compose.onNodeWithText(tab).performClick(); listed in screens.texts() && screens.shown("aggregate_button") }
        var tapped = 0L // a tap before the list's state has come changes nothing: tap again, not sooner than the last one's effect
        screens.until {
            if (!screens.shown("single_button") && System.currentTimeMillis() - tapped > 2000) {
                compose.onNodeWithContentDescription("aggregate_button").performClick(); tapped = System.currentTimeMillis()
            }
            screens.shown("single_button")
        }
    }

    @Test fun aMarketOrderFromTheEditorOpensAPositionThatItsDetailsClose() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                val editor = openEditor(scenario, "1000")
                screens.until { editor.findViewById<View>(R.id.submit_button)!!.isEnabled }
                editor.findViewById<View>(R.id.submit_button)!!.performClick()
                screens.until { synchronized(server.market) { server.market.positions.size == 1 } }
                back(scenario) // the editor stays for another order: back to the trading screen, then the search
                screens.until { resumed<CreateOrderFragment>(scenario) == null }
                back(scenario)
                screens.until { "Portfolio" in screens.texts() }

                portfolioNet("POSITIONS", "Close all")
                screens.until { "EUR/USD" in screens.texts() }
                compose.onNodeWithText("EUR/USD").performClick() // the net card opens on its positions
                screens.until { compose.onAllNodesWithText("1,000").fetchSemanticsNodes().size == 2 }
                compose.onAllNodesWithText("1,000").onLast().performClick()
                screens.until { resumed<PositionDetailsFragment>(scenario)?.let { screens.shows(it.view, "EURUSD") } == true }
                view(scenario, R.id.primaryButton)!!.performClick()
                screens.until { resumed<PositionCloseFragment>(scenario) != null && view(scenario, R.id.marginInput) != null }
                (view(scenario, R.id.marginInput) as FrameEditTextWithInfo).value.setText("1000")
                view(scenario, R.id.closeButton)!!.performClick()
                screens.until { view(scenario, R.id.confirmButton)?.performClick(); synchronized(server.market) { server.market.positions.isEmpty() } }
                screens.until { "EUR/USD" !in screens.texts() && "Portfolio" in screens.texts() }
            }
        }
    }

    @Test fun aWorkingOrderIsCancelledFromItsDetails() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            // a limit order far below the price waits (the editor enters market orders only: it has no type or price entry yet)
            val account = server.market.accounts.getValue(1)
            server.market.place(account, server.market.instruments.getValue("EUR/USD"), true, 1000.0, OrderTypeEnum.LIMIT, 0.9, null, 0)
            screens.launch().use { scenario ->
                screens.logIn()
                portfolioNet("ORDERS", "Limit Good till cancelled")
                // the net card (its count) opens on its orders, the order its details (tapped again while the
                // list is recomposed by a feed update and the tap missed)
                var tapped = 0L
                screens.until {
                    if (System.currentTimeMillis() - tapped > 1500) {
                        tapped = System.currentTimeMillis()
                        val order = compose.onAllNodesWithText("Limit", substring = true)
                        (if (order.fetchSemanticsNodes().isEmpty()) compose.onAllNodesWithText("1") else order).onLast().performClick()
                    }
                    resumed<SingleOrderDetailsFragment>(scenario) != null
                }
                screens.until { view(scenario, R.id.orderSecondaryButton)?.isEnabled == true }
                view(scenario, R.id.orderSecondaryButton)!!.performClick()
                screens.until { synchronized(server.market) { server.market.orders.isEmpty() } }
                screens.until { "Portfolio" in screens.texts() && "EUR/USD" !in screens.texts() }
            }
        }
    }
}
