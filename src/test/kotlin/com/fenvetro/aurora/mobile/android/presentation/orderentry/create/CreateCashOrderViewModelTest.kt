/*
 * Drives cash order creation end to end over a live pipe connection to a StubServer whose first
 * user's first account has its cash type set to CASH. setUp stores an environment pointing at the
 * server's port, connects the PipeConnectionManager and logs in, and every test builds its view
 * model or repo on those pipes. The view model tests send Actions and wait on its State flow for a
 * Data state that satisfies a predicate. The repo test feeds a MutableStateFlow of inputs and
 * catches the Failed event. tearDown releases everything in reverse: connection, server, scope,
 * Main dispatcher.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.ErrorReporter
import app.core.HandshakeSettings
import app.core.InstrumentApi
import app.core.OrderEntryData
import app.core.OrderEntryRequest
import app.core.OrderEntryState
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.Reporter
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel.State
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel.Action
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import java.math.BigDecimal
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubData
import stubserver.StubServer

/**
 * A cash order entered in the create cash order screen's view model (its Fragment's arguments,
 * then the user's inputs and the issue button) and in its OrderEntryRepo, against the stand-in
 * server, on a cash account.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateCashOrderViewModelTest {
    /**
     * Holds the DataStore files; JUnit gives each test a new empty folder.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; the scope is
     * cancelled in tearDown, which stops DataStore and channel work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * JUnit 4 makes a new instance per test, so each test gets its own server and data; port 0 is
     * passed, and the real port is read back with server.port().
     */
    private val server = StubServer.start(0, StubData.load().also { it.users[0].accounts[0].cashType = "CASH" })
    /**
     * Set in setUp; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pipes: PipeConnectionManager

    /**
     * Each name gets its own file in the temporary folder, bound to the shared scope.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    /**
     * Blocks the test thread on a suspending call; after 20 s withTimeout throws
     * TimeoutCancellationException and the test fails.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    @Before fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        // The environment's address is the loopback host with the server's actual port.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // The lambda runs each task it is handed at once, on the calling thread.
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        // Must follow connect: it waits for the first value from the connection listener, then
        // runs the login with it.
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
    }

    @After fun tearDown() {
        // The connection is dropped before the server closes, then the scope goes, and Main is
        // reset last.
        pipes.disconnect(true)
        server.close()
        scope.cancel()
        Dispatchers.resetMain()
    }

    /**
     * Every error maps to the title "error" with the exception's message as detail.
     */
    private val i18n = object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = "error" to e.message
    }

    /** The screen's view model as the component builds it, opened on a cash limit buy of EUR/USD (at [price], of [size], as the route may preset them). */
    private fun openLimitBuy(price: String = "", size: String? = null): CreateCashOrderViewModel {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The view model takes the instrument repo, the order entry repo and a notification
        // channel on the test scope.
        val vm = CreateCashOrderViewModel(InstrumentRepo(InstrumentApi(pipes)), OrderEntryRepo(OrdersApi(pipes), context),
            AppNotificationChannel(scope, i18n, context))
        // These are settable fields rather than constructor arguments, so they are assigned before
        // the first action.
        vm.errorI18n = i18n
        vm.reporter = object : ErrorReporter {
            override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
            override fun onError(error: Throwable?) {}
        }
        // Opens a non-quick (false) GTC cash limit order on EUR/USD, with the price and size the
        // caller presets.
        vm.onAction(Action.Arguments("EUR/USD", false, OrderEntryTypeEnum.CASH_LIMIT, price, OrderExpirationEnum.GTC, size))
        // A non-empty availableOrderTypes marks the form as loaded; states that are not Data fail
        // the safe cast and are skipped.
        await { vm.getState().first { (it as? State.Data)?.data?.availableOrderTypes?.isNotEmpty() == true } }
        return vm
    }

    /**
     * Sends one action, then blocks until a Data state satisfies shown; a value that is never
     * reached fails after the 20 s timeout.
     */
    private fun CreateCashOrderViewModel.enter(action: Action, shown: (CreateCashOrderViewModel.Data) -> Boolean) {
        onAction(action)
        await { getState().first { state -> (state as? State.Data)?.data?.let(shown) == true } }
    }

    @Test
    fun aCashLimitBuyIsIssuedToTheServerAndShowsInTheOrders() {
        val vm = openLimitBuy()
        // Values are compared with compareTo == 0, so only the numeric value has to match.
        vm.enter(Action.SetReceive("2000")) { it.receive.compareTo(DecimalNumber(BigDecimal("2000"))) == 0 }
        vm.enter(Action.SetOrderPrice("1.0")) { it.orderPrice.compareTo(DecimalNumber(BigDecimal("1.0"))) == 0 }
        // Nothing waits on the view model here; the result is read from the server's orders
        // instead.
        vm.onAction(Action.IssueOrder)

        // A separate OrdersRepo on the same pipes; single() also fails if more than one order
        // appeared.
        val order = await { OrdersRepo(OrdersApi(pipes)).singleOrders().first { it.isNotEmpty() }.single() }
        assertEquals("EUR/USD", order.instrument.symbol)
        assertEquals(OrderData.Type.LIMIT, order.type)
        assertEquals(0, order.price.compareTo(DecimalNumber(BigDecimal("1.0"))))
    }

    @Test
    fun aLimitBuyOpenedWithAPriceAndASizeShowsBoth() {
        // Price and size come only from the opening arguments, with no Set actions sent.
        val vm = openLimitBuy(price = "1.05", size = "2000")

        // Both fields are checked in one predicate, so a single Data state must show them
        // together.
        await { vm.getState().first { state -> (state as? State.Data)?.data?.let {
            it.orderPrice.compareTo(DecimalNumber(BigDecimal("1.05"))) == 0 && it.receive.compareTo(DecimalNumber(BigDecimal("2000"))) == 0
        } == true } }
    }

    @Test
    fun aCashOrderBelowTheInstrumentsMinimumSizeIsRefusedWithTheServersError() {
        val repo = OrderEntryRepo(OrdersApi(pipes), ApplicationProvider.getApplicationContext())
        // Starts at Initial; the repo reads user steps from this flow.
        val inputs = MutableStateFlow<OrderEntryInputs>(OrderEntryInputs.Initial())
        val shown = MutableStateFlow<OrderEntryData?>(null)
        // Completed by the first Failed event; later complete calls have no effect.
        val refused = CompletableDeferred<OrderEntryState.Failed>()
        scope.launch {
            // MARKET type on EUR/USD; the call returns the data flow and the event flow as a pair.
            val (data, events) = repo.cashOrderEntryData(OrderEntryRequest.Create("EUR/USD", false, OrderData.Type.MARKET), inputs)
            // Events go to a child coroutine because data.collect never returns while the repo
            // keeps emitting.
            launch { events.collect { if (it is OrderEntryState.Failed) refused.complete(it) } }
            data.collect { shown.value = it }
        }
        await { shown.first { it != null } }
        // A MutableStateFlow keeps only its latest value, so each input is confirmed in the shown
        // data before the next is set; otherwise SetReceive could be replaced by IssueOrder
        // unseen.
        inputs.value = OrderEntryInputs.SetReceive(DecimalNumber(BigDecimal("10")))
        await { shown.first { it?.receive?.compareTo(DecimalNumber(BigDecimal("10"))) == 0 } }
        inputs.value = OrderEntryInputs.IssueOrder()

        // A receive of 10, which the test name gives as below the minimum, must come back as an
        // ApiException with this code; any other error type fails the cast.
        assertEquals("error_invalid_quantity", (await { refused.await() }.error as ApiException).errorCode)
    }
}
