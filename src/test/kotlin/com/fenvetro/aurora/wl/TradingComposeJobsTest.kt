/*
 * Launches the app against StubServer on its default port, logs in, switches the app config's
 * trading screen flag off, and opens AAPL from the Search tab on the Compose TradingFragment. It
 * then finds that fragment's ChartViewModel store and waits for the store to hold the instrument
 * and its bars. The test sends the store a market buy at the last bar's close and expects the
 * order editor to replace the trading screen. Every wait goes through StartScreens.until, so the
 * main looper and the compose clock keep moving while the app works. endApp runs after each test.
 */
package com.fenvetro.aurora.wl

import android.app.Activity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import app.core.AppComponentBase
import app.core.ChartViewModel
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingFragment
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType
import com.fenvetro.dxmarket.client.ui.order.editor.CreateOrderFragment
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The Compose trading screen (the server's trading screen flag off) from the start: its instrument, chart and a buy. */
@RunWith(RobolectricTestRunner::class)
class TradingComposeJobsTest {
    /**
     * The empty rule gets Dispatchers.Main as its effect context; StartScreens drives this rule's
     * main clock and waits on its idling.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)
    private val screens = StartScreens(compose)

    /**
     * Runs even when the test fails, so the app's coroutines and client are stopped before the
     * next test starts a server on the same port.
     */
    @After fun stop() = endApp()

    /**
     * Only a resumed fragment counts. A TradingFragment that is still in the back stack under the
     * order editor gives null, and so does no match at all.
     */
    private inline fun <reified T : Fragment> resumed(scenario: ActivityScenario<Activity>): T? =
        screens.fragments(scenario).filterIsInstance<T>().firstOrNull { it.isResumed }

    @Test fun anInstrumentOpensOnTheComposeTradingScreenWithItsQuoteAndItsBuyOpensTheOrderEditor() {
        StubServer.start(StubServer.DEFAULT_PORT).use {
            screens.launch().use { scenario ->
                screens.logIn()
                // Set after login and before the search, so the instrument is opened with the flag
                // off; runBlocking returns only once the edit is done.
                runBlocking { EntryPoints.get(screens.context, AppComponentBase::class.java).appConfigRepo().tradingScreenFlag().edit { false } }
                compose.onNodeWithText("Search").performClick()
                screens.until { screens.shown("search") }
                compose.onNodeWithContentDescription("search").performTextInput("apple")
                screens.until { screens.shown("AAPL") }
                compose.onNodeWithContentDescription("AAPL").performClick()
                // the toolbar shows the instrument's name from the server, the chart its candles
                screens.until { resumed<TradingFragment>(scenario) != null && "Apple" in screens.texts() }
                // The chart's view model is picked by type from all of the fragment's
                // ViewModelStore entries; single() fails if there is none or more than one.
                val store = resumed<TradingFragment>(scenario)!!.viewModelStore.let { s -> s.keys().map { s[it] } }
                    .filterIsInstance<ChartViewModel>().single().store
                // Instrument and bars fill in separately, so both are awaited; a non-empty bar
                // list gives last() below a bar to read.
                screens.until { store.stateFlow.value.instrument != null && !store.stateFlow.value.bars?.bars.isNullOrEmpty() }
                assertEquals("AAPL", store.stateFlow.value.instrument!!.symbol)
                val quote = store.stateFlow.value.bars!!.bars.last().close
                // the chart's buy button at the quote opens the order editor
                scenario.onActivity { store.accept(ChartFeature.Action.NewOrderButtonClick(quote, NewOrderType.Market, true, null)) }
                screens.until { resumed<CreateOrderFragment>(scenario) != null }
                // The editor replacing the trading screen leaves no resumed TradingFragment, so
                // null here confirms the switch.
                assertTrue(resumed<TradingFragment>(scenario) == null)
            }
        }
    }
}
