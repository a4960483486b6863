/*
 * Tests the order editor screens for a new order against a local StubServer, with the application,
 * the Hilt activity and its fragment component written by hand. Each test signs in with a shared
 * ApiClient whose executor runs callbacks inline until login, then posts them to the main looper.
 * It then hosts a fragment in a Host activity, interacts with the views, and polls with waitFor,
 * which idles the looper so those callbacks are delivered. The first test checks the instrument
 * details on OrderEditorFragment. The other two go through CreateOrderFragment and check the
 * server's market for the placed position or limit order.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.ApiClient
import app.core.ApiTypeRegistry
import app.core.ClientInfo
import app.core.ConnectionListener
import app.core.ConnectionSpec
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.DataSourceProvider
import app.core.ErrorI18n
import app.core.ErrorStringProvider
import app.core.FragmentInjector
import app.core.HandshakeSettings
import app.core.OrderEditorDataHolder
import app.core.OrderEditorFactory
import app.core.OrderEditorFragmentInjector
import app.core.OrderEntryFactory
import app.core.PipestoneSession
import app.core.ReconnectPolicy
import app.core.requestObservable
import app.core.SessionSpec
import app.core.SocketEndpoint
import app.core.UserStore
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.aurora.mobile.pipes.ConnectionState
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.CreateOrderActionPreferencesProvider
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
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

/** The order editor screen for a new order, against the stand-in server, wired by hand as the app's component wires it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OrderEditorFragmentTest.App::class)
class OrderEditorFragmentTest {

    /** The application's part here: the fragments' getContext() flag (Hilt) and the screens' data host, over the test's client. */
    class App : android.app.Application(), GeneratedComponentManager<Any>, DataHost {
        /**
         * Assigned by each test before any fragment asks for data.
         */
        lateinit var client: ApiClient
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
        /**
         * Every provider reports Connected, both as a value and as a one-item Observable, while
         * input is the test's client.
         */
        override fun getDataHolder() = DataSourceHolder {
            object : DataSourceProvider {
                override val input get() = client
                override fun createRepository(): ConnectionState = ConnectionState.Connected
                override fun createCache(): Observable<ConnectionState> = Observable.just(ConnectionState.Connected)
            }
        }
        override fun getFeedProvider() = client
        /**
         * An empty flow, so no selected account id is ever emitted.
         */
        override fun getSelectedAccountId(): Flow<Int> = flowOf()
        override fun getUserStore(): UserStore? = null
    }

    /** The Hilt activity's part: its fragment component injects the editor's notifier (the Hilt base's onAttach). */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Each call returns a new Component bound to this activity.
         */
        override fun generatedComponent(): Any = Component(this)
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate, so the theme is in place when the fragments inflate their
            // AppCompat views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Serves as its own builder and component, returning itself from every builder step. Only the
     * OrderEditorFragment injection does anything; the others are empty.
     */
    class Component(private val host: Host) : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FragmentComponentBuilder, FragmentComponent, FragmentInjector {
        override fun fragmentComponentBuilder() = this
        override fun fragment(fragment: Fragment) = this
        override fun build() = this
        override fun inject(dialog: OrderCancelConfirmationDialog) {}
        override fun inject(widget: TradingHoursWidget) {}
        override fun inject(fragment: com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment) {}
        override fun inject(fragment: com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment) {}
        override fun inject(fragment: OrderEditorFragment) {
            // The notifier runs on an unconfined scope and maps every error to an empty message
            // with null as its second value.
            OrderEditorFragmentInjector.setNotifier(fragment, AppNotificationChannel(CoroutineScope(Dispatchers.Unconfined), object : ErrorI18n {
                override fun mapError(e: Throwable, attributes: Map<String, String>) = "" to null
            }, host))
        }
    }

    private val server = StubServer.start(0)
    /** Session callbacks run at once while signing in, then on the main thread as the screen takes them. */
    @Volatile private var onMain = false
    private val main = Handler(Looper.getMainLooper())
    /**
     * Reads onMain on each callback, so the switch in signIn takes effect for everything that
     * follows.
     */
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }, false)

    @After
    fun tearDown() {
        client.stop()
        server.close()
    }

    private fun signIn() {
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
        // The poll result is not checked. If no message arrives within 10 seconds, the method goes
        // on to the login call.
        connected.poll(10, TimeUnit.SECONDS)
        client.getAction(LoginProvider.INSTANCE).requestObservable(
            LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, ""))
        ).blockingLast()
        onMain = true
    }

    /**
     * Idles the looper before each check, up to 200 rounds 50 ms apart, about 10 seconds in all.
     * It then fails with the given description.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun theEditorShowsTheInstrumentAndTakesTheAskedMarketEntryFromTheServer() {
        signIn()
        val dataHost = ApplicationProvider.getApplicationContext<App>().also { it.client = client }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // A dynamic proxy that answers every call with the name of the called method.
        val strings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ErrorStringProvider::class.java)) { _, m, _ -> m.name }
            as ErrorStringProvider
        val holder = OrderEditorDataHolder(dataHost).apply {
            // The model is created for issuing a new EUR/USD order. The same proxy serves as both
            // string providers.
            instrumentModel = OrderEditorFactory(OrderEntryFactory(), strings, strings).newModelForOrderIssue("EUR/USD")
            actionType = OrderEditorActionEnum.CREATE
            actionPreferences = CreateOrderActionPreferencesProvider()
            entryType = OrderEntryTypeTO().apply { type = OrderEntryTypeEnum.MARKET }
        }
        // The fragment is given the holder directly rather than navigation arguments.
        val fragment = OrderEditorFragment(holder, AccountModelDataHolder(dataHost))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val text = { id: Int -> view.findViewById<TextView>(id).text.toString() }

        waitFor("the instrument") { text(R.id.order_editor_symbol) == "EUR/USD" }
        assertEquals("Euro vs US Dollar", text(R.id.order_editor_description))
        // Only the leading "1.0" of the bid is checked.
        assertTrue(text(R.id.bid_value).startsWith("1.0"))
        waitFor("a market entry") { holder.instrumentModel!!.state.entryType.type == OrderEntryTypeEnum.MARKET }
    }

    @Test
    fun aMarketOrderWithATypedQuantityIsPlacedOnTheServerFromTheCreateOrderScreen() {
        signIn()
        val dataHost = ApplicationProvider.getApplicationContext<App>().also { it.client = client }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The fragment reads the symbol, side, order type and expiration from these argument keys.
        val fragment = CreateOrderFragment(dataHost).apply {
            arguments = Bundle().apply {
                putString("symbol", "EUR/USD")
                putBoolean("isBuy", true)
                putString("orderType", "MARKET")
                putString("expirationType", "GTC")
            }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val quantity = fragment.requireView().findViewById<EditText>(R.id.order_editor_quantity)
        val submit = fragment.requireView().findViewById<android.view.View>(R.id.submit_button)

        // The quantity hint stays empty until the market entry has arrived from the server.
        waitFor("the market entry's size") { !quantity.hint.isNullOrEmpty() }
        quantity.setText("1000")
        waitFor("the submit button to be enabled") { submit.isEnabled }
        submit.performClick()
        waitFor("the position on the server") {
            // Checks the server's positions, under the market's lock, for one on EUR/USD with
            // quantity 1000.
            synchronized(server.market) { server.market.positions.any { it.instr.def.symbol == "EUR/USD" && it.quantity == 1000.0 } }
        }
    }

    @Test
    fun aPriceTypedBeforeTheServerHasCheckedTheNewTypeIsTheOnePlaced() {
        signIn()
        val dataHost = ApplicationProvider.getApplicationContext<App>().also { it.client = client }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = CreateOrderFragment(dataHost).apply {
            arguments = Bundle().apply {
                putString("symbol", "EUR/USD")
                putBoolean("isBuy", true)
                // Starts as a market order with price 0.0, and the type is changed to limit later.
                putString("price", "0.0")
                putString("orderType", "MARKET")
                putString("expirationType", "GTC")
            }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val submit = view.findViewById<android.view.View>(R.id.submit_button)
        waitFor("the market entry's size") { !view.findViewById<EditText>(R.id.order_editor_quantity).hint.isNullOrEmpty() }
        view.findViewById<EditText>(R.id.order_editor_quantity).setText("1000")
        waitFor("the market order to be checked") { submit.isEnabled }
        view.findViewById<TextView>(R.id.order_editor_type).performClick()
        // Returns the dialog's row labelled "Limit", or null while the selector dialog or its list
        // has not been laid out yet.
        val limit = { fragment.childFragmentManager.fragments.filterIsInstance<OptionSelectorDialog>().firstOrNull()
            ?.dialog?.findViewById<RecyclerView>(R.id.optionList)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.optionText)?.text == "Limit" } } }
        waitFor("the type selector") { limit() != null }
        // the server's replies reach the screen on the main thread: the price is typed before the one to the new type
        limit()!!.performClick()
        // Runs straight after the click, before any looper idling delivers the server's reply to
        // the type change.
        view.findViewById<EditText>(R.id.order_editor_price).setText("1.0")

        waitFor("the submit button to be enabled") { submit.isEnabled }
        submit.performClick()
        waitFor("the limit order on the server") {
            // The price is compared within 1e-9 because it is a double.
            synchronized(server.market) { server.market.orders.any { it.type == OrderTypeEnum.LIMIT && Math.abs(it.price - 1.0) < 1e-9 } }
        }
    }
}
