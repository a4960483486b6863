package com.fenvetro.aurora.wl

import android.app.Activity
import androidx.activity.ComponentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import app.core.StudyItem
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.util.TimeZone

/** The trading screen's jobs from the start: the instrument found by search, its hub, chart, studies and info widgets. */
@RunWith(RobolectricTestRunner::class)
class TradingScreenJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    private val zone = TimeZone.getDefault()

    @After fun stop() {
        TimeZone.setDefault(zone)
        stopKoin()
    }

    /** Logs in, searches "apple" and picks AAPL, as AppStartTest does; returns once the trading screen shows it. */
    private fun openAapl(screens: StartScreens, scenario: ActivityScenario<Activity>, loggedIn: () -> Unit = {}): QuoteDetailsFlowCoordinatorImpl {
        screens.logIn()
        loggedIn()
        compose.onNodeWithText("Search").performClick()
        screens.until { screens.shown("search") }
        compose.onNodeWithContentDescription("search").performTextInput("apple")
        screens.until { screens.shown("AAPL") }
        compose.onNodeWithContentDescription("AAPL").performClick()
        screens.until { shown<QuoteDetailsFragment>(screens, scenario)?.let { screens.shows(it.view, "AAPL") } == true }
        return screens.fragments(scenario).filterIsInstance<QuoteDetailsFlowCoordinatorImpl>().single()
    }

    private inline fun <reified T : Fragment> shown(screens: StartScreens, scenario: ActivityScenario<Activity>): T? =
        screens.fragments(scenario).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }

    private fun texts(view: View?): List<String> = when {
        view is TextView && view.isShown && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row or button that holds [text], as a finger on the text would. */
    private fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target: View? = checkNotNull(find(root)) { "no \"$text\" in ${texts(root)}" }
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        checkNotNull(target) { "nothing takes a tap on \"$text\"" }.performClick()
    }

    @Test fun theHubShowsTheQuoteAndTheServersCandlesAndThePeriodPickerChangesThePeriod() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                val flow = openAapl(screens, scenario)
                val hub = shown<QuoteDetailsFragment>(screens, scenario)!!.requireView()
                screens.until { hub.findViewById<PipsTextView>(R.id.ask).pipsText.value.isNotEmpty() }
                val candles = flow.scope.chartExchange.getChartTypes()
                screens.until { candles.size() > 0 && shown<ChartFragment>(screens, scenario)?.view?.findViewById<View>(R.id.chartView)?.isShown == true }
                assertTrue(screens.shows(hub, "Apple"))

                shown<ChartFragment>(screens, scenario)!!.requireView().findViewById<View>(R.id.periodButton).performClick()
                screens.until { shown<ChartPeriodSelectorDialog>(screens, scenario) != null }
                tap(shown<ChartPeriodSelectorDialog>(screens, scenario)!!.requireView(), "4 hours")
                screens.until { candles.aggregationPeriod == ChartAggregationPeriodEnum.HOUR4 && candles.size() > 0 }
                assertEquals(ChartAggregationPeriodEnum.HOUR4, flow.scope.chartData.chartParams.aggregationPeriod)
                assertEquals(listOf("4 hours"), texts(shown<ChartFragment>(screens, scenario)!!.view))
            }
        }
    }

    @Test fun aStudyAddedFromTheChartJoinsIt() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                val flow = openAapl(screens, scenario)
                // a chart that shows the RSI already: the list offers Add only once the chart has a study
                // (a returning user's saved chart is read by Android's native SAX parser, which Robolectric lacks)
                scenario.onActivity { flow.scope.chartData.chartParams.studyCollection.add(StudyItem(StudyDescriptionTO().apply { setName("RSI"); setFullName("RSI(14)") })) }
                screens.until { shown<ChartFragment>(screens, scenario) != null }
                shown<ChartFragment>(screens, scenario)!!.requireView().findViewById<View>(R.id.settingsButton).performClick()
                screens.until { shown<StudiesListFragment>(screens, scenario) != null }
                shown<StudiesListFragment>(screens, scenario)!!.requireView().findViewById<Toolbar>(R.id.studies_list_toolbar)
                    .menu.performIdentifierAction(306, 0)
                screens.until { shown<StudiesListAddFragment>(screens, scenario) != null }
                val add = shown<StudiesListAddFragment>(screens, scenario)!!.requireView()
                val list = add.findViewById<StudiesListView>(R.id.studies_list)
                fun rows() = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
                fun titles() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }
                screens.until { "MACD(12,26,9)" in titles() }
                rows()[titles().indexOf("MACD(12,26,9)")].findViewById<CheckBox>(R.id.studyCheck).performClick()
                add.findViewById<View>(R.id.closeButton).performClick()
                screens.until { shown<StudiesListFragment>(screens, scenario)?.let { "MACD(12,26,9)" in texts(it.view) } == true }
                assertEquals(listOf("RSI(14)", "MACD(12,26,9)"), flow.scope.chartData.chartParams.studyCollection.items.map { it.description.fullName })
            }
        }
    }

    @Test fun theInstrumentInfoWidgetsShowTheServersData() {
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
                listOf(details, financing, hours).forEach { it.findViewById<View>(R.id.header).performClick() }
                screens.until { "Stocks" in texts(details) && "Friday" in texts(financing) && "Mon – Fri" in texts(hours) }
                fun List<String>.after(text: String, n: Int) = drop(indexOf(text) + 1).take(n)
                // AAPL is a stock CFD with a 20% margin
                assertEquals(listOf("CFD", "Group", "Stocks"), texts(details).after("Type", 3))
                assertEquals(listOf("5"), texts(details).after("Leverage", 1))
                // its interest rates, three nights' worth on Friday
                assertEquals(listOf("Short", "2.5%", "Long", "-7.5%"), texts(financing).after("Monday", 4))
                assertEquals(listOf("Short", "7.5%", "Long", "-22.5%"), texts(financing).after("Friday", 4))
                assertEquals(listOf("2:30 PM–9:00 PM"), texts(hours).after("Mon – Fri", 1).map { it.replace('\u202f', ' ') })
                assertEquals(listOf("Closed"), texts(hours).after("Saturday", 1))
                // the server has no ex-dividends for it: that widget stays out of sight
                assertFalse(shown<ExDividendsWidget>(screens, scenario)!!.requireView().isShown)
            }
        }
    }

    @Test fun withOneClickTradingOnATapOnTheAskBuysAtMarket() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            val screens = StartScreens(compose)
            screens.launch().use { scenario ->
                openAapl(screens, scenario) {
                    // one-click trading is switched on in the settings, reached from the menu
                    compose.onNodeWithText("Menu").performClick()
                    screens.until { "demo" in screens.texts() }
                    compose.onNodeWithText("demo").performClick() // the settings entry, under the user's name
                    screens.until { screens.shown("settings_trading_mode") }
                    compose.onNodeWithContentDescription("settings_trading_mode").performClick()
                    val end = System.currentTimeMillis() + 1000
                    screens.until { System.currentTimeMillis() > end }
                    scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                    screens.until { "Search" in screens.texts() }
                }
                val hub = shown<QuoteDetailsFragment>(screens, scenario)!!.requireView()
                val quantity = hub.findViewById<FrameEditTextWithInfo>(R.id.inputQuantity)
                screens.until { quantity.isShown && hub.findViewById<PipsTextView>(R.id.ask).pipsText.value.isNotEmpty() }
                quantity.value.setText("5")
                hub.findViewById<View>(R.id.ask).performClick()
                fun aapl() = synchronized(server.market) { server.market.positions.filter { it.instr.def.symbol == "AAPL" }.map { it.quantity } }
                screens.until { aapl().isNotEmpty() }
                assertEquals(listOf(5.0), aapl())
            }
        }
    }
}
