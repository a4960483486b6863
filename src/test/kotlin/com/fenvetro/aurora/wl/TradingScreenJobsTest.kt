/*
 * Runs the app from launch against StubServer on its default port, logs in, searches "apple" and
 * opens AAPL on the view-based trading screen, then checks one of the screen's jobs per test. The
 * jobs are: the hub's quote and chart pickers; adding, editing and removing a study; the net P/L,
 * position and order widgets; the instrument info widgets; one-click buying; and the state feed
 * after a trip to the background. openAapl is the shared path into the screen. shown, texts and
 * tap find and press Android views inside the fragments that StartScreens collects. Each wait goes
 * through StartScreens.until, so the main looper and the compose clock keep running. After each
 * test, stop restores the default time zone and ends the app.
 */
package com.fenvetro.aurora.wl

import android.app.Activity
import androidx.activity.ComponentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.core.ClientObservables
import app.core.FeedEntry
import app.core.FeedKey
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorDialog
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netpl.NetPLWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenViewModel
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListEditFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudySettingsFragment
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeSelectorDialog
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.util.TimeZone

/** The trading screen's jobs from the start: the instrument found by search, its hub, chart, studies and info widgets. */
@RunWith(RobolectricTestRunner::class)
class TradingScreenJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    /**
     * Captured when the test instance is built, before any test sets UTC, so stop can put the
     * process's zone back.
     */
    private val zone = TimeZone.getDefault()

    /**
     * Runs after every test, whether it passed or failed: the zone first, then endApp, which stops
     * the app's coroutines and client.
     */
    @After fun stop() {
        TimeZone.setDefault(zone)
        endApp()
    }

    /** Logs in, searches "apple" and picks AAPL, as AppStartTest does; returns once the trading screen shows it. */
    private fun openAapl(screens: StartScreens, scenario: ActivityScenario<Activity>, loggedIn: () -> Unit = {}): QuoteDetailsFlowCoordinatorImpl {
        // logIn returns only once the main screen's tabs are shown, so the Search tab exists when
        // it is tapped below.
        screens.logIn()
        // The hook runs between login and the search; the one-click test uses it to change a
        // setting and get back to the tabs first.
        loggedIn()
        compose.onNodeWithText("Search").performClick()
        screens.until { screens.shown("search") }
        compose.onNodeWithContentDescription("search").performTextInput("apple")
        screens.until { screens.shown("AAPL") }
        // tapped again while no trading screen opens (a tap during a feed update's recomposition can miss)
        var tapped = 0L
        // tapped starts at 0, so the first pass taps at once. A later tap needs 3 s since the last
        // one and still no coordinator fragment. For example, a tap at 10.0 s that opened nothing
        // is repeated on the first pass after 13.0 s.
        screens.until {
            if (System.currentTimeMillis() - tapped > 3000 && screens.fragments(scenario).none { it is QuoteDetailsFlowCoordinatorImpl }) {
                compose.onNodeWithContentDescription("AAPL").performClick()
                tapped = System.currentTimeMillis()
            }
            // Done only when a resumed QuoteDetailsFragment with a view shows a visible TextView
            // reading exactly "AAPL"; == true turns a missing fragment into false.
            shown<QuoteDetailsFragment>(screens, scenario)?.let { screens.shows(it.view, "AAPL") } == true
        }
        // single() fails if the coordinator is absent or doubled.
        return screens.fragments(scenario).filterIsInstance<QuoteDetailsFlowCoordinatorImpl>().single()
    }

    /**
     * Requires both a resumed state and a created view, so fragments still being set up are
     * skipped; the first match in the found order wins.
     */
    private inline fun <reified T : Fragment> shown(screens: StartScreens, scenario: ActivityScenario<Activity>): T? =
        screens.fragments(scenario).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }

    /**
     * Visible, non-blank TextViews in depth-first child order. isShown also checks ancestors, so
     * texts under a hidden group are left out; the exact-list assertions below depend on that.
     */
    private fun texts(view: View?): List<String> = when {
        view is TextView && view.isShown && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row or button that holds [text], as a finger on the text would. */
    private fun tap(root: View, text: String) {
        // The first TextView in depth-first order whose text equals exactly; visibility is not
        // checked here.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Walks up from the matched text to the nearest view with a click listener. For example, a
        // label inside a clickable row is tapped through the row. The check fails if no ancestor
        // up to the root has a listener.
        var target: View? = checkNotNull(find(root)) { "no \"$text\" in ${texts(root)}" }
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        checkNotNull(target) { "nothing takes a tap on \"$text\"" }.performClick()
    }

    @Test fun theHubShowsTheQuoteAndTheServersCandlesAndThePickersChangeThePeriodAndTheChartType() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                val flow = openAapl(screens, scenario)
                val hub = shown<QuoteDetailsFragment>(screens, scenario)!!.requireView()
                // A non-empty ask price means the quote has arrived from the server.
                screens.until { hub.findViewById<PipsTextView>(R.id.ask).pipsText.value.isNotEmpty() }
                // The object returned by getChartTypes is polled below for its size and
                // aggregation period, which change when the server's candles reload.
                val candles = flow.scope.chartExchange.getChartTypes()
                // Candles must be in and the chart view visible before the pickers are used.
                screens.until { candles.size() > 0 && shown<ChartFragment>(screens, scenario)?.view?.findViewById<View>(R.id.chartView)?.isShown == true }
                assertTrue(screens.shows(hub, "Apple"))

                shown<ChartFragment>(screens, scenario)!!.requireView().findViewById<View>(R.id.periodButton).performClick()
                screens.until { shown<ChartPeriodSelectorDialog>(screens, scenario) != null }
                // The dialog's row is pressed through tap, which climbs from the "4 hours" text to
                // the view that takes clicks.
                tap(shown<ChartPeriodSelectorDialog>(screens, scenario)!!.requireView(), "4 hours")
                // Both the new period and a non-empty reload are awaited, so the assertion below
                // reads the settled chart parameters.
                screens.until { candles.aggregationPeriod == ChartAggregationPeriodEnum.HOUR4 && candles.size() > 0 }
                assertEquals(ChartAggregationPeriodEnum.HOUR4, flow.scope.chartData.chartParams.aggregationPeriod)
                // The chart fragment's only visible text is the period button's label, which now
                // names the picked period.
                assertEquals(listOf("4 hours"), texts(shown<ChartFragment>(screens, scenario)!!.view))

                // the chart type picker: candles to a line
                shown<ChartFragment>(screens, scenario)!!.requireView().findViewById<View>(R.id.chartTypeButton).performClick()
                // Waits for "Line" to be listed before tapping, since tap fails at once on a text
                // that is not there yet.
                screens.until { shown<ChartTypeSelectorDialog>(screens, scenario)?.let { "Line" in texts(it.view) } == true }
                tap(shown<ChartTypeSelectorDialog>(screens, scenario)!!.requireView(), "Line")
                // The picked type shows up in the same chartParams that the period assertion read.
                screens.until { flow.scope.chartData.chartParams.chartType == ChartMetrics.ChartType.TYPE_LINE }
            }
        }
    }

    /** Taps the toolbar's navigation icon (up, close). */
    private fun up(toolbar: Toolbar) = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        .first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()

    /**
     * Adds RSI(14) to a chart with no studies, changes its period from 14 to 5 through the
     * settings screens, then unchecks it and leaves the list. The chart's study collection is
     * checked after each step.
     */
    @Test fun aStudyAddedToAnEmptyChartHasItsPeriodChangedAndIsRemoved() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                val studies = openAapl(screens, scenario).scope.chartData.chartParams.studyCollection
                screens.until { shown<ChartFragment>(screens, scenario) != null }
                // The test relies on the chart starting with no studies, which gives the list its
                // Add action.
                assertEquals(0, studies.count)
                shown<ChartFragment>(screens, scenario)!!.requireView().findViewById<View>(R.id.settingsButton).performClick()
                screens.until { shown<StudiesListFragment>(screens, scenario) != null }
                fun menu() = shown<StudiesListFragment>(screens, scenario)!!.requireView().findViewById<Toolbar>(R.id.studies_list_toolbar).menu
                // performIdentifierAction returns false when the menu has no item with that id, so
                // this also fails if the item is missing.
                assertTrue(menu().performIdentifierAction(306, 0)) // the empty chart's list offers Add
                screens.until { shown<StudiesListAddFragment>(screens, scenario) != null }
                val add = shown<StudiesListAddFragment>(screens, scenario)!!.requireView()
                val list = add.findViewById<StudiesListView>(R.id.studies_list)
                // Rows are fresh views from adapter.getView with no recycled view, so their titles
                // and checkboxes can be read without being laid out.
                fun rows() = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
                fun titles() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }
                screens.until { "RSI(14)" in titles() }
                // Checks the RSI(14) row's checkbox; indexOf finds the first row with that title.
                rows()[titles().indexOf("RSI(14)")].findViewById<CheckBox>(R.id.studyCheck).performClick()
                add.findViewById<View>(R.id.closeButton).performClick()
                screens.until { shown<StudiesListFragment>(screens, scenario)?.let { "RSI(14)" in texts(it.view) } == true }
                // One study on the chart, named by its description's full name.
                assertEquals(listOf("RSI(14)"), studies.items.map { it.description.fullName })

                // Settings lists the chart's studies; a tap on one opens its parameters, a parameter its values
                menu().performIdentifierAction(305, 0)
                screens.until { shown<StudiesListEditFragment>(screens, scenario) != null }
                val edit = shown<StudiesListEditFragment>(screens, scenario)!!.requireView().findViewById<StudiesListView>(R.id.studies_list)
                // Opens the first listed study, which is the only one; the passed view is a fresh
                // adapter view, and the position and id are both 0.
                edit.performItemClick(edit.adapter.getView(0, null, edit), 0, 0)
                // (the add and settings screens keep their "Loading…" over the list once the server's studies are in:
                // IndicationHelper's show/hide call the indicator's opposites; their rows are read from the adapters)
                screens.until { shown<StudySettingsFragment>(screens, scenario) != null }
                val settings = shown<StudySettingsFragment>(screens, scenario)!!.requireView()
                val recycler = settings.findViewById<RecyclerView>(R.id.recycler)
                @Suppress("UNCHECKED_CAST") val adapter = recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                // Creates a new holder of view type 0 and binds item i to it, so a row is read
                // without the RecyclerView laying it out.
                fun row(i: Int) = adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, i) }.itemView
                fun period() = row(0).findViewById<TextView>(R.id.title).text.toString()
                // Two parameter rows, with the period first at its default of 14.
                screens.until { adapter.itemCount == 2 && period() == "Period: 14" }
                // Clicks a freshly bound copy of the period row, which opens the range picker.
                row(0).performClick()
                screens.until { shown<RangeSelectorDialog>(screens, scenario)?.let { "5" in texts(it.view) } == true }
                tap(shown<RangeSelectorDialog>(screens, scenario)!!.requireView(), "5")
                // The new period must show and the picker dialog must be gone before the study's
                // data is read.
                screens.until { period() == "Period: 5" && screens.fragments(scenario).none { it is RangeSelectorDialog } }
                // The single study's parameter ranges now hold just one value, "5".
                assertEquals(listOf("5"), studies.items.single().description.parameterRanges.map { (it as StudyParameterRangeTO).value.value })

                // back on the edit list, the study checked and the list left: it is off the chart
                up(settings.findViewById(R.id.toolbar))
                screens.until { shown<StudiesListEditFragment>(screens, scenario) != null }
                // The edit list's view is re-read, since the settings screen replaced it while
                // open.
                val rows = shown<StudiesListEditFragment>(screens, scenario)!!.requireView()
                // Unchecks the study through a fresh view of row 0's checkbox.
                rows.findViewById<StudiesListView>(R.id.studies_list).let { it.adapter.getView(0, null, it) }.findViewById<CheckBox>(R.id.studyCheck).performClick()
                up(rows.findViewById(R.id.studies_edit_toolbar))
                // Leaving the edit list takes the study off the chart, so the list no longer shows
                // RSI(14).
                screens.until { shown<StudiesListFragment>(screens, scenario)?.let { "RSI(14)" !in texts(it.view) } == true }
                assertEquals(0, studies.count)
            }
        }
    }

    /**
     * Before launch, two buys are placed on account 1 on the server: a market buy of 5 AAPL and a
     * limit buy of 3, both at 100.0.
     */
    @Test fun theHubShowsTheNetPlAndTheInstrumentsNetPositionAndOrders() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            // DEMO-USD holds 5 AAPL bought at market and a buy limit for 3 far below the price
            server.market.let { m -> listOf(OrderTypeEnum.MARKET to 5.0, OrderTypeEnum.LIMIT to 3.0).forEach { (type, quantity) ->
                m.place(m.accounts.getValue(1), m.instruments.getValue("AAPL"), true, quantity, type, 100.0, null, 0) } }
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                openAapl(screens, scenario)
                // Waits until all three widgets are present and visible, since a null fragment
                // fails the check.
                screens.until { listOf(shown<NetPLWidget>(screens, scenario), shown<NetPositionsWidget>(screens, scenario),
                    shown<NetOrdersWidget>(screens, scenario)).all { it?.view?.isShown == true } }
                // the net P/L of the instrument's position as the server counts it, the position and the order
                fun fpl() = synchronized(server.market) { server.market.fpl(server.market.positions.single()) }.let { Math.round(it * 100) / 100.0 }
                // fpl() locks the server's market while reading, since server threads update
                // positions. It rounds to two decimals: 3.14159 becomes Math.round(314.159) = 314,
                // then 3.14.
                val pl = shown<NetPLWidget>(screens, scenario)!!.requireView()
                // The widget shows the label first and the amount last. compareTo ignores scale,
                // so a shown "3.10" matches a computed 3.1.
                screens.until { texts(pl).let { it.first() == "Net P/L" && it.last().toBigDecimalOrNull()?.compareTo(fpl().toBigDecimal()) == 0 } }
                // The market buy of 5 appears as an Apple position of 5.
                assertEquals(listOf("Apple", "1", "5"), texts(shown<NetPositionsWidget>(screens, scenario)!!.view))
                // The limit order, far below the price, stays open as the one order.
                assertEquals(listOf("Orders", "1"), texts(shown<NetOrdersWidget>(screens, scenario)!!.view))
            }
        }
    }

    @Test fun theInstrumentInfoWidgetsShowTheServersData() {
        // The trading hours are formatted in the default zone, so UTC makes the shown times fixed;
        // stop restores the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                openAapl(screens, scenario)
                screens.until { listOf(shown<InstrumentDetailsWidget>(screens, scenario), shown<FinancingWidget>(screens, scenario),
                    shown<TradingHoursWidget>(screens, scenario), shown<ExDividendsWidget>(screens, scenario)).all { it != null } }
                val details = shown<InstrumentDetailsWidget>(screens, scenario)!!.requireView()
                val financing = shown<FinancingWidget>(screens, scenario)!!.requireView()
                val hours = shown<TradingHoursWidget>(screens, scenario)!!.requireView()
                // each widget shows its title until a tap on it asks the server for its data
                val dividends = shown<ExDividendsWidget>(screens, scenario)!!.requireView()
                // Tapping each widget's header asks the server for that widget's data.
                listOf(details, financing, hours, dividends).forEach { it.findViewById<View>(R.id.header).performClick() }
                // One expected text per widget shows that all four have loaded.
                screens.until { "Stocks" in texts(details) && "Friday" in texts(financing) && "Mon – Fri" in texts(hours) && "0.26" in texts(dividends) }
                // Gives the n texts after the first occurrence of text. If text is missing,
                // indexOf gives -1 and drop(0) starts at the first text, so the assertion then
                // fails on a wrong list.
                fun List<String>.after(text: String, n: Int) = drop(indexOf(text) + 1).take(n)
                // AAPL is a stock CFD with a 20% margin
                assertEquals(listOf("CFD", "Group", "Stocks"), texts(details).after("Type", 3))
                // A 20% margin gives 1 / 0.2 = 5 as the leverage.
                assertEquals(listOf("5"), texts(details).after("Leverage", 1))
                // its interest rates, three nights' worth on Friday
                assertEquals(listOf("Short", "2.5%", "Long", "-7.5%"), texts(financing).after("Monday", 4))
                // Friday's rates are three times Monday's: 2.5% × 3 = 7.5% and -7.5% × 3 = -22.5%.
                assertEquals(listOf("Short", "7.5%", "Long", "-22.5%"), texts(financing).after("Friday", 4))
                // The formatted time may hold a narrow no-break space; it is turned into a plain
                // space before comparing.
                assertEquals(listOf("2:30 PM–9:00 PM"), texts(hours).after("Mon – Fri", 1).map { it.replace('\u202f', ' ') })
                assertEquals(listOf("Closed"), texts(hours).after("Saturday", 1))
                // and its next ex-dividend day, a short position paying what a long one gets
                assertEquals(listOf("2/9/27", "Short", "-0.26", "$", "Long", "0.26", "$"), texts(dividends).after("Ex-date", 7))
            }
        }
    }

    /**
     * Turns on one-click trading from the settings between login and the search, then types a
     * quantity of 5 and taps the ask. The server must then hold one AAPL position of 5.
     */
    @Test fun withOneClickTradingOnATapOnTheAskBuysAtMarket() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                openAapl(screens, scenario) {
                    // one-click trading is switched on in the settings, reached from the menu
                    compose.onNodeWithText("Menu").performClick()
                    // The user's name shows in the menu once it is open.
                    screens.until { "demo" in screens.texts() }
                    compose.onNodeWithText("demo").performClick() // the settings entry, under the user's name
                    screens.until { screens.shown("settings_trading_mode") }
                    compose.onNodeWithContentDescription("settings_trading_mode").performClick()
                    // A one-second wait through until keeps the looper and compose clock running
                    // while the setting is applied; a bare sleep would not.
                    val end = System.currentTimeMillis() + 1000
                    screens.until { System.currentTimeMillis() > end }
                    // Back goes through the activity's back dispatcher, which returns to the tabs
                    // so the search can follow.
                    scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                    screens.until { "Search" in screens.texts() }
                }
                val hub = shown<QuoteDetailsFragment>(screens, scenario)!!.requireView()
                val quantity = hub.findViewById<FrameEditTextWithInfo>(R.id.inputQuantity)
                // The quantity field must be visible and the ask priced before the tap.
                screens.until { quantity.isShown && hub.findViewById<PipsTextView>(R.id.ask).pipsText.value.isNotEmpty() }
                // Sets the text of the field's inner edit text.
                quantity.value.setText("5")
                hub.findViewById<View>(R.id.ask).performClick()
                // Reads AAPL quantities under the market's lock, since server threads change
                // positions.
                fun aapl() = synchronized(server.market) { server.market.positions.filter { it.instr.def.symbol == "AAPL" }.map { it.quantity } }
                screens.until { aapl().isNotEmpty() }
                // Exactly one AAPL position of 5.
                assertEquals(listOf(5.0), aapl())
            }
        }
    }

    /** Sent to the background and brought back, the trading screen listens to its state feed once. */
    @Test fun theTradingScreenBackFromTheBackgroundListensToItsStateOnce() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                openAapl(screens, scenario)
                // Exactly one coordinator fragment is expected; single() fails otherwise.
                val coordinator = screens.fragments(scenario).filterIsInstance<TradingScreenFlowCoordinator>().single()
                // The coordinator's private viewModel field holds a Lazy, and reading value gives
                // the same TradingScreenViewModel instance the screen uses.
                val model = TradingScreenFlowCoordinator::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(coordinator) as Lazy<*>
                // The feed entry is looked up in the view model's API client by provider and key,
                // to count its listeners.
                val feed = (model.value as TradingScreenViewModel).apiClient().getFeed(FeedKey(SymbolDetailProvider.instance, "chart_details_AAPL")) as FeedEntry
                // Counts listeners whose class name starts with ClientObservables' name, which
                // includes its nested and anonymous classes.
                fun listening() = feed.listeners.count { it.javaClass.name.startsWith(ClientObservables::class.java.name) }
                assertEquals(1, listening())
                // CREATED stops the activity and RESUMED brings it back. Doing this twice means a
                // listener added on each return would show up as 3 listeners instead of 1.
                repeat(2) {
                    scenario.moveToState(Lifecycle.State.CREATED)
                    scenario.moveToState(Lifecycle.State.RESUMED)
                }
                assertEquals(1, listening())
            }
        }
    }
}
