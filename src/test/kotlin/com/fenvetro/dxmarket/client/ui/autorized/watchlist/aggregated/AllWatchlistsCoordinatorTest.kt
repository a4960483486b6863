/*
 * Builds the all-watchlists screen by hand over a stub server and drives a rename through its UI.
 * After connecting and logging in, the server API goes to the App's component. An
 * AllWatchlistsCoordinator is built from an AllWatchlistsScope with the watchlist actions, the
 * content repository and per-user preferences. The test waits for the two tabs and the public
 * list, switches to the private tab, opens the row's menu and the rename dialog, enters a new name
 * and confirms. It then checks both the list shown and a fresh read from the server.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.AllWatchlistsScope
import app.core.ApiClientBuilder
import app.core.ApiFactory
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistsPreferences
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.ServiceModule
import app.core.TreeProvider
import app.core.WatchlistApi
import app.core.WatchlistDependencies
import app.core.WatchlistModelActionsImpl
import app.core.WatchlistPreferences
import app.core.WatchlistRepository
import app.core.WatchlistContentRepository
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.google.android.material.tabs.TabLayout
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = AllWatchlistsCoordinatorTest.App::class)
class AllWatchlistsCoordinatorTest {
    /** The app's component as AllWatchlistsScope reads it through EntryPoints: the server API. */
    class App : android.app.Application(), GeneratedComponentManager<Any> {
        /**
         * Must be set before the component is read, because the by-delegation reads it each time a
         * component object is made.
         */
        lateinit var deps: WatchlistDependencies
        /**
         * Each call returns a new GeneratedComponent that forwards the WatchlistDependencies
         * methods to deps.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, WatchlistDependencies by deps {}
    }

    @get:Rule val folder = TemporaryFolder()

    /**
     * Polls until condition holds and asserts on each round that 20 seconds have not passed, with
     * what() naming the awaited state in the message.
     */
    private fun idleUntil(what: () -> String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for ${what()}", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            // Sleeps so background threads can deliver, then runs 20 ms of work posted to the
            // paused main looper.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /** The screen, built as NavigationFragmentFactory builds it, lists the private watchlists; renaming one through its menu's dialog renames it on the server. */
    @Test
    fun listsPrivateWatchlistsAndRenamesOneOnTheServer() {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        val app = ApplicationProvider.getApplicationContext<App>()
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // The stub server, on the free port that start(0) picked, is the only environment.
        runBlocking { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        try {
            pipes.connect(false)
            // Logs in with the first listener the connection publishes, within 20 seconds.
            runBlocking { withTimeout(20_000) { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) } }
            val api = ServiceModule().provide(pipes)
            app.deps = object : WatchlistDependencies {
                override fun api(): ApiFactory = api
                // notifier() throws AssertionError, so the test fails if the screen calls it.
                override fun notifier(): Notifier = throw AssertionError()
            }
            // Watchlist preferences for the logged-in user; the fresh server read at the end uses
            // the same instance.
            val prefs = WatchlistPreferences(app, "demo")
            val actions = WatchlistModelActionsImpl(pipes.getConnection())
            val tree = WatchlistContentRepository(WatchlistApi(pipes))
            // closeScreenCallback and navigateToWatchlist do nothing here.
            val coordinator = AllWatchlistsCoordinator(
                scope = AllWatchlistsScope(
                    AllWatchlistsScope.InitialData(
                        context = app,
                        actions = object : HasWatchlistModelActions { override val actions = actions },
                        observables = TreeProvider { tree },
                        preferencesHelper = object : HasWatchlistsPreferences { override fun watchlistsPreferences() = prefs },
                        navigateToWatchlist = {},
                    )
                ),
                closeScreenCallback = {},
            )
            val activity = Robolectric.buildActivity(FragmentActivity::class.java)
                .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar) }
                .create().start().resume().visible().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, coordinator).commitNow()

            // Looked up on each call; it is null while the coordinator has no view.
            val tabs = { coordinator.view?.findViewById<TabLayout>(R.id.tabLayout) }
            // Two tabs, one per watchlist type.
            idleUntil({ "the tabs" }) { (tabs()?.tabCount ?: 0) == 2 }
            assertEquals(listOf("Public", "Private"), (0 until 2).map { tabs()!!.getTabAt(it)!!.text.toString() })
            // The attached row views of the list with that id, or an empty list when the view or
            // the list is absent.
            fun rows(list: Int) = coordinator.view?.findViewById<RecyclerView>(list)
                ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            // Defaults to the private list's id; the public tab's list uses R.id.recyclerView.
            fun names(list: Int = R.id.watchlistsList) = rows(list).map { it.findViewById<TextView>(R.id.name).text.toString() }
            fun rows() = rows(R.id.watchlistsList)
            // The pager opens on the type of the active watchlist: with no stored choice, public "Majors".
            idleUntil({ "the public watchlists, got ${names(R.id.recyclerView)}" }) { names(R.id.recyclerView) == listOf("Majors", "Stocks") }
            // The private tab's list is the one that names() and rows() read by default.
            tabs()!!.getTabAt(1)!!.select()

            idleUntil({ "the private watchlists, got ${names()}" }) { names() == listOf("My list") }

            // The row's menu, then rename: the dialog takes the new name and its footer confirms.
            rows()[0].findViewById<android.view.View>(R.id.contextMenuButton).performClick()
            // Walks the fragment tree level by level: each next level is all child fragments of
            // the level before, and the walk stops when a level is empty. The first fragment whose
            // class is PrivateWatchlistsFragment is taken; if none is found, first() throws
            // NoSuchElementException.
            val privateTab = generateSequence(listOf<Fragment>(coordinator)) { level -> level.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
                .flatten().first { it.javaClass.simpleName == "PrivateWatchlistsFragment" }
            // The menu opened by the click is the latest popup window the shadow application
            // recorded; its rename button opens the dialog.
            shadowOf(app).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.renameButton).performClick()
            // Looked up by tag in the private tab's child fragment manager on each call, because
            // the dialog is added later.
            val dialog = { privateTab.childFragmentManager.findFragmentByTag("RENAME_CONFIRMATION") as DialogFragment? }
            idleUntil({ "the rename dialog" }) { dialog()?.dialog?.isShowing == true }
            val root = dialog()!!.requireDialog().window!!.decorView
            // Waits until the field holds the current name before replacing it, so a late prefill
            // cannot overwrite the new text.
            idleUntil({ "the current name in the dialog" }) { root.findViewById<EditText>(R.id.inputField).text.toString() == "My list" }
            root.findViewById<EditText>(R.id.inputField).setText("Metals")
            root.findViewById<TextView>(R.id.footerView).performClick()

            idleUntil({ "the renamed list, got ${names()}" }) { names() == listOf("Metals") }
            // A fresh read from the server has the new name.
            val onServer = AllWatchlistModelImpl(WatchlistRepository(api), prefs).observeWatchlists()
                .filter { it.isNotEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst()
            // Sorted, so the check does not depend on the order the server returns; public and
            // private watchlists come back together.
            assertEquals(listOf("Majors", "Metals", "Stocks"), onServer.map { it.name }.sorted())
        } finally {
            // Teardown runs whether or not an assertion failed.
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
