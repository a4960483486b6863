/*
 * Drives the studies screens end to end against a local stub server: it signs a real client in,
 * hosts the flow coordinator in a Robolectric activity, and reads whatever screen the
 * coordinator's navigation host shows. Sign-in must finish before any screen is built. Once it
 * has, the client's callbacks stop running inline and are posted to the main thread instead. The
 * test idles the main looper by hand after each step, so the list and add screens change only when
 * it lets posted work run. The chart's study presenter is shared by the test and the screens and
 * is checked at the end.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.core.Analytics
import app.core.ApiClient
import app.core.ApiTypeRegistry
import app.core.ChartStudyPresenter
import app.core.ClientInfo
import app.core.ConnectionListener
import app.core.ConnectionSpec
import app.core.ErrorI18n
import app.core.HandshakeSettings
import app.core.HasClientModel
import app.core.HasContext
import app.core.NotificationAction
import app.core.NotificationBuilder
import app.core.PipeFactory
import app.core.PipestoneSession
import app.core.ReconnectPolicy
import app.core.SessionSpec
import app.core.SocketEndpoint
import app.core.StudiesListFragmentInjector
import app.core.StudyItem
import app.core.requestObservable
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragmentTest
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragmentTest
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The chart's studies flow: its list, Add leading to the add screen, and the picked study coming back on the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StudiesListAddFragmentTest.App::class)
class StudyListFlowCoordinatorTest {

    /**
     * Port 0 lets the system pick a free port; later steps read it back through port().
     */
    private val server = StubServer.start(0)
    /** Session callbacks run at once while signing in, then on the main thread as the screens take them. */
    @Volatile private var onMain = false
    private val main = Handler(Looper.getMainLooper())
    /**
     * While signing in, the test blocks on the connection and on the login. A callback posted to
     * the main looper would then wait there, because nothing idles the looper, so callbacks run
     * inline until onMain is set.
     */
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }, false)

    @After
    fun tearDown() {
        // The client is stopped before the server it is connected to is closed; this runs after
        // the test whether it passed or failed.
        client.stop()
        server.close()
    }

    private fun signIn() {
        // Gets one entry for each message the session receives; only the first matters, since poll
        // below takes a single entry.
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
        // The type registry and the connection spec use the same schema version, and the spec also
        // turns on heartbeats.
        val connection = ConnectionSpec.Builder(api, ApiTypeRegistry(api, "test")).enableHeartbeat().build()
        // The session points at the stub server on the loopback address, at the port the server
        // was given.
        client.start { SessionSpec(SocketEndpoint("127.0.0.1", server.port(), 2000, 5000), never, connection) }
        // Blocks until the first received message or until 10 seconds pass, whichever comes first.
        connected.poll(10, TimeUnit.SECONDS)
        // blockingLast holds the test until the login observable completes, so the session is
        // signed in before any screen asks for data.
        client.getAction(LoginProvider.INSTANCE).requestObservable(
            LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, ""))
        ).blockingLast()
        // From here on, callbacks are posted to the main handler and run only when the test idles
        // the main looper.
        onMain = true
    }

    /**
     * Polls up to 200 times, 50 ms apart, so it gives up after about 10 seconds. Each round first
     * runs the posted callbacks and then checks the condition; a condition that turns true in the
     * third round returns after 100 ms of sleep.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test fun theListShowsTheChartsStudiesAndAStudyPickedOnTheAddScreenJoinsTheChartAndTheList() {
        signIn()
        // The test application hands this signed-in client to the screens.
        val app = ApplicationProvider.getApplicationContext<StudiesListAddFragmentTest.App>().also { it.client = client }
        // The AppCompat theme is set before setup because AppCompat widgets such as the toolbar
        // require it.
        val activity = Robolectric.buildActivity(StudiesListFragmentTest.Host::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        // A notifier that drops all sends and dismissals; its builder maps every error to one
        // fixed pair.
        val notifier = object : Notifier {
            override val dismissals: Flow<(NotificationAction) -> Boolean> = emptyFlow()
            override fun builder() = NotificationBuilder(activity, object : ErrorI18n {
                override fun mapError(e: Throwable, attributes: Map<String, String>) = "" to null
            })
            override fun send(data: NotificationAction) {}
            override fun dismiss(predicate: (NotificationAction) -> Boolean) {}
        }
        // Also placed in StudiesListFragmentTest's shared notifier field.
        StudiesListFragmentTest.notifier = notifier
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
            override fun setUserId(user: String, value: String?) {}
            override fun init() {}
        }
        // The component's part: the list screen gets its analytics and notifier as it attaches.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Pre-attach runs before the fragment's own onAttach, so both values are in place
            // before the fragment can use them.
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is StudiesListFragment) {
                    StudiesListFragmentInjector.setAppResult(f, analytics)
                    StudiesListFragmentInjector.setNotifier(f, notifier)
                }
            }
        }, true)
        // A chart that shows the RSI already.
        val presenter = ChartStudyPresenter(app)
        // Restoring from a bundle whose selected list holds one study is how the chart starts with
        // that study; its full name is the only title the list shows at first.
        presenter.restoreState(Bundle().also {
            ChartStudyPresenter.ChartSettingsBundle(it).setSelectedStudiesList(listOf(
                StudyItem(StudyDescriptionTO().apply { setName("RSI"); setFullName("RSI(14)") })))
        })
        val scope = object : HasClientModel, HasContext {
            // Throws, so any use of a pipe factory from this scope makes the test fail.
            override fun clientModel(): PipeFactory = throw UnsupportedOperationException()
            override val context: Context = activity
        }
        // One object serves as both the client scope and the context scope; EUR/USD is passed
        // under the symbol key.
        val coordinator = StudyListFlowCoordinator(StudiesComponent.InitialData(scope, scope, presenter))
            .apply { arguments = bundleOf("symbol" to "EUR/USD") }
        // commitNow attaches the coordinator at once, and the idle after it runs the posted work
        // that puts the first screen into the navigation host.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, coordinator).commitNow()
        ShadowLooper.idleMainLooper()

        // The navigation host's primary fragment is the screen currently on top.
        fun shown() = coordinator.navHostFragment.childFragmentManager.primaryNavigationFragment!!
        // Builds every row from the adapter with no recycled view, so rows can be read without the
        // list being laid out.
        fun names() = shown().requireView().findViewById<StudiesListView>(R.id.studies_list).let { list ->
            (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        }
        fun titles() = names().map { it.findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("RSI(14)"), titles())

        // Invokes the toolbar menu item by its id rather than clicking a view; after idling, the
        // add screen must be on top.
        shown().requireView().findViewById<Toolbar>(R.id.studies_list_toolbar).menu.performIdentifierAction(306, 0)
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is StudiesListAddFragment)

        // The add screen fills from the server, and its results arrive only through posted
        // callbacks, which waitFor runs by idling the looper.
        waitFor("the server's studies") { titles().isNotEmpty() }
        // If no row carries this title, indexOf gives -1 and the lookup throws.
        names()[titles().indexOf("MACD(12,26,9)")].findViewById<CheckBox>(R.id.studyCheck).performClick()
        // Closing the add screen returns to the list; the idle runs that navigation.
        shown().requireView().findViewById<View>(R.id.closeButton).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(shown() is StudiesListFragment)
        // The picked study comes after the study the chart already had, both on screen and in the
        // presenter's collection.
        assertEquals(listOf("RSI(14)", "MACD(12,26,9)"), titles())
        assertEquals(listOf("RSI(14)", "MACD(12,26,9)"),
            presenter.chartParams.studyCollection.items.map { it.description.fullName })
    }
}
