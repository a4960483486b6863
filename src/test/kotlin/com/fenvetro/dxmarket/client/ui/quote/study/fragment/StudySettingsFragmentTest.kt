/*
 * Runs the study settings screen against a local test server. The client connects over a socket
 * and logs in, the application serves as the presenter's data host over that client, and the
 * screen fills its rows once the server's study list arrives. After sign-in, client callbacks are
 * posted to the main looper, and waitFor idles that looper in a polling loop so they can run. The
 * test clicks the parameter row and checks the range list and a pick. It then clicks the plot row
 * and checks the palette callback and plotIndex. Finally it removes the fragment and checks that
 * its controller has left the presenter's event bus.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import app.core.EventBusImpl
import app.core.HandshakeSettings
import app.core.PipestoneSession
import app.core.ReconnectPolicy
import app.core.SessionSpec
import app.core.SocketEndpoint
import app.core.StudyItem
import app.core.UserStore
import app.core.requestObservable
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.pipes.ConnectionState
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeListSource
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeViewHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A study's settings screen: the server's parameters and plots of the study, the range picker and the palette. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StudySettingsFragmentTest.App::class)
class StudySettingsFragmentTest {

    /** The application as the study screens read it, over the test's client. */
    class App : android.app.Application(), DataHost {
        /**
         * The test sets this after sign-in and before the presenter is built; any getter below
         * that reads it earlier throws, since it is lateinit.
         */
        lateinit var client: ApiClient
        private val store = object : UserStore { override var chartState: String? = null }
        /**
         * Each call builds a new holder whose provider reports Connected both directly and as a
         * one-item observable. Its input is the test's client, read at the time of access.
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

    private val server = StubServer.start(0)
    /**
     * Volatile because the executor lambda below reads it on whatever thread the client calls it
     * from, while the test thread sets it.
     */
    @Volatile private var onMain = false
    private val main = Handler(Looper.getMainLooper())
    /**
     * Until sign-in ends, callbacks run inline on the calling thread. signIn blocks the test
     * thread, which is the one that runs the main looper under Robolectric. If callbacks were
     * posted to that looper during sign-in, nothing would run them and the waits would never end.
     * After onMain is set, callbacks are posted and run only when waitFor idles the looper.
     */
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }, false)

    @After
    fun tearDown() {
        client.stop()
        server.close()
    }

    /**
     * Connects and logs in before returning. The listener adds an item to the queue on each
     * received message, and poll waits up to ten seconds for the first one. The session points at
     * the local server's port, with a policy whose waitBeforeReconnect returns false. blockingLast
     * waits for the login reply, and only then is onMain turned on.
     */
    private fun signIn() {
        val connected = LinkedBlockingQueue<Any>()
        client.addListener(object : ConnectionListener.EmptyConnectionListener() {
            override fun onSend(session: PipestoneSession?, spec: SessionSpec?) {}
            override fun onReceive(session: PipestoneSession?, spec: SessionSpec?) { connected.add(true) }
        })
        val never = object : ReconnectPolicy {
            override fun onStart() {}
            override fun waitBeforeReconnect() = false
            override fun reset() {}
        }
        val api = ApiTypeRegistry.SCHEMA_VERSION
        val connection = ConnectionSpec.Builder(api, ApiTypeRegistry(api, "test")).enableHeartbeat().build()
        client.start { SessionSpec(SocketEndpoint("127.0.0.1", server.port(), 2000, 5000), never, connection) }
        connected.poll(10, TimeUnit.SECONDS)
        client.getAction(LoginProvider.INSTANCE).requestObservable(
            LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, ""))
        ).blockingLast()
        onMain = true
    }

    /**
     * Makes at most 200 tries 50 ms apart, about ten seconds plus idling time. Each try idles the
     * main looper first, so posted client callbacks and UI work run before the condition is
     * checked. On timeout it throws an AssertionError naming what it waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The RSI as the add screen put it on the chart: the server's description. */
    private fun rsi() = StudyItem(StudyDescriptionTO().apply {
        setName("RSI"); setFullName("RSI(14)")
        // One parameter runs from 2 to 50 in steps of 1 with current value 14. The range list
        // below expands it to the 49 values 2 to 50, with 14 selected.
        addParameterRange(StudyParameterRangeTO().apply {
            name = "Period"; from = "2"; till = "50"; step = "1"
            value = StudyParameterTO().apply { name = "Period"; value = "14" }
        })
        addPlot(StudyPlotTO().apply { name = "RSI" })
    })

    @Test
    fun showsTheStudysParametersAndPlotsAndARangePickChangesTheChartsStudy() {
        signIn()
        // The application instance gets the signed-in client before the presenter is created over
        // it.
        val app = ApplicationProvider.getApplicationContext<App>().also { it.client = client }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        // An empty bundle is restored first. The study list is then set directly and study 0
        // selected, so the screen opens on the RSI, as its title check shows.
        val presenter = ChartStudyPresenter(app)
        presenter.restoreState(Bundle())
        presenter.chartParams.settingsHelper.studies = mutableListOf(rsi())
        presenter.selectStudy(0)

        val palettes = mutableListOf<String>()
        val ranges = mutableListOf<String>()
        val fragment = StudySettingsFragment(presenter, { palettes += it }, { ranges += it })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals("RSI(14)", view.findViewById<Toolbar>(R.id.toolbar).title.toString())

        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        // Each call measures and lays out the recycler by hand at 480 by 800 pixels, so its
        // children match the adapter's current data before they are read.
        fun rows(): List<View> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 480, 800)
            return (0 until recycler.childCount).map(recycler::getChildAt)
        }
        fun texts() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }
        waitFor("the server's study list") { texts().isNotEmpty() }
        // The parameter row reads name: value and the plot row shows the plot's name.
        assertEquals(listOf("Period: 14", "RSI"), texts())

        // The parameter opens the range picker over its values, the current one picked.
        rows()[0].performClick()
        assertEquals(listOf("Period"), ranges)
        // A separate RangeListSource over the same presenter shows what the picker would list;
        // blockingFirst takes its first emission.
        val source = RangeListSource(presenter)
        val items = source.items().blockingFirst().map { it as RangeViewHolder.RangeItem }
        assertEquals((2..50).map(Int::toString), items.map { it.range })
        assertEquals("14", items.single { it.selected }.range)

        // A pick changes the chart's study and the screen shows it.
        source.selectItem(items.first { it.range == "20" })
        // The pick is written into the chart study's own parameter range, and the next layout
        // shows Period: 20.
        val own = presenter.chartParams.settingsHelper.studies[0].description.parameterRanges[0] as StudyParameterRangeTO
        assertEquals("20", own.value.value)
        assertEquals(listOf("Period: 20", "RSI"), texts())

        // The plot opens the palette with the plot's index kept as the presenter's plotIndex.
        presenter.plotIndex = 5
        rows()[1].performClick()
        assertEquals(listOf("RSI"), palettes)
        assertEquals(0, presenter.plotIndex)

        // Once the screen is gone, its controller no longer listens to the chart's presenter.
        val controller = fragment.controller
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(controller in (presenter.eventBus as EventBusImpl).listeners)
    }
}
