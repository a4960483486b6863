/*
 * Builds the watchlist flow by hand over a stub server and checks what it shows. After connecting
 * and logging in, the test makes the watchlist content repository, actions, aggregated model and
 * interactor, gathers them into an AppComponent, and adds a WatchlistFlowCoordinator to a resumed
 * activity. idleUntil alternates real sleeps with Robolectric main-looper idling until the rows
 * show three instruments with quotes. The test then checks the title and the add button, and taps
 * the second row, which must reach openSymbolDetails with that row's symbol.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AppComponent
import app.core.HasSelectedAccountModel
import app.core.AuthApi
import app.core.ClientDependencies
import app.core.ClientInfo
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.HasClientModel
import app.core.HasContext
import app.core.HasWatchlistModelActions
import app.core.PipeConnectionManager
import app.core.PipeImpl
import app.core.Reporter
import app.core.SelectedAccountModel
import app.core.ServiceModule
import app.core.TreeProvider
import app.core.UserStore
import app.core.WatchlistApi
import app.core.WatchlistInteractor
import app.core.WatchlistModelActionsImpl
import app.core.WatchlistPreferences
import app.core.WatchlistRepository
import app.core.WatchlistContentRepository
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = WatchlistFlowCoordinatorTest.App::class)
class WatchlistFlowCoordinatorTest {
    /** The application as the Fragment screens' data owner (AppComponent builds its holders over it). */
    class App : android.app.Application(), DataHost {
        /**
         * Assigned before the coordinator is added; any call to the two getters below before that
         * throws UninitializedPropertyAccessException.
         */
        lateinit var pipes: PipeConnectionManager
        /**
         * The holder's factory wraps the connection manager in a PipeImpl.
         */
        override fun getDataHolder() = DataSourceHolder { PipeImpl(pipes) }
        override fun getFeedProvider() = pipes.getConnection()
        override fun getSelectedAccountId(): Flow<Int> = flowOf(1)
        override fun getUserStore(): UserStore? = null
    }

    @get:Rule val folder = TemporaryFolder()

    /**
     * Polls until condition holds and asserts on each round that 20 seconds have not passed;
     * what() describes the current state in the failure message.
     */
    private fun idleUntil(what: () -> String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for ${what()}", System.currentTimeMillis() < deadline)
            // Sleeping lets background threads deliver results; idling the paused main looper for
            // 20 ms then runs what they posted to the UI.
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /** The flow, built as NavigationFragmentFactory builds it, shows the active watchlist's instruments with their quotes; a row opens its symbol. */
    @Test
    fun showsTheActiveWatchlistsInstrumentsWithQuotesAndOpensATappedSymbol() {
        // IO threads under a SupervisorJob, cancelled last in the finally block.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        val app = ApplicationProvider.getApplicationContext<App>()
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // Registers the stub server's loopback address and port, the free port picked by start(0),
        // as the only environment.
        runBlocking { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        // The executor lambda runs each task at once on the calling thread.
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        // Set before anything reads the data host, so the fragment finds the connection.
        app.pipes = pipes
        try {
            pipes.connect(false)
            // Logs in with the first listener the connection publishes, waiting at most 20
            // seconds.
            runBlocking { withTimeout(20_000) { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) } }
            // The signed-in client's scope, wired by hand as SessionServiceModule fills AppComponent from the client component.
            val tree = WatchlistContentRepository(WatchlistApi(pipes))
            val actions = WatchlistModelActionsImpl(pipes.getConnection())
            // An aggregated model over the server's watchlists and the per-user watchlist
            // preferences.
            val all = AllWatchlistModelImpl(WatchlistRepository(ServiceModule().provide(pipes)), WatchlistPreferences(app, "demo"))
            val model = WatchlistInteractor(actions, tree, all)
            // Unconfined runs the interactor's work on the calling thread until its first
            // suspension; the current user is always the login name.
            val user = CurrentUserInteractor(CoroutineScope(Dispatchers.Unconfined), { flowOf("demo") }, { })
            val component = AppComponent(AppComponent.InitialData(
                hasClientModel = object : HasClientModel { override fun clientModel() = pipes },
                hasSelectedAccountModel = object : HasSelectedAccountModel {
                    override val selectedAccountModel = object : SelectedAccountModel {
                        // never() emits nothing, so no account is ever selected in this test.
                        override fun observeSelectedAccount() = Observable.never<com.google.common.base.Optional<com.fenvetro.aurora.mobile.android.repos.account.model.AccountData>>()
                    }
                },
                hasWatchlistModel = object : ClientDependencies { override val clientWatchlistModel = model; override val allWatchlistsModel = all },
                hasWatchlistModelObservables = TreeProvider { tree },
                hasWatchlistModelActions = object : HasWatchlistModelActions { override val actions = actions },
                currUser = user,
                hasContext = object : HasContext { override val context = app },
            ))
            // Symbols passed to openSymbolDetails, in call order.
            val opened = mutableListOf<String>()
            val coordinator = WatchlistFlowCoordinator(
                scope = component,
                openSymbolDetails = { opened += it },
                openAddInstrument = {},
                openAccountDetails = {},
                openAllWatchlists = {},
                openEditWatchlist = {},
                openCreateWatchlist = {},
            )
            // Driven to resumed and visible, so the fragment added next gets a view and lays out
            // its list.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().visible().get()
            // commitNow adds the coordinator synchronously, so its view can be searched right
            // away.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, coordinator).commitNow()

            fun list() = coordinator.view?.findViewById<RecyclerView>(R.id.watchlistView)
            // Only rows the RecyclerView has laid out as children, not every adapter item; the
            // result is an empty list while the view or the list is missing.
            fun rows() = list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
            // No stored choice: the first public watchlist, "Majors", is the active one.
            idleUntil({ "the watchlist's rows: ${rows().map { text(it, R.id.watchlistSymbol) }}" }) {
                // Three rows, each with a digit in its bid text, means the quotes have come in and
                // not just the symbols.
                rows().size == 3 && rows().all { text(it, R.id.watchlistBid).any(Char::isDigit) }
            }
            assertEquals(listOf("EUR/USD", "GBP/USD", "USD/JPY"), rows().map { text(it, R.id.watchlistSymbol) })
            rows().forEach { assertTrue(text(it, R.id.watchlistAsk).toDouble() >= text(it, R.id.watchlistBid).toDouble()) }
            assertEquals("Majors", coordinator.requireView().findViewById<TextView>(R.id.watchlistTitle).text.toString())
            // A shared (public) watchlist cannot be changed: no add button.
            assertEquals(View.GONE, coordinator.requireView().findViewById<View>(R.id.fabAddInstrument).visibility)

            // The second row is GBP/USD, by the order asserted above.
            rows()[1].performClick()
            // The tap's callback may come through the main looper, so the test waits for it rather
            // than checking at once.
            idleUntil({ "the symbol to open, got $opened" }) { opened.isNotEmpty() }
            assertEquals(listOf("GBP/USD"), opened)
        } finally {
            // Teardown runs whether or not an assertion failed.
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
