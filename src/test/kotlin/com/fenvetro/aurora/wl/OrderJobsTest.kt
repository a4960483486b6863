/*
 * Runs the whole app under Robolectric against a StubServer, mostly loaded with StubData whose
 * first user's first account hedges. Each test drives Compose nodes and classic views, then checks
 * the server's market (its orders and positions) while holding its lock. The helpers chain
 * together: trade opens EUR/USD's trading screen and taps Trade, openEditor waits for the
 * CreateOrderFragment and types a quantity, chooseType and pick work the option bottom sheet, and
 * portfolioNet turns a portfolio list to its net form. Every wait polls through screens.until.
 * Taps that a recomposition can swallow are repeated, but no sooner than a set gap after the last
 * one. Orders placed in the market before launch are already there when the app logs in.
 */
package com.fenvetro.aurora.wl

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.order.editor.CreateOrderFragment
import com.fenvetro.dxmarket.client.ui.order.editor.EditOrderFragment
import com.fenvetro.dxmarket.client.ui.order.editor.ModifyPositionFragment
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubData
import stubserver.StubServer

/**
 * The order and position jobs from the program's start against the stand-in server: the demo USD
 * account hedges (a position-based account), whose positions the portfolio's net list opens.
 */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    /**
     * The screens' effects resume on the main thread, where the activity and fragments live.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)
    /**
     * JUnit builds a new instance for each test, so each test gets its own StartScreens bound to
     * this rule.
     */
    private val screens = StartScreens(compose)

    /**
     * Ends the app after every test, including one that failed midway.
     */
    @After fun stop() = endApp()

    /**
     * Only users[0].accounts[0] is changed to hedge; the other accounts keep their loaded
     * settings.
     */
    private fun hedging() = StubData.load().apply { users[0].accounts[0].hedging = true }

    /**
     * Goes back through the activity's dispatcher, as the system back key does. The cast is needed
     * because the scenario is typed as a plain Activity.
     */
    private fun back(scenario: ActivityScenario<Activity>) = scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }

    /**
     * Looks the id up in the whole window, on the main thread through onActivity, and returns the
     * view only while it is shown. A view left in a hidden fragment therefore counts as absent.
     */
    private fun view(scenario: ActivityScenario<Activity>, id: Int): View? {
        var found: View? = null
        scenario.onActivity { found = it.window.decorView.findViewById(id) }
        return found?.takeIf { it.isShown }
    }

    /**
     * Returns the first resumed fragment of type T, or null while none is resumed, such as during
     * a transition.
     */
    private inline fun <reified T : Fragment> resumed(scenario: ActivityScenario<Activity>): T? =
        screens.fragments(scenario).filterIsInstance<T>().firstOrNull { it.isResumed }

    /** Search, EUR/USD's trading screen, its Trade button (the order editor, or a cash account's cash order form). */
    private fun trade(scenario: ActivityScenario<Activity>) {
        compose.onNodeWithText("Search").performClick()
        screens.until { screens.shown("search") }
        // Replacing the text rather than appending clears a query left by an earlier visit, such
        // as the second trade after an account switch.
        compose.onNodeWithContentDescription("search").performTextReplacement("EUR")
        screens.until { screens.shown("EUR/USD") }
        compose.onNodeWithContentDescription("EUR/USD").performClick()
        // The Trade button is looked up only once the quote details flow shows the symbol; before
        // that, view() may return null.
        screens.until { resumed<QuoteDetailsFlowCoordinatorImpl>(scenario)?.let { screens.shows(it.view, "EUR/USD") } == true }
        // The Trade button is a classic view, so it is clicked directly rather than through
        // Compose.
        view(scenario, R.id.tradeButton)!!.performClick()
    }

    /** [trade]'s order editor, where [quantity] is typed. */
    private fun openEditor(scenario: ActivityScenario<Activity>, quantity: String): View {
        trade(scenario)
        // CreateOrderFragment appears after a fragment transaction, so the code polls for it
        // instead of reading it at once.
        screens.until { resumed<CreateOrderFragment>(scenario) != null }
        val editor = resumed<CreateOrderFragment>(scenario)!!.requireView()
        // The quantity is typed only once its field shows a hint, which this test takes as the
        // sign that the editor has loaded its instrument.
        screens.until { !editor.findViewById<EditText>(R.id.order_editor_quantity)!!.hint.isNullOrEmpty() }
        editor.findViewById<EditText>(R.id.order_editor_quantity)!!.setText(quantity)
        return editor
    }

    /** Portfolio tab, one of its lists ("POSITIONS" or "ORDERS", known by the text [listed]), shown net (the list whose rows open their details). */
    private fun portfolioNet(tab: String, listed: String) {
        compose.onNodeWithText("Portfolio").performClick()
        screens.until { tab in screens.texts() }
        // Taps the tab again on each poll until the list's own text and the aggregate switch both
        // show.
        screens.until { if (listed !in screens.texts()) compose.onNodeWithText(tab).performClick(); listed in screens.texts() && screens.shown("aggregate_button") }
        var tapped = 0L // a tap before the list's state has come changes nothing: tap again, not sooner than the last one's effect
        screens.until {
            // If single_button has not appeared 2000 ms after a tap, the code taps aggregate
            // again. For example, a tap at 0 ms with no change leads to another tap after 2000 ms,
            // and the loop ends once single_button shows.
            if (!screens.shown("single_button") && System.currentTimeMillis() - tapped > 2000) {
                compose.onNodeWithContentDescription("aggregate_button").performClick(); tapped = System.currentTimeMillis()
            }
            screens.shown("single_button")
        }
    }

    /** Picks the option [name] of the option selector (a bottom sheet) once it shows. */
    private fun pick(scenario: ActivityScenario<Activity>, name: String) {
        // Only the RecyclerView's laid-out children are searched, so the option must be on screen.
        // The result stays null until the dialog and its list exist.
        fun option(): View? = screens.fragments(scenario).filterIsInstance<OptionSelectorDialog>().firstOrNull()
            ?.dialog?.findViewById<RecyclerView>(R.id.optionList)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { screens.shows(it, name) } }
        screens.until { option() != null }
        // Fetches the option again rather than reusing the one found during polling, since the
        // list may have been laid out anew in between.
        option()!!.performClick()
    }

    /** The editor's order type selector, its option [name] picked. */
    private fun chooseType(scenario: ActivityScenario<Activity>, editor: View, name: String) {
        // The type field is itself the selector's trigger.
        editor.findViewById<View>(R.id.order_editor_type)!!.performClick()
        pick(scenario, name)
        // Waits until the field shows the picked name, so the price typed next goes to an editor
        // that is already set to that type.
        screens.until { editor.findViewById<TextView>(R.id.order_editor_type)!!.text.toString() == name }
    }

    /** Ticks the editor's stop loss and types its price. */
    private fun stopLoss(editor: View, price: String) {
        // Clicking toggles the box, so this expects it unticked. Calling it twice on one editor
        // would untick it.
        editor.findViewById<CheckBox>(R.id.order_editor_stop_loss)!!.performClick()
        editor.findViewById<EditText>(R.id.order_editor_stop_loss_price)!!.setText(price)
    }

    /** Ticks the editor's take profit and types its price. */
    private fun takeProfit(editor: View, price: String) {
        // The same toggle rule as stopLoss applies here.
        editor.findViewById<CheckBox>(R.id.order_editor_take_profit)!!.performClick()
        editor.findViewById<EditText>(R.id.order_editor_take_profit_price)!!.setText(price)
    }

    @Test fun aLimitOrderWithAStopLossFromTheEditorJoinsTheOrders() {
        // use closes the server when the test ends, including on failure.
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                val editor = openEditor(scenario, "1000")
                chooseType(scenario, editor, "Limit")
                editor.findViewById<EditText>(R.id.order_editor_price)!!.setText("1.0")
                stopLoss(editor, "0.95")
                // Submit stays disabled until the editor accepts its fields, so the code waits
                // before clicking.
                screens.until { editor.findViewById<View>(R.id.submit_button)!!.isEnabled }
                editor.findViewById<View>(R.id.submit_button)!!.performClick()
                // Passes only when the market holds exactly one order, a LIMIT at 1.0 with stop
                // loss 0.95. The combined difference must be under 1e-9 because the values are
                // doubles.
                screens.until { synchronized(server.market) { server.market.orders.singleOrNull()?.let { it.type == OrderTypeEnum.LIMIT && Math.abs(it.price - 1.0) + Math.abs(it.stopLoss - 0.95) < 1e-9 } == true } }
                // The first back leaves the editor. The code waits for it to go before the second
                // back, so that back lands on the trading screen and not on the editor again.
                back(scenario)
                screens.until { resumed<CreateOrderFragment>(scenario) == null }
                back(scenario)
                // The new order shows in the portfolio's net orders list under this text.
                portfolioNet("ORDERS", "Limit Good till cancelled")
            }
        }
    }

    /**
     * Mirrors the limit test with a STOP order at 1.2 and a take profit at 1.3.
     */
    @Test fun aStopOrderWithATakeProfitFromTheEditorJoinsTheOrders() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                val editor = openEditor(scenario, "1000")
                chooseType(scenario, editor, "Stop")
                editor.findViewById<EditText>(R.id.order_editor_price)!!.setText("1.2")
                takeProfit(editor, "1.3")
                screens.until { editor.findViewById<View>(R.id.submit_button)!!.isEnabled }
                editor.findViewById<View>(R.id.submit_button)!!.performClick()
                screens.until { synchronized(server.market) { server.market.orders.singleOrNull()?.let { it.type == OrderTypeEnum.STOP && Math.abs(it.price - 1.2) + Math.abs(it.takeProfit - 1.3) < 1e-9 } == true } }
                back(scenario)
                screens.until { resumed<CreateOrderFragment>(scenario) == null }
                back(scenario)
                portfolioNet("ORDERS", "Stop Good till cancelled")
            }
        }
    }

    @Test fun aStopLossOverTheBuyPriceIsRefusedWithItsMessage() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                val editor = openEditor(scenario, "1000")
                stopLoss(editor, "1.5")
                // The editor itself refuses a stop loss of 1.5 on a buy. The check waits for its
                // message to start with this text.
                screens.until { editor.findViewById<TextView>(R.id.order_editor_validation)!!.text.startsWith("Stop loss must be below") }
                // Nothing was submitted, so the market still holds no position.
                synchronized(server.market) { assert(server.market.positions.isEmpty()) }
            }
        }
    }

    @Test fun aSizeTheServerRefusesShowsItsMessage() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                // The quantity passes the editor's own checks; the refusal comes back from the
                // server after submit.
                val editor = openEditor(scenario, "5000000") // more margin than the account has
                screens.until { editor.findViewById<View>(R.id.submit_button)!!.isEnabled }
                editor.findViewById<View>(R.id.submit_button)!!.performClick()
                // The server's refusal shows as any text that contains this phrase.
                screens.until { screens.texts().any { "insufficient funds" in it } }
                synchronized(server.market) { assert(server.market.positions.isEmpty()) }
            }
        }
    }

    @Test fun aMarketOrderFromTheEditorOpensAPositionThatItsDetailsClose() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            screens.launch().use { scenario ->
                screens.logIn()
                val editor = openEditor(scenario, "1000")
                screens.until { editor.findViewById<View>(R.id.submit_button)!!.isEnabled }
                editor.findViewById<View>(R.id.submit_button)!!.performClick()
                // A filled market order leaves exactly one position, so its count reaching 1 shows
                // the order went through.
                screens.until { synchronized(server.market) { server.market.positions.size == 1 } }
                back(scenario) // the editor stays for another order: back to the trading screen, then the search
                screens.until { resumed<CreateOrderFragment>(scenario) == null }
                back(scenario)
                screens.until { "Portfolio" in screens.texts() }

                // The net positions list is recognised by its "Close all" text.
                portfolioNet("POSITIONS", "Close all")
                screens.until { "EUR/USD" in screens.texts() }
                compose.onNodeWithText("EUR/USD").performClick() // the net card opens on its positions
                // Two "1,000" nodes appear: the net card's and the position row's. The last of
                // them, tapped next, is the row.
                screens.until { compose.onAllNodesWithText("1,000").fetchSemanticsNodes().size == 2 }
                compose.onAllNodesWithText("1,000").onLast().performClick()
                screens.until { resumed<PositionDetailsFragment>(scenario)?.let { screens.shows(it.view, "EURUSD") } == true }
                screens.until { view(scenario, R.id.primaryButton)?.isShown == true }
                view(scenario, R.id.primaryButton)!!.performClick()
                screens.until { resumed<PositionCloseFragment>(scenario) != null && view(scenario, R.id.marginInput) != null }
                (view(scenario, R.id.marginInput) as FrameEditTextWithInfo).value.setText("1000")
                view(scenario, R.id.closeButton)!!.performClick()
                // The confirm dialog shows only some time after Close, so each poll clicks
                // confirmButton if it is there, until the market holds no positions.
                screens.until { view(scenario, R.id.confirmButton)?.performClick(); synchronized(server.market) { server.market.positions.isEmpty() } }
                // Back on the portfolio, the instrument's card goes away with its last position.
                screens.until { "EUR/USD" !in screens.texts() && "Portfolio" in screens.texts() }
            }
        }
    }

    /** A limit order far below the price, placed by the server itself: it waits. */
    private fun waitingOrder(server: StubServer) =
        server.market.place(server.market.accounts.getValue(1), server.market.instruments.getValue("EUR/USD"), true, 1000.0, OrderTypeEnum.LIMIT, 0.9, null, 0)

    /** The portfolio's orders shown net: the net card (its count) opens on its orders, the order its details. */
    private fun openOrderDetails(scenario: ActivityScenario<Activity>) {
        // The net orders list is recognised by the text of a limit order.
        portfolioNet("ORDERS", "Limit Good till cancelled")
        var tapped = 0L // tapped again while the list is recomposed by a feed update and the tap missed
        screens.until {
            if (System.currentTimeMillis() - tapped > 1500) {
                tapped = System.currentTimeMillis()
                // Tries the texts in this order and taps the last node of the first one that
                // shows. A retry comes at most every 1500 ms, until a single or OCO order's
                // details are resumed.
                listOf(compose.onAllNodesWithText("Limit", substring = true), compose.onAllNodesWithText("OCO", substring = true), compose.onAllNodesWithText("1"))
                    .firstOrNull { it.fetchSemanticsNodes().isNotEmpty() }?.onLast()?.performClick()
            }
            resumed<SingleOrderDetailsFragment>(scenario) != null || resumed<OcoOrderDetailsFragment>(scenario) != null
        }
    }

    @Test fun aWorkingOrderIsModifiedFromItsDetails() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            val order = waitingOrder(server)
            screens.launch().use { scenario ->
                screens.logIn()
                openOrderDetails(scenario)
                // The order's primary button opens EditOrderFragment once it is enabled.
                screens.until { view(scenario, R.id.orderPrimaryButton)?.isEnabled == true }
                view(scenario, R.id.orderPrimaryButton)!!.performClick()
                screens.until { resumed<EditOrderFragment>(scenario)?.view?.findViewById<View>(R.id.order_editor_price)?.isShown == true }
                val editor = resumed<EditOrderFragment>(scenario)!!.requireView()
                // Reads a field's hint with grouping commas removed, so "1,000" becomes "1000".
                fun hint(id: Int) = editor.findViewById<EditText>(id)!!.hint?.toString()?.replace(",", "")
                // The hints hold the order's own values, 1000 and 0.9, which shows the editor was
                // filled from this order.
                screens.until { hint(R.id.order_editor_quantity) == "1000" && hint(R.id.order_editor_price) == "0.9" } // the order's own
                editor.findViewById<EditText>(R.id.order_editor_price)!!.setText("0.95")
                screens.until { editor.findViewById<View>(R.id.submit_button)!!.isEnabled }
                editor.findViewById<View>(R.id.submit_button)!!.performClick()
                // The order object from waitingOrder now has price 0.95 and keeps quantity 1000.
                screens.until { synchronized(server.market) { order.price == 0.95 && order.quantity == 1000.0 } }
            }
        }
    }

    /** The portfolio's positions shown net, the EUR/USD card, its position of [size] (shown [shown] times with the card's). */
    private fun positionDetails(scenario: ActivityScenario<Activity>, size: String, shown: Int) {
        portfolioNet("POSITIONS", "Close all")
        screens.until { "EUR/USD" in screens.texts() }
        compose.onNodeWithText("EUR/USD").performClick()
        // [size] must show exactly [shown] times: 2 when the net card and the single position both
        // read the same size, 1 when they differ.
        screens.until { compose.onAllNodesWithText(size).fetchSemanticsNodes().size == shown }
        compose.onAllNodesWithText(size).onLast().performClick()
        screens.until { resumed<PositionDetailsFragment>(scenario) != null }
    }

    @Test fun aPositionsStopLossAndTakeProfitAreSetFromItsDetails() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            server.market.place(server.market.accounts.getValue(1), server.market.instruments.getValue("EUR/USD"), true, 1000.0, OrderTypeEnum.MARKET, 0.0, null, 0)
            screens.launch().use { scenario ->
                screens.logIn()
                // One position of 1,000 gives two nodes with that text, the card's and the row's.
                positionDetails(scenario, "1,000", 2)
                screens.until { view(scenario, R.id.tertiaryButton)?.isShown == true }
                view(scenario, R.id.tertiaryButton)!!.performClick()
                screens.until { resumed<ModifyPositionFragment>(scenario)?.view?.findViewById<View>(R.id.order_editor_stop_loss)?.isShown == true }
                val editor = resumed<ModifyPositionFragment>(scenario)!!.requireView()
                // The quantity is typed before the stop loss and take profit, on the position's
                // own size.
                editor.findViewById<EditText>(R.id.order_editor_quantity)!!.setText("1000")
                stopLoss(editor, "0.9")
                takeProfit(editor, "1.2")
                screens.until { editor.findViewById<View>(R.id.submit_button)!!.isEnabled }
                editor.findViewById<View>(R.id.submit_button)!!.performClick()
                // The single position now carries stop loss 0.9 and take profit 1.2, within 1e-9.
                screens.until { synchronized(server.market) { server.market.positions.single().let { Math.abs(it.stopLoss - 0.9) + Math.abs(it.takeProfit - 1.2) < 1e-9 } } }
            }
        }
    }

    @Test fun aPositionIsClosedByAnOppositeOneFromItsDetails() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            val account = server.market.accounts.getValue(1)
            val instr = server.market.instruments.getValue("EUR/USD")
            // On a hedging account, a buy of 3000 and a sell of 1000 stay as two separate
            // positions.
            server.market.place(account, instr, true, 3000.0, OrderTypeEnum.MARKET, 0.0, null, 0)
            server.market.place(account, instr, false, 1000.0, OrderTypeEnum.MARKET, 0.0, null, 0)
            screens.launch().use { scenario ->
                screens.logIn()
                // Only the 3,000 position shows that size, so the text appears just once.
                positionDetails(scenario, "3,000", 1)
                screens.until { view(scenario, R.id.secondaryButton)?.isShown == true }
                view(scenario, R.id.secondaryButton)!!.performClick()
                // The secondary button opens the option selector, and "Close by" is picked from
                // it.
                pick(scenario, "Close by")
                // The close-by list waits until it holds exactly one candidate, the 1000 sell,
                // which is then chosen at index 0.
                screens.until { resumed<PositionCloseByFragment>(scenario)?.view?.findViewById<ListView>(R.id.position_close_by_list)?.adapter?.count == 1 }
                val closeBy = resumed<PositionCloseByFragment>(scenario)!!.requireView()
                val list = closeBy.findViewById<ListView>(R.id.position_close_by_list)
                // The row is built through the adapter and passed to performItemClick, because a
                // ListView's item selection goes through that call.
                list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
                closeBy.findViewById<View>(R.id.position_close_by_button)!!.performClick()
                screens.until {
                    // The confirm dialog is clicked only once its button is enabled, and the click
                    // is repeated each poll until one position is left.
                    screens.fragments(scenario).filterIsInstance<PositionCloseByConfirmationDialog>().firstOrNull()?.view
                        ?.findViewById<View>(R.id.confirmButton)?.takeIf { it.isEnabled }?.performClick()
                    synchronized(server.market) { server.market.positions.size == 1 }
                }
                // One position is left, of 3000 − 1000 = 2000.
                synchronized(server.market) { assertEquals(2000.0, server.market.positions.single().quantity, 1e-9) }
            }
        }
    }

    @Test fun anOcoOrderShowsItsPairInItsDetails() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            val first = waitingOrder(server)
            // A stop buy at 1.2 on the same account and instrument as the waiting limit.
            val second = server.market.place(first.account, first.instr, true, 1000.0, OrderTypeEnum.STOP, 1.2, null, 0)
            // Giving both orders the same groupId, built from the first order's id, pairs them.
            // The write holds the market's lock.
            synchronized(server.market) { first.groupId = "G" + first.id; second.groupId = first.groupId }
            screens.launch().use { scenario ->
                screens.logIn()
                openOrderDetails(scenario)
                // The OCO details must show both orders' ids as well as the heading.
                screens.until { resumed<OcoOrderDetailsFragment>(scenario)?.view?.let { screens.shows(it, "OCO order") && screens.shows(it, first.id) && screens.shows(it, second.id) } == true }
            }
        }
    }

    @Test fun twoPositionsInOneInstrumentShowTheirNetDetailsFromHomeWhichOpenOneAndCloseBoth() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            val m = server.market
            // Buys of 1000 and 2000 give two positions in one instrument, netting to 3,000.
            listOf(1000.0, 2000.0).forEach { m.place(m.accounts.getValue(1), m.instruments.getValue("EUR/USD"), true, it, OrderTypeEnum.MARKET, 0.0, null, 0) }
            screens.launch().use { scenario ->
                screens.logIn()
                compose.onNodeWithText("Home").performClick()
                screens.until { screens.texts().containsAll(listOf("Open positions", "EUR/USD")) }
                // The net details count only while they show the 3,000 total.
                fun net() = resumed<NetPositionDetailsFragment>(scenario)?.view?.takeIf { screens.shows(it, "3,000") }
                // Finds, among the laid-out sub-position rows, the one that shows 2,000.
                fun row() = net()?.findViewById<RecyclerView>(R.id.subpositions_list_view)?.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { screens.shows(it, "2,000") } }
                var tapped = 0L // the instrument's net position, tapped again while the summary is recomposed by a feed update and the tap missed
                screens.until {
                    // Taps the home summary's EUR/USD card again, at most every 2000 ms, while the
                    // summary still shows and no net details with two positions have appeared.
                    if ("Open positions" in screens.texts() && System.currentTimeMillis() - tapped > 2000) {
                        compose.onNodeWithText("EUR/USD").performScrollTo().performClick(); tapped = System.currentTimeMillis()
                    }
                    row() != null && net()!!.findViewById<TextView>(R.id.position_count).text.toString() == "2"
                }
                // Opening the 2,000 row shows that position's details.
                row()!!.performClick() // its positions, the 2,000 one's details
                screens.until { resumed<PositionDetailsFragment>(scenario)?.let { screens.shows(it.view, "EURUSD") && screens.shows(it.view, "2,000") } == true }
                back(scenario)
                screens.until { net() != null }
                // The net details' close button closes both positions at once.
                net()!!.findViewById<View>(R.id.close_button).performClick()
                // Passes once the market is empty and the net details have left.
                screens.until { synchronized(m) { m.positions.isEmpty() } && resumed<NetPositionDetailsFragment>(scenario) == null }
            }
        }
    }

    /** Home, the account card's account [from], then [to] in the account list (of the same platform: no confirmation). */
    private fun switchAccount(from: String, to: String) {
        compose.onNodeWithText("Home").performClick()
        screens.until { from in screens.texts() }
        var tapped = 0L // tapped again while the card (still shown: the list may be loading) is recomposed by a feed update and the tap missed
        screens.until {
            // Re-taps the account card at most every 1500 ms while the list's [to] entry has not
            // appeared and the card still shows [from].
            if (to !in screens.texts() && from in screens.texts() && System.currentTimeMillis() - tapped > 1500) { compose.onNodeWithText(from).performClick(); tapped = System.currentTimeMillis() }
            to in screens.texts()
        }
        // The list's entry may lie below the fold, so it is scrolled to before the tap.
        compose.onNodeWithText(to).performScrollTo().performClick()
        // The switch is done once [to] shows and [from] no longer does.
        screens.until { to in screens.texts() && from !in screens.texts() }
    }

    // the account list's cards are tall: a screen that holds them
    @Config(qualifiers = "h1600dp")
    @Test fun ordersAfterAnAccountSwitchLandOnTheAccountSwitchedTo() {
        // demo's DEMO-USD and DEMO-EUR, and a cash account (trader's TRADER-DEMO) after them
        val data = StubData.load().apply { users[0].accounts.add(users[1].accounts.removeAt(1)) }
        // This test loads its own data without the hedging change.
        StubServer.start(StubServer.DEFAULT_PORT, data).use { server ->
            fun accounts() = synchronized(server.market) { server.market.positions.map { it.account.def.code } }
            screens.launch().use { scenario ->
                screens.logIn()
                switchAccount("DEMO-USD", "DEMO-EUR")
                val editor = openEditor(scenario, "1000")
                screens.until { editor.findViewById<View>(R.id.submit_button)!!.isEnabled }
                editor.findViewById<View>(R.id.submit_button)!!.performClick()
                // The first order lands on DEMO-EUR, the account switched to.
                screens.until { accounts() == listOf("DEMO-EUR") }
                back(scenario)
                screens.until { resumed<CreateOrderFragment>(scenario) == null }
                back(scenario)
                switchAccount("DEMO-EUR", "TRADER-DEMO")
                // On the cash account, Trade opens the cash order form in Compose rather than the
                // classic editor.
                trade(scenario)
                screens.until { "Create order" in screens.texts() }
                // The form's first text field receives the amount.
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("1500")
                screens.until { screens.texts().any { it.startsWith("13") } }
                compose.onNodeWithText("Buy EUR/USD", substring = true).performClick()
                // The second position is on TRADER-DEMO, listed after DEMO-EUR's.
                screens.until { accounts() == listOf("DEMO-EUR", "TRADER-DEMO") }
            }
        }
    }

    @Test fun aWorkingOrderIsCancelledFromItsDetails() {
        StubServer.start(StubServer.DEFAULT_PORT, hedging()).use { server ->
            waitingOrder(server)
            screens.launch().use { scenario ->
                screens.logIn()
                openOrderDetails(scenario)
                screens.until { view(scenario, R.id.orderSecondaryButton)?.isEnabled == true }
                // The order details' secondary button cancels the order, with no confirmation step
                // in this flow.
                view(scenario, R.id.orderSecondaryButton)!!.performClick()
                screens.until { synchronized(server.market) { server.market.orders.isEmpty() } }
                // With the only order gone, the instrument leaves the portfolio.
                screens.until { "Portfolio" in screens.texts() && "EUR/USD" !in screens.texts() }
            }
        }
    }
}
