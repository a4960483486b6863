/*
 * Connects an ApiClient straight to a StubServer, logs in, and builds the one-click trading
 * exchange around an OrderEntryExchange that takes EUR/USD feeds and actions from that client.
 * show puts the view in a Robolectric activity and waits until the ask price has text, which shows
 * quotes have arrived. One case types a quantity, clicks the ask and reads the server's positions
 * for a 3000 buy. The other turns one-click off and checks that a bid click only reports the
 * symbol and side to the order-screen callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import android.view.View
import androidx.fragment.app.FragmentActivity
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
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.OrderEntryExchange
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The one-click widget on the exchange the quote details scope builds, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OneClickTradingViewTest {
    private val server = StubServer.start(0)
    /**
     * Runnable::run executes the client's callbacks inline; tearDown stops the client before
     * closing the server.
     */
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), Runnable::run, false)
    /**
     * Collects (symbol, isBuy) pairs from the order-screen callback, so a test can poll for one
     * with a timeout.
     */
    private val opened = LinkedBlockingQueue<Pair<String, Boolean>>()
    private val disposables = CompositeDisposable()

    @After
    fun tearDown() {
        // Clearing first ends the view's subscriptions before the client they read from stops.
        disposables.clear()
        client.stop()
        server.close()
    }

    private fun exchange(oneClickEnabled: Boolean): OneClickTradingExchange {
        // The listener adds to this queue on each received message, and the first one signals that
        // the session is up before login is sent.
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
        // Waits up to 10 seconds for that signal; the result is ignored, so a missed connection
        // only surfaces as a failing login.
        connected.poll(10, TimeUnit.SECONDS)
        // blockingLast waits until the login stream completes, so the session is logged in before
        // any feed is built.
        client.getAction(LoginProvider.INSTANCE).requestObservable(
            LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, ""))
        ).blockingLast()

        // The empty object uses only the interface's default members, and it serves as both the
        // price and the quantity formatter.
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
            // The same flag feeds OneClickState below, so availability and state agree.
            override fun isOneClickTradingAvailable() = oneClickEnabled
        }
        val tradingData = TradingDataImpl(entry)
        // Of the last two lambdas, the first records which symbol and side the order screen would
        // open for, and the second does nothing.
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

    private fun show(exchange: OneClickTradingExchange): OneClickTradingView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = OneClickTradingView(activity)
        activity.setContentView(view)
        view.setup(exchange, disposables, null)
        waitFor { view.findViewById<PipsTextView>(R.id.ask).pipsText.value.isNotEmpty() }
        return view
    }

    /**
     * Polls for up to 10 seconds, draining the main looper each pass, then asserts once, so a
     * condition still false fails there.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(condition())
    }

    /**
     * Reads positions while holding the market's monitor, so the read does not race with updates
     * that synchronize on it.
     */
    private fun eurUsdPositions() = synchronized(server.market) {
        server.market.positions.filter { it.instr.def.symbol == "EUR/USD" }.map { it.quantity }
    }

    @Test
    fun aClickOnTheAskPriceBuysTheTypedQuantityAtMarket() {
        val exchange = exchange(oneClickEnabled = true)
        val view = show(exchange)
        val quantity = view.findViewById<FrameEditTextWithInfo>(R.id.inputQuantity)
        assertEquals(View.VISIBLE, quantity.visibility)

        Thread.sleep(1200) // a quote comes before the quantity is typed, as when a user types after the prices show
        quantity.value.setText("3000")
        view.findViewById<View>(R.id.ask).performClick()
        waitFor { eurUsdPositions().isNotEmpty() }
        // One EUR/USD position of exactly 3000 shows that the typed quantity was sent once, as
        // typed.
        assertEquals(listOf(3000.0), eurUsdPositions())
        exchange.close()
    }

    @Test
    fun withOneClickOffAClickOnTheBidPriceOpensTheOrderScreenAndSendsNothing() {
        val exchange = exchange(oneClickEnabled = false)
        val view = show(exchange)
        assertEquals(View.GONE, view.findViewById<View>(R.id.inputQuantity).visibility)

        view.findViewById<View>(R.id.bid).performClick()
        // The bid click reports EUR/USD with isBuy false; if nothing arrives within a second, poll
        // returns null and the comparison fails.
        assertEquals("EUR/USD" to false, opened.poll(1, TimeUnit.SECONDS))
        // Gives any order that might have gone out time to reach the server before the positions
        // are checked to be empty.
        Thread.sleep(300)
        assertTrue(eurUsdPositions().isEmpty())
        exchange.close()
    }
}
