/*
 * Runs the add-instrument screen end to end against a local stub server. It builds the real
 * connection stack (environment and socket stores in temporary files, a resolver, a pipe
 * connection manager), logs in, and assembles the watchlist model and search exchange. Then it
 * hosts the fragment in an activity whose hand-built components inject the recording notifier. The
 * test types a query and polls the main looper until result rows are laid out. It checks a row,
 * then removes the fragment and waits until the server-side list holds the new instrument.
 * Connection, server and coroutine scope are closed in finally.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.AddInstrumentFragmentInjector
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.InstrumentSearchFeed
import app.core.NotificationAction
import app.core.NotificationBuilder
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.WatchListSearchExchange
import app.core.WatchlistApi
import app.core.WatchlistInteractor
import app.core.WatchlistModelActionsImpl
import app.core.WatchlistPreferences
import app.core.WatchlistRepository
import app.core.WatchlistContentRepository
import com.fenvetro.aurora.mobile.android.R
import app.core.ServiceModule
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import app.core.ErrorI18n
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchViewModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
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
@Config(application = AddInstrumentFragmentTest.App::class)
class AddInstrumentFragmentTest {
    /** The Hilt application's part here: the fragments' getContext() flag. */
    class App : android.app.Application(), GeneratedComponentManager<Any> {
        /**
         * The component returned here answers the getContext-fix entry point with an empty set.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
    }

    /**
     * Holds the preference data-store files; JUnit deletes the folder after the test.
     */
    @get:Rule val folder = TemporaryFolder()

    /** Sent notifications, as DaggerAppComponent's notifier would show them. */
    private val sent = mutableListOf<NotificationAction>()

    /**
     * Records every sent notification; dismissals never emit and dismiss does nothing.
     */
    private val notifier = object : Notifier {
        override val dismissals = emptyFlow<(NotificationAction) -> Boolean>()
        override fun builder() = NotificationBuilder(ApplicationProvider.getApplicationContext(), object : ErrorI18n {
            // A throwable without a message maps to an empty string, with null as the pair's
            // second part.
            override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
        })
        override fun send(data: NotificationAction) { sent += data }
        override fun dismiss(predicate: (NotificationAction) -> Boolean) {}
    }

    /** The activity's Hilt component, by hand: it injects the fragment as DaggerAppComponent does (its notifier). */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Must be set before the fragment is attached, or inject throws
         * UninitializedPropertyAccessException.
         */
        lateinit var notifier: Notifier
        private val fragmentComponent = object : FragmentComponent, GeneratedComponent, AddInstrumentFragmentInjector {
            // The only injection: it hands the fragment the notifier currently held by the
            // activity.
            override fun inject(fragment: AddInstrumentFragment) = AddInstrumentFragmentInjector.setNotifier(fragment, notifier)
        }
        private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
            // The builder ignores the fragment it is given, so every fragment gets the same
            // component.
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                override fun fragment(fragment: Fragment) = this
                override fun build(): FragmentComponent = fragmentComponent
            }
        }
        override fun generatedComponent(): Any = component
    }

    /** Runs the main looper (frames too, so the list lays out its rows) until [condition] holds. */
    private fun idleUntil(what: () -> String, condition: () -> Boolean) {
        // A wall-clock deadline of 20 seconds from the first call.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // The message is built on every pass, not just on failure, so `what` runs each loop
            // and must not disturb the state it reports.
            assertTrue("timed out waiting for ${what()}", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            // The sleep gives background IO threads time; idling then runs main-looper tasks due
            // within the next 20 ms, including layout frames.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /** Typing lists the server's instruments; checking one tells it was added and leaving the screen adds it on the server. */
    @Test
    fun typedQueryListsInstrumentsAndThePickedOneIsAddedToTheWatchlist() {
        // SupervisorJob keeps one failing data-store child from cancelling the others; the scope
        // is cancelled in finally.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // The port actually used is read back with port().
        val server = StubServer.start(0)
        // Each store gets its own file, e.g. "envs" resolves to envs.preferences_pb inside the
        // temporary folder.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        // The environment's only address is loopback at the stub server's port, so the connection
        // reaches that server.
        runBlocking { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        // The executor `{ it.run() }` runs each task on the thread that submits it.
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        try {
            pipes.connect(false)
            // Waits for the listener's first event and logs in with it; withTimeout throws after
            // 20 seconds.
            runBlocking { withTimeout(20_000) { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) } }
            // The user's own list (sorting mode 3 makes it the active one), as ClientComponent builds the model.
            val prefs = WatchlistPreferences(ApplicationProvider.getApplicationContext(), "demo").also { it.setSortingMode(3) }
            val model = WatchlistInteractor(WatchlistModelActionsImpl(pipes.getConnection()), WatchlistContentRepository(WatchlistApi(pipes)),
                AllWatchlistModelImpl(WatchlistRepository(ServiceModule().provide(pipes)), prefs))
            // The exchange ties the model's watchlist feed, an instrument search view model and a
            // store over the same model.
            val exchange = WatchListSearchExchange(model.getWatchlistsObservable(),
                SearchViewModelImpl(InstrumentSearchFeed(pipes.getConnection()).searchSupplier.provideValue()),
                app.core.WatchlistStore(model))
            var closed = false
            // The close callback only flips `closed`, which the close-button step checks.
            val fragment = AddInstrumentFragment(exchange) { closed = true }
            // The notifier is set after create() but before the fragment is added, which satisfies
            // the lateinit in Host.
            val activity = Robolectric.buildActivity(Host::class.java).create().also { it.get().notifier = notifier }.start().resume().visible().get()
            // commitNow runs the transaction synchronously, so requireView() succeeds on the next
            // line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val view = fragment.requireView()
            val list = view.findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(android.view.View.VISIBLE, view.findViewById<TextView>(R.id.titleView).visibility)

            // The search field is assumed to be the container's first child; the cast fails if the
            // layout changes.
            view.findViewById<android.view.ViewGroup>(R.id.searchContainer).getChildAt(0).let { it as EditText }.setText("usd")
            // Looks only at laid-out child views, not adapter items, and returns null when no row
            // shows that name.
            fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.instrumentName).text.toString() == name }
            // On timeout the message shows adapter count, visible rows and the current query.
            idleUntil({ "GBPUSD in the results: ${list.adapter?.itemCount} rows, ${list.childCount} shown, query ${exchange.searchToolbarExchange.queryState().blockingFirst()}" }) {
                row("GBPUSD") != null
            }
            assertEquals(android.view.View.VISIBLE, list.visibility)
            // EUR/USD is already in the list: it shows so and cannot be checked.
            assertEquals(android.view.View.VISIBLE, row("EURUSD")!!.findViewById<TextView>(R.id.alreadyInList).visibility)
            assertEquals(android.view.View.GONE, row("EURUSD")!!.findViewById<CheckBox>(R.id.checkboxInstrument).visibility)

            // Clicking the checkbox picks GBPUSD; the server-side addition stays pending until the
            // screen is left.
            row("GBPUSD")!!.findViewById<CheckBox>(R.id.checkboxInstrument).performClick()
            // Lets the notification posted by the pick reach the notifier.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // single() fails if no notification or more than one was sent.
            assertEquals("GBPUSD added to the watchlist", sent.single().title)

            // The close button runs the callback but does not itself apply the pending addition.
            view.findViewById<android.view.View>(R.id.closeButton).performClick()
            assertTrue(closed)
            // Leaving the screen applies the pending additions on the server.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            // Waits up to 20 seconds for an emission containing GBP/USD. The expected order puts
            // it after the existing EUR/USD and XAU/USD.
            assertEquals(listOf("EUR/USD", "XAU/USD", "GBP/USD"), model.getWatchlistsObservable().filter { "GBP/USD" in it }
                .timeout(20, TimeUnit.SECONDS).blockingFirst())
        } finally {
            // Tears down in order: connection, server, then the coroutine scope.
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
