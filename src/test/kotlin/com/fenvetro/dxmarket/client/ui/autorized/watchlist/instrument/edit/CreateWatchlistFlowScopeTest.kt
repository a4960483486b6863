/*
 * Runs the create-watchlist flow end to end against a local stub server and checks that a newly
 * built all-watchlists scope lists the created list. App exposes WatchlistDependencies by
 * delegating to `deps`, so the test must assign it before either scope reads the application
 * component. The connection stack and login are built as in the add-instrument test, and the
 * client parts are wired by hand. The flow saves "Metals" with no instruments. The private tab's
 * state is then polled until the list appears, with an assigned id and no error messages.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AllWatchlistsScope
import app.core.ApiClientBuilder
import app.core.ApiFactory
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientDependencies
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.HasContext
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistsPreferences
import app.core.InstrumentSearchFeed
import app.core.NotificationAction
import app.core.NotificationBuilder
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.ServiceModule
import app.core.TreeProvider
import app.core.WatchlistApi
import app.core.WatchlistDependencies
import app.core.WatchlistInteractor
import app.core.WatchlistModelActionsImpl
import app.core.WatchlistPreferences
import app.core.WatchlistRepository
import app.core.WatchlistContentRepository
import app.core.ErrorI18n
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = CreateWatchlistFlowScopeTest.App::class)
class CreateWatchlistFlowScopeTest {
    /** The app's component as the scopes read it through EntryPoints: the server API and the notifier. */
    class App : android.app.Application(), GeneratedComponentManager<Any> {
        /**
         * Read each time generatedComponent() runs; reading it before the test assigns it throws.
         */
        lateinit var deps: WatchlistDependencies
        /**
         * Each call builds a new component delegating to whatever `deps` holds at that moment.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, WatchlistDependencies by deps {}
    }

    @get:Rule val folder = TemporaryFolder()

    /**
     * Accepts and discards notifications; only error messages from the flow are checked.
     */
    private val notifier = object : Notifier {
        override val dismissals = emptyFlow<(NotificationAction) -> Boolean>()
        override fun builder() = NotificationBuilder(ApplicationProvider.getApplicationContext(), object : ErrorI18n {
            override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
        })
        override fun send(data: NotificationAction) {}
        override fun dismiss(predicate: (NotificationAction) -> Boolean) {}
    }

    /** Saving the create screen makes the watchlist on the server, and the all-watchlists screen's private tab lists it. */
    @Test
    fun createdWatchlistIsListedOnTheAllWatchlistsScreen() {
        // IO scope for the data stores; a failing child does not cancel the others, and the scope
        // is cancelled in finally.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        // The environment's only address is the stub server's loopback port.
        runBlocking { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        try {
            pipes.connect(false)
            // Logs in with the first listener event, failing after 20 seconds.
            runBlocking { withTimeout(20_000) { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) } }
            // The application is an App because of the @Config above.
            val app = ApplicationProvider.getApplicationContext<App>()
            // One ApiFactory is shared by the scopes' dependencies and the watchlist repository.
            val api = ServiceModule().provide(pipes)
            // Must be assigned before the scopes below are created and read the component.
            app.deps = object : WatchlistDependencies {
                override fun api(): ApiFactory = api
                override fun notifier(): Notifier = notifier
            }
            // The client component's parts, as ClientComponent builds them.
            val prefs = WatchlistPreferences(app, "demo")
            val actions = WatchlistModelActionsImpl(pipes.getConnection())
            val tree = WatchlistContentRepository(WatchlistApi(pipes))
            val all = AllWatchlistModelImpl(WatchlistRepository(api), prefs)
            val model = WatchlistInteractor(actions, tree, all)
            // The same actions holder goes to both scopes, so creation and listing use one actions
            // instance.
            val hasActions = object : HasWatchlistModelActions { override val actions = actions }
            // The flow starts from a private, inactive "Metals" with no id given; the check below
            // expects the server to assign a nonzero one.
            val flow = CreateWatchlistFlowScope(
                CreateWatchlistFlowScope.InitialData(
                    hasContext = object : HasContext { override val context = app },
                    hasWatchlistModel = object : ClientDependencies { override val clientWatchlistModel = model; override val allWatchlistsModel = all },
                    hasSearchObservables = InstrumentSearchFeed(pipes.getConnection()).searchSupplier,
                    hasWatchlistModelActions = hasActions,
                ),
                WatchlistScreenData("Metals", isActive = false, type = WatchlistType.PRIVATE),
            )
            // Subscribed before saving, so any error raised while saving is captured and checked
            // at the end.
            val errors = flow.watchlistExchange.errorMessages().test()
            val edit = flow.watchlistExchange.actions()
            // A new list starts with no instruments.
            assertEquals(emptyList<Any>(), edit.items().blockingFirst())
            // Leaving the screen saves it.
            edit.applyChanges()

            // The listing scope reads the same content repository through TreeProvider and the
            // same preferences.
            val allWatchlists = AllWatchlistsScope(
                AllWatchlistsScope.InitialData(
                    context = app,
                    actions = hasActions,
                    observables = TreeProvider { tree },
                    preferencesHelper = object : HasWatchlistsPreferences { override fun watchlistsPreferences() = prefs },
                    navigateToWatchlist = {},
                )
            )
            // Skips states until one contains "Metals", failing after 20 seconds.
            val listed = allWatchlists.privateWatchlistsModel.state
                .filter { state -> state.watchlists.any { it.name == "Metals" } }
                .timeout(20, TimeUnit.SECONDS).blockingFirst().watchlists
            // The private tab must hold only private lists.
            assertTrue(listed.all { it.type == WatchlistType.PRIVATE })
            // A nonzero id shows the list came back from the server.
            assertTrue(listed.single { it.name == "Metals" }.id != 0)
            errors.assertNoValues()
        } finally {
            // Tears down connection, server and scope in that order.
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
