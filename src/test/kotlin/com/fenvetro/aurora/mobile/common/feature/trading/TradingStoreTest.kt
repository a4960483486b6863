/*
 * Checks the trading store built by TradingComponent. With no stored chart preference it shows the
 * default library and writes it back, and a switch intent changes the library. Trade and back
 * intents come out as labels in order. Store work runs on a StandardTestDispatcher tied to the
 * test scheduler, so nothing happens until runCurrent.
 */
package com.fenvetro.aurora.mobile.common.feature.trading

import app.core.DecimalValue
import com.arkivanov.mvikotlin.core.utils.isAssertOnMainThreadEnabled
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.model.instrument.Instrument
import com.fenvetro.aurora.mobile.model.instrument.TradingSessions
import com.fenvetro.aurora.mobile.model.order_form.NewOrderDurationType
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The trading screen's store: which chart it shows, switching it, and what it asks the host to open. */
@OptIn(ExperimentalCoroutinesApi::class)
class TradingStoreTest {

    @Test
    fun chartLibraryFallsBackToTheDefaultIsSwitchedAndTradesAreOpened() = runTest {
        // Store calls come from the test thread, so MVIKotlin's main-thread check is turned off.
        isAssertOnMainThreadEnabled = false
        // The store reads this as the saved chart preference and the setter lambda writes it; null
        // means none is saved yet.
        val preferred = MutableStateFlow<ChartLibrary?>(null)
        val instrument = Instrument("EURUSD", "Euro / US Dollar", "EURUSD", null, "", "forex", 5, DecimalValue.of(0.00001),
            DecimalValue.of(1), DecimalValue.of(100), TradingSessions(emptyList()), isDelayed = false, tradable = true)
        // With both libraries enabled, the state later reports supportsSwitchingLibraries = true.
        val store = TradingComponent(DefaultStoreFactory(), StandardTestDispatcher(testScheduler), { flowOf(instrument) }, { preferred },
            { preferred.value = it })
            .create("EURUSD", tradingViewEnabled = true, dxChartsEnabled = true, instrumentInfoEnabled = false, ChartLibrary.TradingView)
        val labels = mutableListOf<TradingStore.TradingLabel>()
        // Collected in backgroundScope, which runTest cancels at the end, so the endless
        // collection does not hold the test open.
        backgroundScope.launch { store.labels.collect { labels += it } }
        store.init()
        runCurrent()
        // No preference stored yet: the default is shown, and kept as the preference.
        assertEquals(TradingStore.State("EURUSD", "Euro / US Dollar", ChartLibrary.TradingView, supportsSwitchingLibraries = true), store.state)
        // The default was saved through the setter lambda.
        assertEquals(ChartLibrary.TradingView, preferred.value)

        store.accept(TradingStore.TradingIntent.SwitchChartLibrary(ChartLibrary.DXcharts))
        runCurrent()
        assertEquals(ChartLibrary.DXcharts, store.state.chartLibrary)

        val price = DecimalValue.of(1.1)
        store.accept(TradingStore.TradingIntent.OpenTrade("EURUSD", true, price, NewOrderType.Limit, NewOrderDurationType.GTC, null))
        store.accept(TradingStore.TradingIntent.OnBackPress)
        // One runCurrent handles both intents, and the labels keep the order in which the intents
        // were sent.
        runCurrent()
        assertEquals(listOf(TradingStore.TradingLabel.OpenTrade("EURUSD", true, price, NewOrderType.Limit, NewOrderDurationType.GTC, null),
            TradingStore.TradingLabel.Finish), labels)
    }
}
