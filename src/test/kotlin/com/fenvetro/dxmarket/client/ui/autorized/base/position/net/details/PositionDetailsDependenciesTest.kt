/*
 * Tests the net position details screen wired through PositionDetailsDependencies, built the way
 * its coordinator builds it, against a StubServer. Two EUR/USD orders are placed before sign-in.
 * login() connects, signs in as demo and subscribes the accounts feed. The test subscribes to the
 * details presenter's state before the fragment exists, so every request is recorded. It then
 * attaches NetPositionDetailsFragment with the dependencies' holders and openPositionDetails as
 * its row action. It waits for a count of 2, checks the single NetPositionDetails request, then
 * taps a row and checks that a PositionDetails request for one of the placed codes follows.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.ConfigKeys
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.HasClientModel
import app.core.HasContext
import app.core.PipeConnectionManager
import app.core.PositionsRepository
import app.core.Reporter
import app.core.ServiceModule
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsActions.PositionDetailsRequest
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.position.PositionScreensTest
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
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

/** The net position details screen built from PositionDetailsDependencies the way its coordinator builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PositionScreensTest.App::class)
class PositionDetailsDependenciesTest {
    @get:Rule val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val app get() = ApplicationProvider.getApplicationContext<PositionScreensTest.App>()
    /**
     * Sets hedging on the first user's first account before the server starts. The test places its
     * two orders on account 1 and waits for a count of 2.
     */
    private val server = StubServer.start(0, StubData.load().apply { users[0].accounts[0].hedging = true })

    @After fun close() {
        app.pipes.disconnect(true); server.close(); scope.cancel()
    }

    /**
     * Polls with the main looper idled on each round, 20 ms apart, and fails after 10 seconds.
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
        // One preferences file per name under the temporary folder.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // Client callbacks run inline during sign-in, so nothing waits on the main looper, which
        // runBlocking is holding.
        var onMain = false
        val main = Handler(Looper.getMainLooper())
        runBlocking { withTimeout(10_000) { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) } }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // onMain is read on every callback, so setting it after login sends later answers through
        // the main looper.
        app.pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        app.pipes.connect(false)
        // Takes the first listener value as a Flow and runs the demo login with it, within 10
        // seconds.
        runBlocking { withTimeout(10_000) { LoginRepo(AuthApi(app.pipes)).credentials("demo", "demo").execute(app.pipes.getListener().toFlow().first()) } }
        onMain = true
        // The accounts feed the app keeps subscribed once signed in.
        app.pipes.getConnection().getFeed(ConfigKeys.ACCOUNTS).updateRequest(AccountsRequestTO())
    }

    @Test fun theNetScreenShowsTheServersPositionsAndAPickedOneIsRequestedAsSinglePositionDetails() {
        val account = server.market.accounts.getValue(1)
        val eurUsd = server.market.instruments.getValue("EUR/USD")
        // Two market orders of 3000.0 and 2000.0 on account 1 for EUR/USD; codes keeps their
        // position codes in that order.
        val codes = listOf(3000.0, 2000.0).map { server.market.place(account, eurUsd, true, it, OrderTypeEnum.MARKET, 0.0, null, 0).positionCode }
        login()
        // The InitialData NavigationFragmentFactory hands over: the client, the context and the component's quote service.
        val dependencies = PositionDetailsDependencies(PositionDetailsDependencies.InitialData(
            object : HasClientModel { override fun clientModel() = app.pipes },
            object : HasContext { override val context get() = app },
            PositionsRepository(app.pipes.getConnection(), ServiceModule().provide(app.pipes)),
            AppConfigRepo(PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("config.preferences_pb") }, app)
        ), 1, "EUR/USD", "EUR/USD")
        // TestObserver subscribed before the fragment exists, so values() holds every state the
        // presenter emits from then on.
        val requests = dependencies.detailsPresenter.getState().test()

        // The method reference makes a row tap call openPositionDetails on the same presenter the
        // TestObserver watches.
        val fragment = NetPositionDetailsFragment(dependencies.accountModelDataHolder, dependencies.netPositionsDataHolder,
            dependencies.detailsPresenter::openPositionDetails) {}
        // The bundle repeats the account id, code and symbol passed to the dependencies: 1,
        // "EUR/USD", "EUR/USD".
        fragment.arguments = androidx.core.os.bundleOf("account_id" to 1, "code" to "EUR/USD", "instrument_symbol" to "EUR/USD")
        val activity = Robolectric.buildActivity(PositionScreensTest.Host::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        // The count text reaches "2" only after the positions answer has been delivered through
        // the idled looper.
        waitFor { view.findViewById<TextView>(R.id.position_count).text.toString() == "2" }
        // The positions source answering opens the net screen once, whatever it answers.
        assertEquals(listOf(PositionDetailsRequest.NetPositionDetails(1, "EUR/USD", "EUR/USD")), requests.values())

        val list = view.findViewById<RecyclerView>(R.id.subpositions_list_view)
        // Waits until row 0 is bound before tapping it.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The cast throws, failing the test, if the latest request is not a PositionDetails.
        val picked = requests.values().last() as PositionDetailsRequest.PositionDetails
        assertEquals(1 to "EUR/USD", picked.accountId to picked.instrumentSymbol)
        // Membership rather than equality, since the test does not fix which of the two positions
        // is the first row.
        assertTrue(picked.code in codes)
    }
}
