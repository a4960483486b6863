package com.fenvetro.aurora.wl

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.core.AppComponentBase
import app.core.EditWatchlistAdapter
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.google.android.material.tabs.TabLayout
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubData
import stubserver.StubServer

/**
 * The jobs of the Fragment screens' shell and of the watchlists, each from the program's start after a
 * login against the stand-in server (as [AppStartTest] starts it).
 */
@RunWith(RobolectricTestRunner::class)
class ShellWatchlistJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    @After fun stop() = endApp()

    /**
     * Logs in as [StartScreens.logIn] does, with the home screen switched off first (the debug
     * screen's switch): the Home tab's shortcuts store is not registered in Koin yet, and when Home
     * is the start tab it fails. The main screen then opens on its Watchlist tab.
     */
    private fun logIn(screens: StartScreens) {
        runBlocking { EntryPoints.get(screens.context, AppComponentBase::class.java).appConfigRepo().homeScreenEnabled().edit { false } }
        screens.until { screens.composed() && screens.shown("login_input") }
        compose.onNodeWithContentDescription("login_input").performTextInput("demo")
        compose.onNodeWithContentDescription("password_input").performTextInput("demo")
        compose.onNodeWithContentDescription("login_button").performClick()
        var tapped = 0L
        screens.until {
            val offer = compose.onAllNodesWithText("NOT NOW")
            if (offer.fetchSemanticsNodes().isNotEmpty() && System.currentTimeMillis() - tapped > 1000) {
                offer.onLast().performClick()
                tapped = System.currentTimeMillis()
            }
            "NOT NOW" !in screens.texts() && screens.texts().containsAll(listOf("Watchlist", "Portfolio", "Search", "Menu"))
        }
    }

    /**
     * After login the main screen's shell follows the server's events; an order placed
     * from an instrument's trading screen (the Watchlist tab's row, Trade, Place order) is filled by
     * the server, and its event shows as the shell's notification.
     */
    @Test fun anOrderPlacedFromTheTradingScreenShowsItsFilledNotification() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                logIn(screens)
                val editor = orderEditor(screens, scenario)
                editor.findViewById<EditText>(R.id.order_editor_quantity).setText("1000")
                assertFalse("ORDER FILLED" in screens.texts())
                screens.until { editor.findViewById<View>(R.id.submit_button).isEnabled }
                editor.findViewById<View>(R.id.submit_button).performClick()
                screens.until { "ORDER FILLED" in screens.texts() && screens.texts().any { it.startsWith("Buy\n1,000\nEUR/USD\n") } }
            }
        }
    }

    /**
     * A margin call event (the server's first risk level: a fill leaves the account's
     * equity under twice its margin) shows as the shell's notification with the risk level reached.
     */
    @Test fun anOrderTakingMostOfTheMarginShowsTheRiskLevelNotification() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                logIn(screens)
                val editor = orderEditor(screens, scenario)
                editor.findViewById<EditText>(R.id.order_editor_quantity).setText("1600000")
                screens.until { editor.findViewById<View>(R.id.submit_button).isEnabled }
                editor.findViewById<View>(R.id.submit_button).performClick()
                screens.until { "RISK LEVEL 1 REACHED" in screens.texts() && screens.texts().any { it.startsWith("Actual risk level: 1") } }
            }
        }
    }

    /**
     * A prop account (DEMO-USD with a drawdown limit of 5,000 USD) holding EUR/USD: the
     * market falls, the server liquidates the account and its liquidation event shows.
     */
    @Test fun aPropAccountsDrawdownLimitReachedShowsItsLiquidationNotification() {
        val data = StubData.load().apply { users.first { it.login == "demo" }.accounts.first { it.id == 1 }.propDrawdown = 5000.0 }
        StubServer.start(StubServer.DEFAULT_PORT, data).use { server ->
            val m = server.market
            m.place(m.accounts.getValue(1), m.instruments.getValue("EUR/USD"), true, 100000.0, OrderTypeEnum.MARKET, 0.0, null, 0)
            val screens = StartScreens(compose)
            screens.launch().use {
                logIn(screens)
                assertFalse("ACCOUNT LIQUIDATED: DRAWDOWN LIMIT REACHED" in screens.texts())
                synchronized(m) { m.instruments.getValue("EUR/USD").mid *= 0.9 }
                screens.until { screens.texts().containsAll(listOf("ACCOUNT LIQUIDATED: DRAWDOWN LIMIT REACHED", "Your account was liquidated on reaching the drawdown limit of 5,000 USD.")) }
            }
        }
    }

    /** EUR/USD's order editor, opened from its Watchlist tab row's trading screen (Trade). */
    private fun orderEditor(screens: StartScreens, scenario: ActivityScenario<Activity>): View {
        fun row() = rows(shown(screens, scenario, "FullWatchlistFragment")?.view, R.id.watchlistView).firstOrNull { text(it, R.id.watchlistSymbol) == "EUR/USD" }
        screens.until { row() != null }
        row()!!.performClick()
        screens.until { shown(screens, scenario, "QuoteDetailsFragment")?.view?.findViewById<View>(R.id.tradeButton)?.isShown == true }
        shown(screens, scenario, "QuoteDetailsFragment")!!.requireView().findViewById<View>(R.id.tradeButton).performClick()
        screens.until { shown(screens, scenario, "CreateOrderFragment")?.let { screens.shows(it.view, "EUR/USD") } == true }
        return shown(screens, scenario, "CreateOrderFragment")!!.requireView()
    }

    private fun rows(view: View?, list: Int) = view?.findViewById<RecyclerView>(list)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun shown(screens: StartScreens, scenario: ActivityScenario<Activity>, name: String) =
        screens.fragments(scenario).firstOrNull { it.javaClass.simpleName == name && it.isResumed }

    /** Until all watchlists show their private page (they open on the active watchlist's page, public at first). */
    private fun untilPrivateWatchlists(screens: StartScreens, scenario: ActivityScenario<Activity>, condition: (View) -> Boolean) = screens.until {
        screens.fragments(scenario).firstNotNullOfOrNull { it.view?.findViewById<TabLayout>(R.id.tabLayout) }?.takeIf { it.selectedTabPosition != 1 }?.getTabAt(1)?.select()
        shown(screens, scenario, "PrivateWatchlistsFragment")?.view?.let(condition) == true
    }

    /**
     * After login the Watchlist tab shows the active watchlist with the server's quotes,
     * which follow the server's prices; a tapped instrument opens its trading screen.
     */
    @Test fun theWatchlistTabShowsMovingQuotesAndOpensATappedInstrument() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                logIn(screens)
                fun watchlist() = screens.fragments(scenario).firstOrNull { it is FullWatchlistFragment && it.isResumed }?.view
                fun row(symbol: String) = rows(watchlist(), R.id.watchlistView).firstOrNull { text(it, R.id.watchlistSymbol) == symbol }
                screens.until { row("EUR/USD")?.let { text(it, R.id.watchlistBid) }?.any(Char::isDigit) == true }
                assertEquals("Majors", watchlist()!!.findViewById<TextView>(R.id.watchlistTitle).text.toString())
                val bid = text(row("EUR/USD")!!, R.id.watchlistBid)
                screens.until { text(row("EUR/USD")!!, R.id.watchlistBid) != bid }
                row("GBP/USD")!!.performClick()
                screens.until { screens.fragments(scenario).any { it is QuoteDetailsFlowCoordinatorImpl && it.isResumed && screens.shows(it.view, "GBP/USD") } }
                assertTrue(screens.fragments(scenario).any { it is TradingScreenFlowCoordinator && it.isResumed })
            }
        }
    }

    /**
     * From the Watchlist tab, all watchlists (public, then private); a new private
     * watchlist is created once under the name typed in its toolbar (add symbols tapped at once after
     * it), with an instrument picked by search
     * (the Watchlist tab, gone back to at once, still shows the active list's title and rows),
     * renamed (an empty name is refused with its hint) and deleted (a first delete is cancelled in
     * its confirmation; the delete message's Undo brings it back with its instruments); a copy's
     * message opens the copy on the Watchlist tab; the server's lists follow.
     */
    @Test fun allWatchlistsCreateRenameCopyAndDeleteAPrivateWatchlist() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                logIn(screens)
                fun shown(name: String) = shown(screens, scenario, name)
                fun onServer() = synchronized(server.market) { server.market.users.getValue("demo").watchlists.values.map { it.name to it.symbols.toList() } }
                screens.until { shown("FullWatchlistFragment")?.view?.let { screens.shows(it, "Majors") } == true }
                shown("FullWatchlistFragment")!!.requireView().findViewById<View>(R.id.searchView).performClick()
                untilPrivateWatchlists(screens, scenario) { screens.shows(it, "My list") }
                shown("PrivateWatchlistsFragment")!!.requireView().findViewById<View>(R.id.addButton).performClick()
                screens.until { shown("CreateWatchlistFragment") != null }
                val create = shown("CreateWatchlistFragment")!!.requireView()
                create.findViewById<EditText>(R.id.editText).setText("Tech")
                create.findViewById<View>(R.id.validationIndicator).performClick()
                // add symbols at once: the screen's stop saves again while the name's create is on its way
                create.findViewById<View>(R.id.addSymbolsButton).performClick(); shadowOf(Looper.getMainLooper()).idle()
                screens.until { ("Tech" to emptyList<String>()) in onServer() }
                screens.until { shown("AddInstrumentFragment") != null }
                val search = shown("AddInstrumentFragment")!!.requireView()
                search.findViewById<ViewGroup>(R.id.searchContainer).getChildAt(0).let { it as EditText }.setText("tesla")
                screens.until { rows(search, R.id.recyclerView).any { text(it, R.id.instrumentName) == "Tesla" } }
                rows(search, R.id.recyclerView).first { text(it, R.id.instrumentName) == "Tesla" }.findViewById<View>(R.id.checkboxInstrument).performClick()
                search.findViewById<View>(R.id.closeButton).performClick()
                screens.until { shown("CreateWatchlistFragment")?.let { screens.shows(it.view, "TSLA") } == true }
                // back at once to the Watchlist tab: it still shows the active list, its title and its rows
                scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed(); shadowOf(Looper.getMainLooper()).idle(); it.onBackPressedDispatcher.onBackPressed() }
                fun tab() = shown("FullWatchlistFragment")?.view?.let { v -> v.findViewById<TextView>(R.id.watchlistTitle).text.toString() to rows(v, R.id.watchlistView).map { text(it, R.id.watchlistSymbol) } }
                var ticks = 0
                screens.until { tab()?.second.orEmpty().isNotEmpty() && ++ticks > 25 }
                val majors = onServer().first { it.first == "Majors" }.second
                assertEquals("Majors" to majors.take(tab()!!.second.size), tab())
                shown("FullWatchlistFragment")!!.requireView().findViewById<View>(R.id.searchView).performClick()
                screens.until { ("Tech" to listOf("TSLA")) in onServer() }
                untilPrivateWatchlists(screens, scenario) { rows(it, R.id.watchlistsList).size == 2 && screens.shows(it, "Tech") }
                val private = shown("PrivateWatchlistsFragment")!!
                fun menu(name: String, button: Int) {
                    rows(private.view, R.id.watchlistsList).first { text(it, R.id.name) == name }.findViewById<View>(R.id.contextMenuButton).performClick()
                    shadowOf(screens.context as Application).latestPopupWindow.contentView.findViewById<View>(button).performClick()
                }
                fun dialog(tag: String) = private.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
                fun snackbar(text: String): Boolean { var found = false; scenario.onActivity { found = screens.shows(it.window.decorView, text) }; return found }
                menu("Tech", R.id.renameButton)
                screens.until { dialog("RENAME_CONFIRMATION")?.dialog?.isShowing == true }
                val rename = dialog("RENAME_CONFIRMATION")!!.requireDialog().window!!.decorView
                rename.findViewById<EditText>(R.id.inputField).setText("")
                screens.until { rename.findViewById<TextView>(R.id.subtitleView).text.toString() == "The name is too short" }
                assertFalse(rename.findViewById<View>(R.id.footerView).isEnabled)
                rename.findViewById<EditText>(R.id.inputField).setText("Shares")
                rename.findViewById<View>(R.id.footerView).performClick()
                screens.until { ("Shares" to listOf("TSLA")) in onServer() && screens.shows(private.view, "Shares") }
                menu("Shares", R.id.deleteButton)
                screens.until { dialog("DELETE_CONFIRMATION")?.dialog?.isShowing == true }
                (dialog("DELETE_CONFIRMATION")!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
                screens.until { dialog("DELETE_CONFIRMATION") == null }
                assertTrue(onServer().any { it.first == "Shares" })
                menu("Shares", R.id.deleteButton)
                screens.until { dialog("DELETE_CONFIRMATION")?.dialog?.isShowing == true }
                (dialog("DELETE_CONFIRMATION")!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                screens.until { onServer().none { it.first == "Shares" } && !screens.shows(private.view, "Shares") && snackbar("Watchlist Shares deleted") && snackbar("Undo") }
                scenario.onActivity { it.window.decorView.findViewById<View>(R.id.actionButtonContainer).performClick() }
                screens.until { ("Shares" to listOf("TSLA")) in onServer() && screens.shows(private.view, "Shares") && !snackbar("Watchlist Shares deleted") }
                menu("My list", R.id.selectButton)
                screens.until { onServer().count { it.second == listOf("EUR/USD", "XAU/USD") } == 2 && snackbar("My list copied to My list (copy)") }
                scenario.onActivity { it.window.decorView.findViewById<View>(R.id.actionButtonContainer).performClick() }
                screens.until { shown("FullWatchlistFragment")?.view?.let { screens.shows(it, "My list (copy)") && screens.shows(it, "XAU/USD") } == true }
            }
        }
    }

    /**
     * A new watchlist's screen, gone back to from its add-instrument screen, stays when the app goes to
     * the background and comes back (the add-instrument screen does not open again by itself).
     */
    @Test fun theCreateScreenStaysWhenTheAppComesBackFromTheBackground() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                logIn(screens)
                fun shown(name: String) = shown(screens, scenario, name)
                screens.until { shown("FullWatchlistFragment")?.view?.let { screens.shows(it, "Majors") } == true }
                shown("FullWatchlistFragment")!!.requireView().findViewById<View>(R.id.searchView).performClick()
                untilPrivateWatchlists(screens, scenario) { screens.shows(it, "My list") }
                shown("PrivateWatchlistsFragment")!!.requireView().findViewById<View>(R.id.addButton).performClick()
                screens.until { shown("CreateWatchlistFragment") != null }
                val create = shown("CreateWatchlistFragment")!!.requireView()
                create.findViewById<EditText>(R.id.editText).setText("Tech")
                create.findViewById<View>(R.id.addSymbolsButton).performClick()
                screens.until { shown("AddInstrumentFragment") != null }
                shown("AddInstrumentFragment")!!.requireView().findViewById<View>(R.id.closeButton).performClick()
                screens.until { shown("CreateWatchlistFragment") != null }
                scenario.moveToState(Lifecycle.State.CREATED)
                scenario.moveToState(Lifecycle.State.RESUMED)
                var ticks = 0
                screens.until { ++ticks > 25 }
                assertNull(shown("AddInstrumentFragment"))
                assertTrue(shown("CreateWatchlistFragment") != null)
            }
        }
    }

    /**
     * A private watchlist picked on all watchlists becomes the Watchlist tab's; its editor
     * adds an instrument found by search, moves it to the top (the drag's move), drops one by its
     * check (another's check is undone by unchecking it), and the server's list follows.
     */
    @Test fun thePickedPrivateWatchlistIsEditedFromTheWatchlistTab() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                logIn(screens)
                fun shown(name: String) = shown(screens, scenario, name)
                fun myList() = synchronized(server.market) { server.market.users.getValue("demo").watchlists.values.first { it.name == "My list" }.symbols.toList() }
                fun back() = scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                screens.until { shown("FullWatchlistFragment")?.view?.let { screens.shows(it, "Majors") } == true }
                shown("FullWatchlistFragment")!!.requireView().findViewById<View>(R.id.searchView).performClick()
                untilPrivateWatchlists(screens, scenario) { screens.shows(it, "My list") }
                fun mine() = rows(shown("PrivateWatchlistsFragment")?.view, R.id.watchlistsList).firstOrNull { text(it, R.id.name) == "My list" }
                mine()!!.findViewById<View>(R.id.container).performClick()
                screens.until { mine()?.findViewById<View>(R.id.activeWatchlistIndicator)?.isShown == true }
                back()
                screens.until { shown("FullWatchlistFragment")?.view?.let { screens.shows(it, "My list") && screens.shows(it, "XAU/USD") } == true }
                shown("FullWatchlistFragment")!!.requireView().findViewById<View>(R.id.editWatchlistButton).performClick()
                fun editor() = shown("EditWatchlistFragment")?.view
                screens.until { editor()?.let { screens.shows(it, "EUR/USD") && screens.shows(it, "XAU/USD") } == true }
                editor()!!.findViewById<View>(R.id.addSymbolsButton).performClick()
                screens.until { shown("AddInstrumentFragment") != null }
                val search = shown("AddInstrumentFragment")!!.requireView()
                search.findViewById<ViewGroup>(R.id.searchContainer).getChildAt(0).let { it as EditText }.setText("tesla")
                screens.until { rows(search, R.id.recyclerView).any { text(it, R.id.instrumentName) == "Tesla" } }
                rows(search, R.id.recyclerView).first { text(it, R.id.instrumentName) == "Tesla" }.findViewById<View>(R.id.checkboxInstrument).performClick()
                search.findViewById<View>(R.id.closeButton).performClick()
                screens.until { editor()?.let { screens.shows(it, "TSLA") } == true }
                val list = editor()!!.findViewById<RecyclerView>(R.id.editWatchlistList)
                (list.adapter as EditWatchlistAdapter).moveItem(2, 0)
                screens.until { rows(editor(), R.id.editWatchlistList).map { (it as TextView).text.toString() } == listOf("TSLA", "EUR/USD", "XAU/USD") }
                fun box(symbol: String) = rows(editor(), R.id.editWatchlistList).first { (it as TextView).text.toString() == symbol } as CheckBox
                box("EUR/USD").performClick()
                screens.until { box("EUR/USD").isChecked && !list.hasPendingAdapterUpdates() }
                box("EUR/USD").performClick()
                screens.until { !box("EUR/USD").isChecked && !list.hasPendingAdapterUpdates() }
                box("XAU/USD").performClick()
                back()
                screens.until { myList() == listOf("TSLA", "EUR/USD") }
                screens.until { shown("FullWatchlistFragment")?.view?.let { v -> rows(v, R.id.watchlistView).map { text(it, R.id.watchlistSymbol) } == listOf("TSLA", "EUR/USD") } == true }
            }
        }
    }

    /**
     * All watchlists open on the public page with the server's shared watchlists; one
     * copied from there becomes a private watchlist, and its message's action opens it on the
     * Watchlist tab.
     */
    @Test fun aPublicWatchlistCopiedFromAllWatchlistsOpensFromItsMessage() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                logIn(screens)
                fun shown(name: String) = shown(screens, scenario, name)
                screens.until { shown("FullWatchlistFragment")?.view?.let { screens.shows(it, "Majors") } == true }
                shown("FullWatchlistFragment")!!.requireView().findViewById<View>(R.id.searchView).performClick()
                fun public() = rows(shown("PublicWatchlistsFragment")?.view, R.id.recyclerView)
                screens.until { public().map { text(it, R.id.name) }.containsAll(listOf("Majors", "Stocks")) }
                public().first { text(it, R.id.name) == "Stocks" }.findViewById<View>(R.id.contextMenuButton).performClick()
                var message: View? = null
                screens.until { scenario.onActivity { message = it.window.decorView.findViewById(R.id.actionButtonContainer) }; message?.isShown == true }
                assertTrue(screens.shows(message!!.rootView, "Stocks copied to Stocks (copy)"))
                assertTrue(synchronized(server.market) { server.market.users.getValue("demo").watchlists.values.any { it.name == "Stocks (copy)" && it.editable } })
                message.performClick()
                screens.until { shown("FullWatchlistFragment")?.view?.let { screens.shows(it, "Stocks (copy)") && screens.shows(it, "AAPL") } == true }
            }
        }
    }
}
