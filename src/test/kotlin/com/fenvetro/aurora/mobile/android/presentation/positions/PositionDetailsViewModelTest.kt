/*
 * Drives PositionDetailsViewModel end to end against a StubServer through the app's real
 * connection stack. An environment pointing at the server's local port is saved,
 * PipeConnectionManager connects through CachingConnectionSpecProvider, and the demo user logs in.
 * A market BUY of 1000 EUR/USD is then sent through the order editor, and PositionsRepo yields the
 * one resulting position. A fresh view model is opened once with that position's code and once
 * with an unknown code, and the first effect of each is compared. The steps must run in this
 * order, because positions exist only after the login and the order.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.PositionsApi
import app.core.Reporter
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.positions.position_details.PositionDetailsViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.position_details.PositionDetailsViewModel.Effect
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Opening a position's details: the code resolves to the single or net position screen, against the stand-in server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PositionDetailsViewModelTest {
    /**
     * Holds the DataStore files, so every run starts with empty preferences that are removed
     * afterwards.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * Used by the DataStores; the SupervisorJob keeps one failing child from cancelling the
     * others, and tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Started as the test instance is built; its actual port is read back through server.port()
     * when the environment is saved.
     */
    private val server = StubServer.start(0)
    /**
     * Assigned inside the test body and disconnected in tearDown.
     */
    private lateinit var pipes: PipeConnectionManager

    /**
     * Each name gets its own <name>.preferences_pb file in the temporary folder, so the "envs" and
     * "sockets" stores never share a file.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    /**
     * Bridges suspend calls into the blocking JUnit test. withTimeout throws
     * TimeoutCancellationException after 10 000 ms, so a silent server fails the test instead of
     * hanging it.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Disconnects the pipes before the server closes, then stops the DataStore coroutines and
     * restores the Main dispatcher replaced at the start of the test.
     */
    @After fun tearDown() {
        pipes.disconnect(true)
        server.close()
        scope.cancel()
        Dispatchers.resetMain()
    }

    @Test
    fun positionCodeResolvesToItsDetailsScreen() {
        // Any work the view model dispatches to Main now runs at once on the calling thread; this
        // must be set before the view model is built.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Account id 1, the current API schema version, and a repo whose DataStore lives in the
        // temporary folder.
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        // Errors and successes of resolution are both ignored here.
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // The second argument runs each task at once on the thread that hands it over.
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        // Waits for the first authenticator that the connection's listener publishes, then logs in
        // as demo/demo with it; every later server call relies on this session.
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
        // Market BUY of 1000 EUR/USD on account key (1, "DEMO-USD"), good till cancelled, sent
        // through the order editor so that the server opens a position.
        await {
            val template = MarketOrderTemplateTO().apply { operation = OrderOperationEnum.BUY; quantity = Decimal.fromDouble(1000.0) }
            val parameters = OrderEditorParametersTO().apply { symbol = "EUR/USD"; accountKey = AccountKeyTO(1, "DEMO-USD"); expiration = OrderExpirationEnum.GTC }
            OrdersApi(pipes).editor().awaitResponse(OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) })
        }
        val repo = PositionsRepo(PositionsApi(pipes))
        // Skips empty emissions; single() also fails the test unless exactly one position exists.
        val position = await { repo.positions.first { it.isNotEmpty() }.single() }

        // Builds a new view model for every lookup, so one lookup's effect cannot leak into the
        // next; the result is the first effect received after OnPositionSelected.
        fun open(code: String) = PositionDetailsViewModel(repo).let { vm ->
            vm.onAction(PositionDetailsViewModel.Input.OnPositionSelected(code))
            await { vm.receiveAsFlow().first() }
        }
        assertEquals(Effect.SinglePosition(1, position.code, "EUR/USD"), open(position.code))
        // A code that matches no position yields NotFound rather than an error.
        assertEquals(Effect.NotFound, open("no-such-position"))
    }
}
