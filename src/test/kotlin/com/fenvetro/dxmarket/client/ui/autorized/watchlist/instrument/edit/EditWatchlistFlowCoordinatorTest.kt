package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiFactory
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientDependencies
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.HandshakeSettings
import app.core.HasWatchlistModelActions
import app.core.InstrumentSearchFeed
import app.core.NotificationAction
import app.core.NotificationBuilder
import app.core.PipeConnectionManager
import app.core.ResultCallback3
import app.core.ServiceModule
import app.core.WatchlistApi
import app.core.WatchlistDependencies
import app.core.WatchlistInteractor
import app.core.WatchlistModelActionsImpl
import app.core.WatchlistPreferences
import app.core.WatchlistRepository
import app.core.WatchlistRepository2
import app.core.createObservable
import app.core.toWatchlistWithContent
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = EditWatchlistFlowCoordinatorTest.App::class)
class EditWatchlistFlowCoordinatorTest {
    /** The app's component as the coordinator reads it through EntryPoints: the server API and the notifier. */
    class App : android.app.Application(), GeneratedComponentManager<Any> {
        lateinit var deps: WatchlistDependencies
        override fun generatedComponent(): Any = object : GeneratedComponent, WatchlistDependencies by deps {}
    }

    @get:Rule val folder = TemporaryFolder()

    private val notifier = object : Notifier {
        override val dismissals = emptyFlow<(NotificationAction) -> Boolean>()
        override fun builder() = NotificationBuilder(ApplicationProvider.getApplicationContext(), object : ErrorI18n {
            override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
        })
        override fun send(data: NotificationAction) {}
        override fun dismiss(predicate: (NotificationAction) -> Boolean) {}
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /** The edit flow opens on the watchlist's symbols; checking one and leaving the screen removes it on the server. */
    @Test
    fun checkedSymbolIsRemovedFromTheWatchlistOnTheServer() {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        runBlocking { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : ResultCallback3 {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        try {
            pipes.connect(false)
            runBlocking { withTimeout(20_000) { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) } }
            val app = ApplicationProvider.getApplicationContext<App>()
            val api = ServiceModule().provide(pipes)
            app.deps = object : WatchlistDependencies {
                override fun api(): ApiFactory = api
                override fun notifier(): Notifier = notifier
            }
            // The client component's parts, as ClientComponent builds them.
            val actions = WatchlistModelActionsImpl(pipes.getConnection())
            val model = WatchlistInteractor(actions, WatchlistRepository2(WatchlistApi(pipes)),
                AllWatchlistModelImpl(WatchlistRepository(api), WatchlistPreferences(app, "demo")))
            val coordinator = EditWatchlistFlowCoordinator(
                EditWatchlistFlowScope.InitialData(
                    hasWatchlistModel = object : ClientDependencies { override val clientWatchlistModel = model },
                    hasSearchObservables = InstrumentSearchFeed(pipes.getConnection()).emptyState,
                    hasWatchlistModelActions = object : HasWatchlistModelActions { override val actions = actions },
                ),
                closeScreenCallback = {},
            )
            // The route arguments of the stand-in server's own list.
            coordinator.arguments = Bundle().apply {
                putString("name", "My list"); putString("type", "PRIVATE"); putBoolean("active", true); putInt("id", 3)
            }
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, coordinator).commitNow()
            val view = coordinator.requireView()
            val list = view.findViewById<RecyclerView>(R.id.editWatchlistList)
            idleUntil("the watchlist's rows") { list.childCount == 2 }
            assertEquals("My list", view.findViewById<Toolbar>(R.id.toolbar).title)
            assertEquals(listOf("EUR/USD", "XAU/USD"), (0 until 2).map { (list.getChildAt(it) as CheckBox).text.toString() })

            (list.getChildAt(0) as CheckBox).performClick()
            // Leaving the screen applies the edits.
            activity.pause().stop()

            val content = WatchlistApi(pipes).content(WatchlistTO(3, "My list", true)).createObservable()
                .map { response -> response.watchlistWithContentTO.toWatchlistWithContent().content }
                .filter { it == listOf("XAU/USD") }
            assertEquals(listOf("XAU/USD"), content.timeout(20, TimeUnit.SECONDS).blockingFirst())
        } finally {
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
