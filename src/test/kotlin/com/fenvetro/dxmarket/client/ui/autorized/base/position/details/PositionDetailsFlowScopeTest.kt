/*
 * Tests PositionDetailsFlowScope against a StubServer whose data has tickMillis set to 3,600,000.
 * Each test opens a market position directly in the server's market, signs in, and builds the flow
 * with a coordinator that records which screens it opens. The first drives the details and close
 * screens and expects the position to be gone and the flow closed. The second wraps the close
 * editor so its start returns only after the first initialized answer. It checks that a
 * ClosePositionPresenter built over it still reaches Content. App and Host come from
 * PositionScreensTest, and app.pipes is set by login.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ClosePositionEditor
import app.core.FeedKey
import app.core.InstrumentModel
import app.core.NoOpTradingEventListener
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.ClosePositionPresenter
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseContract
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.ConfigKeys
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.HasClientModel
import app.core.HasContext
import app.core.PipeConnectionManager
import app.core.PositionsRepository
import app.core.Reporter
import app.core.ServiceModule
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment
import com.fenvetro.dxmarket.client.ui.position.PositionScreensTest
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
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
import stubserver.StubData
import stubserver.StubServer

/** The position details flow's scope as its coordinator builds it: a position closed through its close screen on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PositionScreensTest.App::class)
class PositionDetailsFlowScopeTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * The DataStores run here, and close() cancels it after the connection and server are shut.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val app get() = ApplicationProvider.getApplicationContext<PositionScreensTest.App>()
    /**
     * Port 0 lets the system choose the port, and login builds the environment address from
     * server.port().
     */
    private val server = StubServer.start(0, StubData.load().apply { tickMillis = 3_600_000 })

    @After fun close() {
        app.pipes.disconnect(true); server.close(); scope.cancel()
    }

    /**
     * Drains the main looper between checks so posted answers are handled. It fails after 10,000
     * ms, about 500 passes of 20 ms.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Signs in as demo; server answers then come to the main thread, as the screens expect. */
    private fun login() {
        // Each store gets its own file in the temporary folder.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // Captured by the executor below, so changing it later switches how the already built
        // client delivers answers.
        var onMain = false
        val main = Handler(Looper.getMainLooper())
        runBlocking { withTimeout(10_000) { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) } }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // Answers run inline while onMain is false, because sign-in blocks the main looper's
        // thread in runBlocking and posted answers could not run. After that, they are posted to
        // the main looper.
        app.pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        app.pipes.connect(false)
        // The sign-in runs on the first listener the connection's listener flow emits.
        runBlocking { withTimeout(10_000) { LoginRepo(AuthApi(app.pipes)).credentials("demo", "demo").execute(app.pipes.getListener().toFlow().first()) } }
        onMain = true
        // The feeds the app keeps subscribed once signed in.
        app.pipes.getConnection().getFeed(ConfigKeys.ACCOUNTS).updateRequest(AccountsRequestTO())
        // The positions feed is what the details screen waits for before its button acts.
        app.pipes.getConnection().getFeed(ConfigKeys.POSITIONS).updateRequest(PositionsRequestTO.INSTANCE)
    }

    /** The flow scope of demo's position [code], as NavigationFragmentFactory builds it; the coordinator's screens noted in [opened]. */
    private fun flow(code: String, opened: MutableList<String>): PositionDetailsFlowScope {
        // Records "close" when the close screen is opened and "closed" when the flow closes. The
        // other navigation calls are ignored.
        val coordinator = object : PositionDetailsFlowCoordinator {
            override fun close() { opened += "closed" }
            override fun openPositionCloseBy(accountId: Int, positionCode: String, symbol: String) {}
            override fun openPositionClose() { opened += "close" }
            override fun openPositionCloseTypeDialog() {}
            override fun openModifyPosition() {}
        }
        // The InitialData NavigationFragmentFactory hands over: the client, the context and the component's quote service.
        return PositionDetailsFlowScope(PositionDetailsFlowScope.InitialData(
            object : HasClientModel { override fun clientModel() = app.pipes },
            object : HasContext { override val context get() = app },
            PositionsRepository(app.pipes.getConnection(), ServiceModule().provide(app.pipes)),
            AppConfigRepo(PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("config.preferences_pb") }, app)
        ), 1, code, "EUR/USD", app.resources, coordinator)
    }

    @Test fun aPositionClosedThroughTheCloseScreenIsGoneFromTheServer() {
        val account = server.market.accounts.getValue(1)
        // The position is opened in the server's market before sign-in, and its positionCode
        // identifies it to the flow.
        val code = server.market.place(account, server.market.instruments.getValue("EUR/USD"), true, 3000.0, OrderTypeEnum.MARKET, 0.0, null, 0).positionCode
        login()
        val opened = mutableListOf<String>()
        val flow = flow(code, opened)
        val activity = Robolectric.buildActivity(PositionScreensTest.Host::class.java).setup().get()

        // The details screen's close button opens the close screen for this position.
        val details = PositionDetailsFragment(flow.positionDetailsExchange) {}
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        val primary = details.requireView().findViewById<View>(R.id.primaryButton)
        // The button acts once the position has come from the server's feed.
        waitFor { primary.performClick(); opened.isNotEmpty() }
        assertEquals(listOf("close"), opened)

        val closeScreen = PositionCloseFragment(flow.positionCloseExchange) {}
        // replace swaps the details screen out, and the close screen is bound to the same flow's
        // close exchange.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, closeScreen).commitNow()
        val view = closeScreen.requireView()
        // The margin input's value field holds the size to close.
        val size = view.findViewById<FrameEditTextWithInfo>(R.id.marginInput).value
        // The size to close starts at the position's size; the form shows once the editor is ready.
        waitFor { size.text.toString() == "3000" && view.findViewById<View>(R.id.contentLayout).visibility == View.VISIBLE }
        // The size is left at its start value of 3000, so pressing close asks for the whole
        // position.
        view.findViewById<View>(R.id.closeButton).performClick()

        // The account is left with no positions once the server has handled the close.
        waitFor { server.market.positions(account).isEmpty() }
        // The server's answer ends the close screen's part of the flow.
        waitFor { opened == listOf("close", "closed") }
    }

    /** The close form fills even when the editor's first answer is in before the form's sources listen (a busy main thread). */
    @Test fun theCloseFormHearsAnAnswerThatCameAsTheEditorStarted() {
        val code = server.market.place(server.market.accounts.getValue(1), server.market.instruments.getValue("EUR/USD"), true, 3000.0, OrderTypeEnum.MARKET, 0.0, null, 0).positionCode
        login()
        val flow = flow(code, mutableListOf())
        var position: PositionData? = null
        // The flow's position arrives through this subscription and is needed to open the close.
        flow.presentPosition.subscribe { position = it.get() }
        waitFor { position != null }
        // The flow opens the close for the loaded position before its close editor is read.
        flow.openPositionClose(position!!)
        val editor = flow.closePositionViewModel
        var answered = false
        // The listener marks the editor's first initialized answer.
        editor.addListener(object : NoOpTradingEventListener() { override fun onInitialized(model: InstrumentModel) { answered = true } })
        // Every ClosePositionEditor member is delegated to the real editor except start. start
        // drains the main looper until the first answer is in, so its caller gets control back
        // only afterwards.
        val held = object : ClosePositionEditor by editor { // the main thread kept busy after the start until the first answer is in
            override fun start() { editor.start(); waitFor { answered } }
        }
        // The close presenter as the flow scope builds it, over the held editor.
        val states = mutableListOf<PositionCloseContract.ExchangeState>()
        // Built with the held editor, the EUR/USD chart details feed, and the flow's position feed
        // and account. Every state it emits is recorded.
        ClosePositionPresenter(held, app.resources, app, flow.client().getFeed(FeedKey(SymbolDetailProvider.instance, "chart_details_EUR/USD")),
            flow.positionFromFeed, flow.account, "EUR/USD") {}.state.subscribe { states += it }
        // Passes once any Content state appears, which needs the early answer to reach the
        // presenter.
        waitFor { states.any { it is PositionCloseContract.ExchangeState.Content } }
    }
}
