/*
 * Covers the actions of the trading screen in two ways. The first test connects a real pipe
 * connection manager to a local stub server through a stored environment and signs in. It then
 * builds the view model for EUR/USD and makes its chart presenter publish a data request, after
 * which the screen's state must emit OpenQuoteDetails once, with symbol details present in the
 * shared feed. The second test drives TradingScreenStateImpl through a hand-made feed and checks
 * that repeated closes and repeated changes each yield a single action.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.ApiClientBuilder
import app.core.HasSelectedAccountModel
import app.core.AuthApi
import app.core.ApiTypeRegistry
import app.core.ClientInfo
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.DataStoreProvider
import app.core.EnvStorage
import app.core.Feed
import app.core.FeedEventSource
import app.core.FeedKey
import app.core.HandshakeSettings
import app.core.HasClientModel
import app.core.HasContext
import app.core.NodeHandle
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.SelectedAccountModel
import app.core.UserStore
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenStateSource.ScreenAction
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.pipestone.api.util.ErrorTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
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
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = TradingScreenViewModelTest.Host::class)
class TradingScreenViewModelTest {
    /** The app as the chart presenter reads it (App itself waits in unbuilt/). */
    class Host : Application(), DataHost {
        /**
         * Resources come from the Application; the user store is null and these getters throw.
         */
        override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
        override fun getFeedProvider(): app.core.ApiClient = throw UnsupportedOperationException()
        override fun getSelectedAccountId(): Flow<Int> = throw UnsupportedOperationException()
        override fun getUserStore(): UserStore? = null
    }

    /**
     * Holds the preference data store files; JUnit deletes the folder after each test.
     */
    @get:Rule val folder = TemporaryFolder()

    @Test fun theTradingScreenOpensQuoteDetailsOnceTheServerSendsTheSymbolsDetails() {
        // SupervisorJob keeps one failing data store job from cancelling the others in this scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        // Runs a suspending step on the test thread and fails it after 10 seconds.
        fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }
        // Each name gets its own file, so the environment list and the socket store keep separate
        // data.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Host>()
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // The environment points at the stub server's loopback address and port, so connecting
        // goes there.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // Callbacks run on the calling thread, so nothing here waits on the main looper. The spec
        // provider builds connections from the stored environments and the resolver.
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        // Settings live in a per-user store for the fixed user demo, with no migrations.
        val settings = SettingsRepo(CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations -> PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") } },
            currentUserIdentifier = { MutableStateFlow<String?>("demo") },
            migrationsProvider = { emptyList() },
        ))
        try {
            pipes.connect(false)
            // Waits for the first event from the connection listener and then logs in over it, all
            // within the 10-second limit.
            await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
            // The scopes as NavigationFragmentFactory hands them to the trading screen.
            val vm = TradingScreenViewModel(
                TradingScreenViewModel.InitialData(
                    hasClient = object : HasClientModel { override fun clientModel() = pipes },
                    hasContext = object : HasContext { override val context = app },
                    hasSelectedAccountModel = object : HasSelectedAccountModel {
                        // Every call on this proxy returns null, so a method with a primitive
                        // return type would throw when called.
                        override val selectedAccountModel = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SelectedAccountModel::class.java)) { _, _, _ -> null } as SelectedAccountModel
                    },
                    prefs = settings
                ),
                "EUR/USD",
                app.resources
            )
            // Subscribes before the request is made, so the action is recorded however soon it
            // arrives.
            val actions = vm.stateSource.state.test()
            assertEquals("EUR/USD", vm.chartStudyPresenter.chartParams.instrument.symbol)
            // The quote details' chart asks for the data; the screen follows the same feed.
            vm.chartStudyPresenter.chartParams.publishData()
            // Waits up to 10 seconds for the first action.
            actions.awaitCount(1, {}, 10_000)
            // Exactly one action: the details open once and nothing else is emitted.
            assertEquals(listOf(ScreenAction.OpenQuoteDetails), actions.values())
            // The feed key the chart requests under is the one the screen reads, and its result
            // must be the symbol details.
            val details = pipes.getConnection().getFeed(FeedKey(SymbolDetailProvider.instance, "chart_details_EUR/USD")).currentResult()
            assertTrue(details is SymbolDetailsResultTO)
            actions.dispose()
        } finally {
            // Closed whether or not the assertions pass.
            server.close()
        }
    }

    @Test fun aFailedFeedShowsTheIndicationOnceAndNewDetailsOpenQuoteDetailsOnce() {
        // The fake feed keeps the state's callbacks here so the test can call them directly.
        val listeners = mutableListOf<FeedEventSource.FeedCallback>()
        var result: NodeHandle? = null
        val feed = object : Feed {
            override fun addListener(listener: FeedEventSource.FeedCallback) { listeners += listener }
            override fun removeListener(listener: FeedEventSource.FeedCallback) { listeners -= listener }
            override fun updateRequest(req: NodeHandle) {}
            override fun currentRequest(): NodeHandle? = null
            // Reads result at call time, so the state sees null while the feed fails and sees the
            // details once they are set.
            override fun currentResult(): NodeHandle? = result
            override fun close() {}
        }
        val actions = TradingScreenStateImpl(feed).state.test()
        // Each round calls over a copy, so a listener that removes itself mid-round does not break
        // the loop. Two closes must give one ShowIndication.
        listeners.toList().forEach { it.onFeedClosed(feed, ErrorTO.EMPTY) }
        listeners.toList().forEach { it.onFeedClosed(feed, ErrorTO.EMPTY) }
        result = SymbolDetailsResultTO()
        // Two changes with details present must give one OpenQuoteDetails, after the indication.
        listeners.toList().forEach { it.onFeedChanged(feed) }
        listeners.toList().forEach { it.onFeedChanged(feed) }
        assertEquals(listOf(ScreenAction.ShowIndication, ScreenAction.OpenQuoteDetails), actions.values())
    }
}
