/*
 * One test builds the same connection chain as the position screens (environment, resolver,
 * PipeConnectionManager, demo login), then opens a symbol-details feed under the key "chart". It
 * gives a ChartStudyPresenter's chart params an EUR/USD instrument and a
 * SymbolDetailsChartRequester over that feed. It then polls the feed until a SymbolDetailsResultTO
 * arrives and checks the chart's symbol and that it has more than 100 closes. Teardown sits in
 * finally, so a failed assertion still disconnects and closes the server and scope.
 */
package com.fenvetro.dxmarket.client.ui.quote.details

import android.content.res.Resources
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ChartStudyPresenter
import app.core.ClientInfo
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.EnvStorage
import app.core.FeedKey
import app.core.HandshakeSettings
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.UserStore
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SymbolDetailsChartRequesterTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun theChartParamsOfAStudyPresenterBringTheSymbolsCandlesFromTheServer() {
        // A scope local to this test, cancelled in finally once the DataStores are no longer used.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // Callbacks always run inline: no screen is involved, and nothing here idles the main
        // looper.
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        try {
            pipes.connect(false)
            await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
            val feed = pipes.getConnection().getFeed(FeedKey(SymbolDetailProvider.instance, "chart"))
            // The presenter gets only resources and a null user store from this host; every other
            // member throws, so the test fails if the presenter tries to use them.
            val presenter = ChartStudyPresenter(object : DataHost {
                override fun getResources(): Resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources
                override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
                override fun getFeedProvider(): app.core.ApiClient = throw UnsupportedOperationException()
                override fun getSelectedAccountId(): kotlinx.coroutines.flow.Flow<Int> = throw UnsupportedOperationException()
                override fun getUserStore(): UserStore? = null
            })
            // Nothing else in the test requests data, so setting the instrument and the data
            // consumer must be what sends the chart request over feed.
            presenter.chartParams.setInstrument(InstrumentTO().apply { symbol = "EUR/USD" })
            presenter.chartParams.setDataConsumer(SymbolDetailsChartRequester(feed))

            val deadline = System.currentTimeMillis() + 10_000
            // The loop does not fail on its own; if the deadline passes without a result, the cast
            // below throws instead.
            while (feed.currentResult() !is SymbolDetailsResultTO && System.currentTimeMillis() < deadline) Thread.sleep(20)
            val chart = (feed.currentResult() as SymbolDetailsResultTO).chart.optimized
            assertEquals("EUR/USD", chart.instrument.symbol)
            // More than 100 close values, so a full candle series came back and not just a few
            // points.
            assertTrue(chart.close.size() > 100)
        } finally {
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
