/*
 * Runs two Robolectric tests that drive the net position details screen and the close-by screen
 * against a StubServer started fresh for each test. login() starts the server with a hedging
 * account and slow ticks, registers its local address as an environment, connects a
 * PipeConnectionManager through it, signs in, and waits for the accounts feed. App exposes that
 * manager to the screens as their DataHost, while Host and Component answer the Hilt lookups the
 * fragments make. Each test places orders directly on the server's market, shows a fragment in a
 * new Host activity, and polls until the view or the market matches.
 */
package com.fenvetro.dxmarket.client.ui.position

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.AuthApi
import app.core.ApiTypeRegistry
import app.core.ClientInfo
import app.core.ConfigKeys
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.FragmentInjector
import app.core.HandshakeSettings
import app.core.PipeConnectionManager
import app.core.PipeImpl
import app.core.PositionDetailsState
import app.core.PositionPairMatcher
import app.core.Reporter
import app.core.UserStore
import app.core.fromLong
import app.core.toDisplayString
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.pipestone.common.api.Decimal
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.Market
import stubserver.StubData
import stubserver.StubServer

/** The net position details and close-by screens against the stand-in server, on a hedging account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PositionScreensTest.App::class)
class PositionScreensTest {

    /** The application as the Fragment screens read it: their DataHost over the server connection, and Hilt's context flag. */
    class App : android.app.Application(), GeneratedComponentManager<Any>, DataHost {
        /**
         * Assigned in login() before any screen is shown; getDataHolder and getFeedProvider read
         * it at call time, so calling them earlier throws UninitializedPropertyAccessException.
         */
        lateinit var pipes: PipeConnectionManager
        /**
         * Gives Hilt's FragmentGetContextFix entry point an empty flag set, so the fragments'
         * context lookup can be answered without a generated app component.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
        /**
         * Each call builds a new DataSourceHolder whose factory wraps whatever pipes holds at that
         * moment in a PipeImpl.
         */
        override fun getDataHolder() = DataSourceHolder { PipeImpl(pipes) }
        override fun getFeedProvider() = pipes.getConnection()
        /**
         * Always account 1, the same id the tests pass as "account_id" and read from the server's
         * market.
         */
        override fun getSelectedAccountId(): Flow<Int> = flowOf(1)
        override fun getUserStore(): UserStore? = null
    }

    /** The Hilt activity's part: its fragment component injects the screens' notifier. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Each call makes a new Component bound to this activity, which the notifier needs as its
         * context.
         */
        override fun generatedComponent(): Any = Component(this)
    }

    /**
     * One object fills every role in Hilt's builder chain: fragmentComponentBuilder, fragment and
     * build all return this same instance. Only the two screens under test get a notifier; the
     * other inject overloads leave their targets untouched.
     */
    class Component(private val host: Host) : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FragmentComponentBuilder, FragmentComponent, FragmentInjector {
        override fun fragmentComponentBuilder() = this
        override fun fragment(fragment: Fragment) = this
        override fun build() = this
        /**
         * A new channel per injection, on an Unconfined scope so its coroutines start on the
         * calling thread; every error maps to an empty message paired with null.
         */
        private fun notifier() = AppNotificationChannel(CoroutineScope(Dispatchers.Unconfined), object : ErrorI18n {
            override fun mapError(e: Throwable, attributes: Map<String, String>) = "" to null
        }, host)
        override fun inject(fragment: NetPositionDetailsFragment) { fragment.notifier = notifier() }
        override fun inject(fragment: PositionCloseByFragment) { fragment.notifier = notifier() }
        override fun inject(dialog: OrderCancelConfirmationDialog) {}
        override fun inject(widget: TradingHoursWidget) {}
        override fun inject(fragment: com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment) {}
    }

    /**
     * Holds the preference files of the DataStores built in login(); JUnit creates and deletes it
     * around each test.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * The SupervisorJob keeps one failing DataStore coroutine from cancelling the others; close()
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var server: StubServer
    /**
     * The market's account under key 1, matching the id App reports as selected.
     */
    private lateinit var account: Market.Account
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /** Server answers come to the main thread once logged in, as the screens expect. */
    @Volatile private var onMain = false

    /**
     * The order matters: the environment must exist before the connection manager resolves it, and
     * sign-in must finish before callbacks move to the main thread.
     */
    @Before fun login() {
        // Demo's USD account hedges, and prices stand still so P/L is what the fills made it.
        val data = StubData.load().apply { tickMillis = 3_600_000; users[0].accounts[0].hedging = true }
        // Port 0 lets a free port be chosen; the actual port is read back with server.port() when
        // the environment is registered.
        server = StubServer.start(0, data)
        account = server.market.accounts.getValue(1)
        // Blocks the test thread on a suspending block and throws TimeoutCancellationException
        // after 10 s.
        fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }
        // Each name gets its own preferences file in the temporary folder, all sharing the test
        // scope.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // Registers the server's loopback address, which CachingConnectionSpecProvider then
        // resolves the connection to.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        val main = Handler(Looper.getMainLooper())
        // Until onMain is set, callbacks run inline on the calling thread. Posting them during
        // await would stall login: the main looper is paused in Robolectric and is only run by
        // idling it, while the test thread sits in runBlocking.
        app.pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        app.pipes.connect(false)
        // Logging in needs the first value from the connection listener flow, so this also waits
        // for the connection to report in; both share one 10 s limit.
        await { LoginRepo(AuthApi(app.pipes)).credentials("demo", "demo").execute(app.pipes.getListener().toFlow().first()) }
        // From here on, answers reach the screens only when the main looper is idled, which
        // waitFor does.
        onMain = true
        // The accounts feed the app keeps subscribed once signed in.
        app.pipes.getConnection().getFeed(ConfigKeys.ACCOUNTS).updateRequest(AccountsRequestTO())
        // Polled with waitFor rather than await, because the accounts response is now posted to
        // the main thread.
        waitFor { app.pipes.getConnection().getFeed(ConfigKeys.ACCOUNTS).currentResult() is AccountsResponseTO }
    }

    @After fun close() {
        // The client disconnects first, then the server stops, then the scope running the
        // DataStores is cancelled.
        app.pipes.disconnect(true); server.close(); scope.cancel()
    }

    /**
     * Checks the condition about every 20 ms and idles the main looper each round, so posted
     * answers and view updates run. The assertion fails once 10 s have passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Trades on the server's market directly, not through the client; buy = false sells. The tests
     * read positionCode from the result.
     */
    private fun buy(quantity: Double, buy: Boolean = true) =
        server.market.place(account, server.market.instruments.getValue("EUR/USD"), buy, quantity, OrderTypeEnum.MARKET, 0.0, null, 0)

    /**
     * commitNow runs the transaction at once, so the fragment's view exists when requireView() is
     * called; each call builds a new fully set-up Host activity.
     */
    private fun show(fragment: Fragment, vararg args: Pair<String, Any>): View {
        fragment.arguments = androidx.core.os.bundleOf(*args)
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * On a hedging account the two buys stay separate positions, so the count is 2 and the net
     * size is 3000 + 2000 = 5000.
     */
    @Test fun aNetPositionShowsItsNetSizeOpenPlAndEachOfItsPositions() {
        buy(3000.0); buy(2000.0)
        val fragment = NetPositionDetailsFragment(AccountModelDataHolder(app), PositionPairMatcher(app), { _, _, _ -> }, {})
        val view = show(fragment, "account_id" to 1, "code" to "EUR/USD", "instrument_symbol" to "EUR/USD")

        // Data arrives asynchronously, so this waits for both positions before reading the other
        // fields.
        waitFor { view.text(R.id.position_count) == "2" }
        assertEquals("EUR/USD", view.text(R.id.instrument_name_text))
        assertEquals(fromLong(Decimal.fromDouble(5000.0)).toDisplayString(), view.text(R.id.positionSize))
        // Expected P/L: each position's server P/L is rounded to cents before summing, e.g. 12.345
        // becomes 12.35 (1234.5 rounds to 1235, then divided by 100).
        val pl = server.market.positions(account).sumOf { Math.round(server.market.fpl(it) * 100) / 100.0 }
        assertEquals(fromLong(Decimal.fromDouble(pl)).toDisplayString(), view.text(R.id.positionOpenPl))
    }

    /**
     * A 3000 long and a 1000 short on the same instrument; closing one by the other should leave
     * 3000 - 1000 = 2000 on the long.
     */
    @Test fun closingByAnOppositePositionNetsTheTwoOnTheServer() {
        val long = buy(3000.0).positionCode
        val short = buy(1000.0, buy = false).positionCode
        var closed = false
        val fragment = PositionCloseByFragment(PositionDetailsState(app), AccountModelDataHolder(app)) { closed = true }
        val view = show(fragment, "account_id" to 1, "code" to long, "instrument_symbol" to "EUR/USD")

        val list = view.findViewById<ListView>(R.id.position_close_by_list)
        // Only one counter position exists, the short, so the list should end up with one row.
        waitFor { list.adapter.count == 1 }
        assertTrue(view.text(R.id.position_close_by_instrument).isNotEmpty())
        // The close-by button stays disabled until a counter position is picked.
        assertTrue(!view.findViewById<View>(R.id.position_close_by_button).isEnabled)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertTrue(view.findViewById<View>(R.id.position_close_by_button).isEnabled)

        view.findViewById<View>(R.id.position_close_by_button).performClick()
        // Idling runs the pending transaction that adds the confirmation sheet, so
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper()
        val sheet = fragment.childFragmentManager.findFragmentByTag("CloseByConfirmation")!!
        // The confirm button can still be disabled when the sheet first shows, so this waits for
        // it.
        waitFor { sheet.requireView().findViewById<View>(R.id.confirmButton).isEnabled }
        sheet.requireView().findViewById<View>(R.id.confirmButton).performClick()

        // Set by the callback given to the fragment's constructor.
        waitFor { closed }
        val left = server.market.positions(account)
        // The long is left with 2000, and no other position is left.
        assertEquals(listOf(long to 2000.0), left.map { it.code to it.quantity })
        assertTrue(left.none { it.code == short })
    }
}
