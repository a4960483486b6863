package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import app.core.ApiClient
import app.core.ApiTypeRegistry
import app.core.CalculatorProvider
import app.core.ClientInfo
import app.core.ConnectionListener
import app.core.ConnectionSpec
import app.core.DefaultOrderEntryRules
import app.core.FeedKey
import app.core.HandshakeSettings
import app.core.OneClickState
import app.core.OrderStateProviderImpl
import app.core.PipestoneSession
import app.core.ReconnectPolicy
import app.core.SessionSpec
import app.core.SocketEndpoint
import app.core.TradingDataImpl
import app.core.requestObservable
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.OrderEntryExchange
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import io.reactivex.Observable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

/** One-click trading as the quote details scope builds it, against the stand-in server. */
class OneClickTradingExchangeImplTest {
    private val server = StubServer.start(0)
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), Runnable::run, false)
    private val opened = LinkedBlockingQueue<Pair<String, Boolean>>()

    @After
    fun tearDown() {
        client.stop()
        server.close()
    }

    private fun exchange(oneClickEnabled: Boolean): OneClickTradingExchange {
        val connected = LinkedBlockingQueue<Any>()
        client.addListener(object : ConnectionListener.EmptyConnectionListener() {
            override fun onSend(session: PipestoneSession?, spec: SessionSpec?) {}
            override fun onReceive(session: PipestoneSession?, spec: SessionSpec?) { connected.add(true) }
        })
        val never = object : ReconnectPolicy {
            override fun onStart() {}
            override fun waitBeforeReconnect() = false
            override fun reset() {}
        }
        val api = ApiTypeRegistry.SCHEMA_VERSION
        val connection = ConnectionSpec.Builder(api, ApiTypeRegistry(api, "test")).enableHeartbeat().build()
        client.start { SessionSpec(SocketEndpoint("127.0.0.1", server.port(), 2000, 5000), never, connection) }
        connected.poll(10, TimeUnit.SECONDS)
        client.getAction(LoginProvider.INSTANCE).requestObservable(
            LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, ""))
        ).blockingLast()

        val formats = object : CalculatorProvider {}
        val entry = object : OrderEntryExchange {
            override fun orderEntryType() = OrderEntryTypeTO().apply { setType(OrderEntryTypeEnum.MARKET) }
            override fun orderEntryRules() = DefaultOrderEntryRules()
            override fun symbolDetailsFeed() = client.getFeed(FeedKey(SymbolDetailProvider.instance, "chart_details_EUR/USD"))
            override fun quantityFormatter() = formats
            override fun orderEditorPerformer() = client.getAction(OrderEditorRequestProvider.INSTANCE)
            override fun priceFormatter() = formats
            override fun symbol() = "EUR/USD"
            override fun orderEditorFeed() = client.getFeed(FeedKey(OrderEditorRequestProvider.INSTANCE, "oe_EUR/USD"))
            override fun isOneClickTradingAvailable() = oneClickEnabled
        }
        val tradingData = TradingDataImpl(entry)
        return OneClickTradingExchangeImpl(
            "EUR/USD",
            OrderStateProviderImpl(tradingData),
            OneClickState(tradingData, oneClickEnabled),
            Observable.just(StakeType.DEFAULT),
            Observable.just(AccountData.EMPTY),
            { symbol, isBuy -> opened.add(symbol to isBuy) },
            {}
        )
    }

    private fun eurUsdPositions() = synchronized(server.market) {
        server.market.positions.filter { it.instr.def.symbol == "EUR/USD" }.map { it.quantity }
    }

    @Test
    fun aBuyClickIssuesAMarketOrderOfTheSetQuantity() {
        val exchange = exchange(oneClickEnabled = true)
        val state = exchange.state.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertTrue(state.oneClickEnabled && state.bid > 0 && state.ask > 0)

        exchange.updateQuantity("1000")
        exchange.buy()
        repeat(100) { if (eurUsdPositions().isEmpty()) Thread.sleep(100) }
        assertEquals(listOf(1000.0), eurUsdPositions())
        exchange.state.filter { !it.isOrderIssueInProcess }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        exchange.close()
    }

    @Test
    fun withOneClickOffASellClickOpensTheOrderScreenAndIssuesNothing() {
        val exchange = exchange(oneClickEnabled = false)
        exchange.updateQuantity("1000")
        exchange.sell()
        assertEquals("EUR/USD" to false, opened.poll(1, TimeUnit.SECONDS))
        Thread.sleep(300)
        assertTrue(eurUsdPositions().isEmpty())
        exchange.close()
    }
}
