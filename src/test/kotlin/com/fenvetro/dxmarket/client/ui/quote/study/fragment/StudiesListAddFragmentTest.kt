/*
 * One test drives the add-studies fragment over an ApiClient connected straight to a StubServer,
 * with no environment layer. signIn starts the client on the server's address, waits for the first
 * received message, logs in, and only then moves callbacks to the main thread. App gives the
 * screens that client through a data source that always reports Connected, plus a user store kept
 * in memory. The test restores a presenter with RSI already chosen, shows the fragment, waits for
 * the server's five studies, filters by "ma", ticks MACD, and checks the presenter's studies after
 * closing.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClient
import app.core.ApiTypeRegistry
import app.core.ChartStudyPresenter
import app.core.ClientInfo
import app.core.ConnectionListener
import app.core.ConnectionSpec
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.DataSourceProvider
import app.core.HandshakeSettings
import app.core.PipestoneSession
import app.core.ReconnectPolicy
import app.core.SessionSpec
import app.core.SocketEndpoint
import app.core.StudyItem
import app.core.UserStore
import app.core.ViewComponentBase
import app.core.requestObservable
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.pipes.ConnectionState
import com.fenvetro.dxmarket.client.ui.generic.toolbar.SearchToolbarView
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The add-studies screen: the server's studies, the search over them, and the picks put on the chart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StudiesListAddFragmentTest.App::class)
class StudiesListAddFragmentTest {

    /** The application as the study screens read it, over the test's client. */
    class App : android.app.Application(), DataHost {
        /**
         * Assigned in the test after signIn(), before the fragment is shown.
         */
        lateinit var client: ApiClient
        /**
         * Chart state lives only in memory and starts null.
         */
        private val store = object : UserStore { override var chartState: String? = null }
        /**
         * The provider always reports Connected, and input reads client at call time.
         */
        override fun getDataHolder() = DataSourceHolder {
            object : DataSourceProvider {
                override val input get() = client
                override fun createRepository(): ConnectionState = ConnectionState.Connected
                override fun createCache(): Observable<ConnectionState> = Observable.just(ConnectionState.Connected)
            }
        }
        override fun getFeedProvider() = client
        override fun getSelectedAccountId(): Flow<Int> = flowOf(1)
        override fun getUserStore(): UserStore = store
    }

    /** The Hilt activity's part here: its view component injects the studies list view. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Each call builds a new object that answers every step of Hilt's view-component chain
         * with itself; injecting the StudiesListView does nothing.
         */
        override fun generatedComponent(): Any = object : ViewComponentBase(),
            ViewComponentManager.ViewComponentBuilderEntryPoint, ViewComponentBuilder {
            override fun viewComponentBuilder() = this
            override fun view(view: View) = this
            override fun build() = this
            override fun inject(view: StudiesListView) {}
        }
    }

    /**
     * Started when the test instance is built; JUnit makes a new instance per test, so each test
     * gets its own server, closed in tearDown.
     */
    private val server = StubServer.start(0)
    /** Session callbacks run at once while signing in, then on the main thread as the screen takes them. */
    @Volatile private var onMain = false
    private val main = Handler(Looper.getMainLooper())
    /**
     * onMain is read on every callback, so setting it at the end of signIn switches delivery from
     * inline to posted to the main thread.
     */
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }, false)

    @After
    fun tearDown() {
        client.stop()
        server.close()
    }

    private fun signIn() {
        // Each received message adds an entry; poll waits up to 10 s for the first, and the login
        // below runs whether or not one came.
        val connected = LinkedBlockingQueue<Any>()
        client.addListener(object : ConnectionListener.EmptyConnectionListener() {
            override fun onSend(session: PipestoneSession?, spec: SessionSpec?) {}
            override fun onReceive(session: PipestoneSession?, spec: SessionSpec?) { connected.add(true) }
        })
        // A reconnect policy whose hooks do nothing and whose waitBeforeReconnect answers false.
        val never = object : ReconnectPolicy {
            override fun onStart() {}
            override fun waitBeforeReconnect() = false
            override fun reset() {}
        }
        val api = ApiTypeRegistry.SCHEMA_VERSION
        // Built with the registry's schema version and with heartbeat turned on.
        val connection = ConnectionSpec.Builder(api, ApiTypeRegistry(api, "test")).enableHeartbeat().build()
        client.start { SessionSpec(SocketEndpoint("127.0.0.1", server.port(), 2000, 5000), never, connection) }
        connected.poll(10, TimeUnit.SECONDS)
        // blockingLast blocks until the login observable completes and returns its last item; this
        // works because callbacks still run inline.
        client.getAction(LoginProvider.INSTANCE).requestObservable(
            LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, ""))
        ).blockingLast()
        onMain = true
    }

    /**
     * Up to 200 rounds of 50 ms, about 10 s, idling the main looper before each check so posted
     * callbacks can change the adapter.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun listsTheServersStudiesFiltersThemAndPutsThePickedOnesOnTheChart() {
        signIn()
        // The client must be set on App before the fragment asks for data.
        val app = ApplicationProvider.getApplicationContext<App>().also { it.client = client }
        // The theme is set before setup(), so the views inflated while the activity is created get
        // an AppCompat theme.
        val activity = Robolectric.buildActivity(Host::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        // A chart that shows the RSI already.
        val presenter = ChartStudyPresenter(app)
        // The selection goes in through a saved-state bundle, as if the chart were being restored.
        val saved = Bundle()
        ChartStudyPresenter.ChartSettingsBundle(saved).setSelectedStudiesList(listOf(
            StudyItem(StudyDescriptionTO().apply { setName("RSI"); setFullName("RSI(14)") })))
        presenter.restoreState(saved)

        val fragment = StudiesListAddFragment(presenter)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val list = view.findViewById<StudiesListView>(R.id.studies_list)
        // Builds fresh row views on each call, so they show the adapter's current data and filter.
        fun rows() = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        fun names() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }
        fun ticks() = rows().map { it.findViewById<CheckBox>(R.id.studyCheck).isChecked }

        waitFor("the server's studies") { list.adapter.count > 0 }
        // The server's five studies, in the order it sends them.
        assertEquals(listOf("SMA(20)", "EMA(20)", "BB(20,2)", "RSI(14)", "MACD(12,26,9)"), names())
        // Only RSI(14) is ticked, because the restored selection has a study with that full name.
        assertEquals(listOf(false, false, false, true, false), ticks())

        // What is typed filters the list by full name, ignoring case.
        val search = view.findViewById<SearchToolbarView>(R.id.studies_add_toolbar).binding.searchContainer.getChildAt(0) as EditText
        // "ma" matches SMA(20), EMA(20) and MACD(12,26,9) by full name, regardless of case;
        // BB(20,2) and RSI(14) drop out.
        search.setText("ma")
        assertEquals(listOf("SMA(20)", "EMA(20)", "MACD(12,26,9)"), names())
        // Row 2 of the filtered list is MACD(12,26,9).
        rows()[2].findViewById<CheckBox>(R.id.studyCheck).performClick()

        // Leaving the screen applies the picks: the chart keeps its RSI and gains the MACD.
        view.findViewById<View>(R.id.closeButton).performClick()
        // The existing RSI stays first and the newly ticked MACD comes after it.
        assertEquals(listOf("RSI(14)", "MACD(12,26,9)"),
            presenter.chartParams.studyCollection.items.map { it.description.fullName })
    }
}
