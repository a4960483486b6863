/*
 * Tests PositionDetailsFragment under Robolectric against a StubServer. The first test places a
 * market position on the server before sign-in. login() then points a PipeConnectionManager at the
 * server's port and signs in as demo. The test builds a DefaultPositionDetailsExchange from that
 * connection's feeds and attaches the fragment to a host activity. The exchange's callbacks record
 * what gets closed and how often the close type selector is asked for, so button taps are checked
 * through those records. After login, server answers are posted to the main looper, so waitFor has
 * to idle that looper for anything to arrive on screen.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.AccountOptional
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.ConfigKeys
import app.core.EnvStorage
import app.core.FeedKey
import app.core.HandshakeSettings
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.toObservable
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.position.PositionScreensTest
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubData
import stubserver.StubServer

/** The single position details screen over the exchange its flow scope builds, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PositionScreensTest.App::class)
class PositionDetailsFragmentTest {
    /**
     * Holds the preference files that login() creates, so every test starts with empty env and
     * socket stores.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * The DataStores run in this scope. SupervisorJob keeps one failed child from cancelling the
     * rest, and close() cancels the scope so store work ends with the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * A getter, so each read fetches the application Robolectric built for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<PositionScreensTest.App>()
    /**
     * Port 0 lets the server take any free port, which login() reads back through server.port().
     * tickMillis is 3,600,000 ms, one hour, far past the 10-second bound on every wait here.
     */
    private val server = StubServer.start(0, StubData.load().apply { tickMillis = 3_600_000 })

    @After fun close() {
        // The client disconnects before the server closes, and the scope that owns the stores is
        // cancelled last.
        app.pipes.disconnect(true); server.close(); scope.cancel()
    }

    /**
     * Checks the condition before each round, so a condition that already holds returns at once.
     * Otherwise it idles the main looper to deliver posted answers, sleeps 20 ms and tries again,
     * failing with "timed out" once 10 seconds have passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Signs in as demo; server answers then come to the main thread, as the screens expect. */
    private fun login() {
        // Each name gets its own file under the temporary folder, e.g. "envs" becomes
        // envs.preferences_pb.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // False while signing in, so client callbacks run inline. The test thread is Robolectric's
        // main thread, so anything posted to the main looper would wait behind runBlocking until
        // withTimeout failed.
        var onMain = false
        val main = Handler(Looper.getMainLooper())
        // add is suspending, so it is run blocking with a 10-second limit. The env's one address
        // is the server's port on localhost.
        runBlocking { withTimeout(10_000) { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) } }
        // Reporter that ignores both success and error.
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // The executor lambda reads onMain on every call, so flipping the flag later changes
        // delivery for this same client.
        app.pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        app.pipes.connect(false)
        // Waits for the first value of the pipes' listener as a Flow, then runs the demo
        // credentials login with it, all within 10 seconds.
        runBlocking { withTimeout(10_000) { LoginRepo(AuthApi(app.pipes)).credentials("demo", "demo").execute(app.pipes.getListener().toFlow().first()) } }
        // From here on, answers are queued on the main looper and run only when waitFor idles it.
        onMain = true
    }

    @Test fun theScreenShowsThePositionFromTheServersFeedAndItsButtonsActOnIt() {
        // Account 1 of the server's market. The position is placed before login, so it already
        // exists when the feeds first answer.
        val account = server.market.accounts.getValue(1)
        val code = server.market.place(account, server.market.instruments.getValue("EUR/USD"), true, 3000.0, OrderTypeEnum.MARKET, 0.0, null, 0).positionCode
        login()
        // The position stream below turns each positions response into an AccountOptional of the
        // one position with this code, empty when it is absent. replay(1).refCount() shares one
        // upstream subscription and hands the latest value to late subscribers.
        val client = app.pipes.getConnection()
        // The feeds as the flow scope reads them: this position and the account, from the server's feeds.
        val position = client.getFeed(ConfigKeys.POSITIONS).toObservable().ofType(PositionResponseTO::class.java)
            .map { r -> AccountOptional.ofNullable(r.positions.filterIsInstance<PositionTO>().firstOrNull { it.code == code }) }
            .replay(1).refCount()
        // Takes the first AccountTO of each accounts response; a response with no accounts makes
        // first() throw inside the stream.
        val accountTO = client.getFeed(ConfigKeys.ACCOUNTS).toObservable().ofType(AccountsResponseTO::class.java)
            .map { r -> r.accounts.filterIsInstance<AccountTO>().first() }
        // closed collects what the exchange's second callback is handed; selector counts calls to
        // the third.
        val closed = mutableListOf<PositionData>()
        var selector = 0
        val exchange = DefaultPositionDetailsExchange({}, { closed += it }, { selector++ }, app.resources, app,
            client.getFeed(FeedKey(SymbolDetailProvider.instance, "chart_details_EUR/USD")), accountTO, position, "EUR/USD", true)
        // commitNow attaches the fragment at once, so requireView below already has its view.
        val fragment = PositionDetailsFragment(exchange) {}
        val activity = Robolectric.buildActivity(PositionScreensTest.Host::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The feeds the app keeps subscribed once signed in.
        client.getFeed(ConfigKeys.ACCOUNTS).updateRequest(AccountsRequestTO())
        client.getFeed(ConfigKeys.POSITIONS).updateRequest(PositionsRequestTO.INSTANCE)
        val view = fragment.requireView()

        // The card list inside cardContent. A count of 2 is reached only once feed answers have
        // been delivered through waitFor.
        val cards = view.findViewById<View>(R.id.cardContent).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { cards.adapter!!.itemCount == 2 }
        // No opposite position: the close button shows, not the close type one.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.primaryButton).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.secondaryButton).visibility)
        // A single tap on Close hands over exactly the placed position, and the selector callback
        // stays at 0.
        view.findViewById<View>(R.id.primaryButton).performClick()
        // Compares codes only, so the assertion does not depend on how PositionData compares.
        assertEquals(listOf(code), closed.map { it.code })
        assertEquals(0, selector)
    }

    /**
     * Account and position never emit here, so the screen never learns the position.
     */
    @Test fun theButtonsShowOnlyOnceThePositionIsKnown() {
        login()
        // Observable.never() for both the account and the position, so only the chart details feed
        // is live.
        val exchange = DefaultPositionDetailsExchange({}, {}, {}, app.resources, app,
            app.pipes.getConnection().getFeed(FeedKey(SymbolDetailProvider.instance, "chart_details_EUR/USD")), Observable.never(), Observable.never(), "EUR/USD", true)
        val fragment = PositionDetailsFragment(exchange) {}
        Robolectric.buildActivity(PositionScreensTest.Host::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Modify, Close and the close type: a tap before the position has come would do nothing.
        val view = fragment.requireView()
        // isShown is false for a view that is GONE or INVISIBLE, or whose parent is hidden. No
        // waitFor is needed, since nothing will ever arrive.
        assertEquals(listOf(false, false, false), listOf(R.id.tertiaryButton, R.id.primaryButton, R.id.secondaryButton).map { view.findViewById<View>(it).isShown })
    }
}
