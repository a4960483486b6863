/*
 * Drives the chart store from ChartStoreFactory through the TradingView and DXcharts messaging
 * middlewares, sending requests the way a chart page would and checking the JSON payloads that
 * come back or are pushed. Bars come from an in-memory BarsTransformer that records each requested
 * start and can grow by whole minutes through extraBars. Every other use case is a fixed flow or a
 * no-op, except the layout, which is kept in a MutableStateFlow. The store and its bars use case
 * share one StandardTestDispatcher on the test scheduler, so runCurrent advances them, and pushed
 * messages are collected in backgroundScope before any request is sent.
 */
package com.fenvetro.aurora.mobile.common.ui.chart

import app.core.Bar
import app.core.ChartHistory
import app.core.ChartRequest
import app.core.ColorScheme
import app.core.CurrencyInfo
import app.core.DecimalValue
import app.core.InstrumentInfo
import app.core.OrderGroup
import app.core.ProtectionOrder
import app.core.SingleOrder
import app.core.RgbColor
import com.arkivanov.mvikotlin.core.utils.isAssertOnMainThreadEnabled
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.common.data.chart.BarsTransformer
import com.fenvetro.aurora.mobile.common.domain.chart.GetChartBarsUseCaseImpl
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.feature.chart.ChartStoreFactory
import com.fenvetro.aurora.mobile.common.ui.chart.middleware.DXchartsMessagingMiddleware
import com.fenvetro.aurora.mobile.common.ui.chart.middleware.TradingViewMessagingMiddleware
import com.fenvetro.aurora.mobile.model.order.Order
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.instrument.Instrument
import com.fenvetro.aurora.mobile.model.instrument.TradingSessions
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The chart pages' requests, sent through the messaging middlewares to the chart store built
 * by ChartStoreFactory, with the bars from a fake of the chart repository.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChartBridgeTest {

    /**
     * Time of the last bar; every bar time is end minus whole minutes, or end plus them through
     * extraBars.
     */
    private val end = 1_700_000_000_000L
    /**
     * Number of extra minute bars past end; raising it re-emits the history with one more bar per
     * step.
     */
    private val extraBars = MutableStateFlow(0)
    /**
     * Records each start the store asks the repository for, or null when it asks with none.
     */
    private val requestedFrom = mutableListOf<Long?>()
    /**
     * Holds the layout saved by setChartLayoutUseCase and read back by getChartLayoutUseCase.
     */
    private val layouts = MutableStateFlow<String?>(null)

    // Minute bars up to end (plus extraBars more); with no start asked, the last ten minutes.
    private val chartsRepo = object : BarsTransformer {
        // flatMapLatest drops the bars of an older request once new params arrive. Each request
        // records its start, then maps every extraBars value to a history running from that start
        // to end plus the extra minutes, one bar per minute.
        override fun getBars(params: kotlinx.coroutines.flow.Flow<BarsTransformer.BarsParams>) =
            params.flatMapLatest { p ->
                requestedFrom += p.fromMillis
                // With no start, the history reaches ten minutes back, giving eleven bars from end
                // - 600_000 to end inclusive.
                val from = p.fromMillis ?: (end - 600_000)
                extraBars.map { extra ->
                    ChartHistory(from, (from..end + extra * 60_000L step 60_000L).map(::bar), false, p.period)
                }
            }
    }

    /**
     * Prices follow the minute number modulo 100: low and open equal that number, high is one
     * more, close is half more and volume is 10. For end, 1_700_000_000_000 / 60_000 is
     * 28_333_333, so its bar has low 33, high 34, open 33 and close 33.5.
     */
    private fun bar(time: Long) = (time / 60_000 % 100).toDouble().let {
        Bar(time, DecimalValue.of(it + 1), DecimalValue.of(it), DecimalValue.of(it), DecimalValue.of(it + 0.5), DecimalValue.of(10))
    }

    private fun TestScope.chartStore(orders: List<OrderGroup> = emptyList()): ChartFeature {
        // The store is driven from the test thread rather than the main one, so MVIKotlin's thread
        // assertion is off.
        isAssertOnMainThreadEnabled = false
        // Shared by the store and GetChartBarsUseCaseImpl, so runCurrent on the test scheduler
        // advances both.
        val main = StandardTestDispatcher(testScheduler)
        // Every use case except bars and layout is a fixed flow or a no-op: one Tuesday session
        // from 0 to 79_200_000 ms (22 hours), the grid setting off, a USD margin account, no
        // positions and the given orders. TradingView order indicators are off and every other
        // indicator is on.
        val store = ChartStoreFactory(
            getInstrumentUseCase = { symbol ->
                flowOf(Instrument(symbol, symbol, symbol, null, "Euro / Dollar", "forex", 5, DecimalValue.of(0.00001), DecimalValue.of(1), DecimalValue.of(1000000), TradingSessions(listOf(TradingSessions.Day(TradingSessions.WeekDay.TUESDAY, listOf(TradingSessions.Period(0, 79_200_000))))), false, true))
            },
            getChartLibrarySettingsUseCase = { flowOf(mapOf("paneProperties.showGrid" to "false")) },
            getChartBarsUseCase = GetChartBarsUseCaseImpl(chartsRepo, main),
            setChartLibrarySettingsValueUseCase = { _, _, _ -> },
            removeChartLibrarySettingsValueUseCase = { _, _ -> },
            getChartWrapperSettingsUseCase = { flowOf(emptyMap()) },
            setChartWrapperSettingsValueUseCase = { _, _, _ -> },
            getCurrentAccountUseCase = {
                flowOf(Account(1, "ACC", Account.PlatformType.Demo, Account.CashType.Margin, Account.PositionType.NetBased, CurrencyInfo("USD", "Dollar", 2)))
            },
            getOpenPositionsUseCase = { flowOf(emptyList()) },
            getOpenOrderGroupsUseCase = { flowOf(orders) },
            getTradingViewPositionIndicatorsAvailabilityUseCase = { flowOf(true) },
            getTradingViewOrderIndicatorsAvailabilityUseCase = { flowOf(false) },
            getDXchartsPositionIndicatorsAvailabilityUseCase = { flowOf(true) },
            getDXchartsOrderIndicatorsAvailabilityUseCase = { flowOf(true) },
            getChartLayoutUseCase = { layouts },
            setChartLayoutUseCase = { _, layout -> layouts.value = layout },
            getChartPeriodUseCase = { flowOf(null) },
            setChartPeriodUseCase = { },
            storeFactory = DefaultStoreFactory(),
            main = main,
        ).createStore("EURUSD", isTradingViewLayoutSavingEnabled = true)
        // Starts the store; its first bars request, made with no start, is the null that
        // requestedFrom records first.
        store.init()
        return store
    }

    @Test
    fun pageRequestsAreAnsweredFromTheChartStore() = runTest {
        val store = chartStore()
        // Uses one colour for every slot; the assertions never look at colours.
        val color = ColorScheme(dark = RgbColor(0f, 0f, 0f, 1f), light = RgbColor(1f, 1f, 1f, 1f))
        val middleware = TradingViewMessagingMiddleware(
            scope = backgroundScope,
            onIntentToStore = store::accept,
            state = store.stateFlow,
            labels = store.labels,
            colors = TradingViewMessagingMiddleware.Colors(color, color, color, color, color, color, color),
            localization = TradingViewMessagingMiddleware.Localization("Buy", "Sell", "Neutral", "Portfolio", "Positions", "Orders",
                "Market", "Cancel", "Limit", "Stop", "Stop limit", "Trail stop", "Trail stop limit", "Undefined"),
        )
        // Collects unsolicited messages the middleware pushes, such as updateLatest, as "name
        // payload" strings.
        val detached = mutableListOf<String>()
        backgroundScope.launch { middleware.responses.collect { detached += "${it.name} ${it.payload}" } }
        // Lets the collector subscribe before any request is sent.
        runCurrent()
        // Every reply must echo the nonce of its request.
        suspend fun ask(name: String, payload: String = "{}", nonce: Long = 1) =
            middleware.handleWithResponse(ChartRequest(name, nonce, payload)).also { assertEquals(nonce, it.nonce) }.payload

        // Older bars than the store holds: the store is asked for them, from one minute earlier.
        val start = end - 1_800_000
        // start is thirty minutes before end, older than the eleven bars the store holds, so the
        // repository is asked from start - 60_000. By bar(), the returned bar at start has minute
        // number 3, giving high 4, low 3, open 3 and close 3.5.
        val history = ask("getHistory", """{"from":$start,"to":${end - 1_200_000},"resolution":"1"}""")
        assertEquals(listOf(null, start - 60_000), requestedFrom)
        assertTrue(history, history.contains("""{"time":$start,"high":4.0,"low":3.0,"open":3.0,"close":3.5,"volume":10.0}"""))
        assertTrue(history, history.endsWith(""""meta":{"noData":false,"nextTime":null}}"""))

        // handle sends a request without awaiting a reply; later bars arrive through responses.
        middleware.handle(ChartRequest("subscribeToLatestBar", null, "{}"))
        runCurrent()
        // Adds one minute past end. The history is re-emitted, and the subscriber receives only
        // the newest bar, at end + 60_000 with minute number 34.
        extraBars.value = 1
        runCurrent()
        assertEquals(listOf("""updateLatest {"bar":{"time":${end + 60_000},"high":35.0,"low":34.0,"open":34.0,"close":34.5,"volume":10.0},"resolution":"1"}"""), detached)

        assertEquals("""{"initialSettings":{"paneProperties.showGrid":"false"}}""", ask("getInitialLibrarySettings"))
        // Position indicators are available and TradingView order indicators are not, so only
        // order indicators are disabled.
        assertEquals("""{"disabledFeatures":["OrderIndicators"]}""", ask("getDisabledFeatures"))
        // Setting a layout answers with an empty payload and stores the layout string in layouts.
        assertEquals("", ask("setLayoutData", """{"layout":"{\"charts\":[]}"}""", nonce = 2))
        // The layout just saved comes back unchanged through the layouts flow.
        assertEquals("""{"layout":"{\"charts\":[]}"}""", ask("getLayoutData", nonce = 3))
    }

    @Test
    fun dxchartsPageRequestsAreAnsweredFromTheChartStore() = runTest {
        // A limit order with quantity -1000 at 1.2, with a stop loss, id 8, at 1.3.
        val order = Order("7", null, InstrumentInfo("EURUSD", "EURUSD", 5), false, Order.Status.WORKING, DecimalValue.of(-1000),
            DecimalValue.of(1.2), Order.Type.LIMIT, stopLoss = ProtectionOrder("8", DecimalValue.of(1.3)), takeProfit = null)
        val store = chartStore(orders = listOf(SingleOrder(order)))
        val color = ColorScheme(dark = RgbColor(0f, 0f, 0f, 1f), light = RgbColor(1f, 1f, 1f, 1f))
        val middleware = DXchartsMessagingMiddleware(backgroundScope, store::accept, store.stateFlow, store.labels,
            colors = DXchartsMessagingMiddleware.Colors(color, color, color, color, color, color, color, color, color, color, color, color, color, color, color, color, color))
        val detached = mutableListOf<String>()
        // In this middleware the pushed messages come from stateFlow, and they are recorded the
        // same way.
        backgroundScope.launch { middleware.stateFlow.collect { detached += "${it.name} ${it.payload}" } }
        runCurrent()
        suspend fun ask(name: String, payload: String = "{}") = middleware.handleWithResponse(ChartRequest(name, 5, payload)).payload

        // The five minutes asked for lie inside the ten the store already holds, so the reply
        // starts with the bar at end - 600_000.
        val history = ask("getHistory", """{"from":${end - 300_000},"to":$end,"aggregationPeriod":{"duration":1,"durationType":"m"}}""")
        assertTrue(history, history.startsWith("""{"bars":[{"time":${end - 600_000},""") && history.endsWith("],\"noData\":false}"))
        // Tuesday 14 Nov 2023, 00:00 to 22:00 UTC, within the asked day and a half.
        assertEquals("""{"sessions":[{"from":1699920000000,"to":1699999200000,"type":"REGULAR"}]}""",
            ask("getTradingSessions", """{"from":1699900000000,"to":1700000000000}"""))
        // The quantity step 1.0 and the maximum 1000000.0 match the instrument's values 1 and
        // 1000000 set in chartStore.
        assertEquals("""{"tradingQuantityPrecision":0,"tradingQuantityStep":1.0,"minTradingBoundary":1.0,"maxTradingBoundary":1000000.0}""", ask("getTradingMetadata"))
        middleware.handle(ChartRequest("subscribeToOrders", null, "{}"))
        // The quantity of -1000 becomes side sell with quantity 1000.0, and the last pushed update
        // holds both the order and its stop loss.
        runCurrent()
        // The stop loss goes as an order of its own, closing on the other side.
        assertEquals("""updateOrders {"orders":[{"id":"7","type":"limit","side":"sell","quantity":1000.0,"price":1.2},""" +
            """{"id":"8","type":"sl","side":"buy","quantity":1000.0,"price":1.3}]}""", detached.last())
    }
}
