/*
 * Drives the modify cash order view model against a StubServer whose first account is a cash
 * account, over a pipe connection opened and logged in by setUp. Each test first places a working
 * limit order through OrderEntryRepo. It then opens the view model on that order's id, sends
 * Inputs, and waits on its Data state. One test also reads the changed order back from the server.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ChartsApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.ErrorReporter
import app.core.HandshakeSettings
import app.core.OrderEntryData
import app.core.OrderEntryRequest
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.Reporter
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel.State
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel.Inputs
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import java.math.BigDecimal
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
 * A working cash limit order modified through the modify cash order screen's view model (its
 * Fragment's "orderId" argument, then the user's price and the send button), against the
 * stand-in server, on a cash account.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModifyCashOrderViewModelTest {
    /**
     * JUnit 4 gives each test a fresh folder.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * Uses IO threads under a SupervisorJob; tearDown cancels it after the server is closed.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * A new server per test instance, so each test sees only the order it places.
     */
    private val server = StubServer.start(0, StubData.load().also { it.users[0].accounts[0].cashType = "CASH" })
    private lateinit var pipes: PipeConnectionManager

    /**
     * One preferences file per name inside the temporary folder.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    /**
     * Fails the test with a timeout after 20 s instead of blocking forever.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    /**
     * Builds the decimals compared against in every check below.
     */
    private fun decimal(text: String) = DecimalNumber(BigDecimal(text))

    @Before fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // Each task handed to the builder runs immediately on the calling thread.
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        // Login needs the first listener value, so it runs only after connect.
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
    }

    @After fun tearDown() {
        // Same reverse order as setup: connection, server, scope, then Main.
        pipes.disconnect(true)
        server.close()
        scope.cancel()
        Dispatchers.resetMain()
    }

    private val i18n = object : ErrorI18n {
        // The title is always "error"; the detail is the exception's message.
        override fun mapError(e: Throwable, attributes: Map<String, String>) = "error" to e.message
    }

    /** A cash limit buy of 2000 EUR/USD at 1.0 (far below the market, so it keeps working). */
    private fun placeLimitBuy(): OrderData {
        // Places the order through the repo directly, not through a view model.
        val repo = OrderEntryRepo(OrdersApi(pipes), ApplicationProvider.getApplicationContext())
        val inputs = MutableStateFlow<OrderEntryInputs>(OrderEntryInputs.Initial())
        val shown = MutableStateFlow<OrderEntryData?>(null)
        val job = scope.launch {
            // Only the data half of the returned pair is collected; events are not watched here.
            repo.cashOrderEntryData(OrderEntryRequest.Create("EUR/USD", false, OrderData.Type.LIMIT), inputs).first.collect { shown.value = it }
        }
        await { shown.first { it != null } }
        // Because a StateFlow keeps only its newest value, each input waits until the data shows
        // it before the next is set.
        inputs.value = OrderEntryInputs.SetReceive(decimal("2000"))
        await { shown.first { it?.receive?.compareTo(decimal("2000")) == 0 } }
        inputs.value = OrderEntryInputs.SetOrderPrice(decimal("1.0"))
        await { shown.first { it?.orderPrice?.compareTo(decimal("1.0")) == 0 } }
        // After IssueOrder the result is read from the orders list, not from the entry data.
        inputs.value = OrderEntryInputs.IssueOrder()
        val order = await { OrdersRepo(OrdersApi(pipes)).singleOrders().first { it.isNotEmpty() }.single() }
        // Collection stops once the order exists, so the placing flow does not keep running beside
        // the view model.
        job.cancel()
        return order
    }

    /** The screen's view model as the component builds it, opened on [order] as the Fragment does. */
    private fun open(order: OrderData): ModifyCashOrderViewModel {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The view model also takes an OrdersRepo and a ChartsRepo on the same pipes.
        val vm = ModifyCashOrderViewModel(OrderEntryRepo(OrdersApi(pipes), context), OrdersRepo(OrdersApi(pipes)),
            ChartsRepo(ChartsApi(pipes)), AppNotificationChannel(scope, i18n, context))
        vm.errorI18n = i18n
        vm.reporter = object : ErrorReporter {
            override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
            override fun onError(error: Throwable?) {}
        }
        // Does not wait for loading; callers wait with shows.
        vm.onAction(Inputs.Arguments(order.id))
        return vm
    }

    /**
     * Blocks until a Data state meets shown, or fails after 20 s.
     */
    private fun ModifyCashOrderViewModel.shows(shown: (ModifyCashOrderViewModel.Data) -> Boolean) =
        await { getState().first { state -> (state as? State.Data)?.data?.let(shown) == true } }

    @Test
    fun aNewPriceEnteredOnTheModifyScreenChangesTheWorkingOrderOnTheServer() {
        val order = placeLimitBuy()
        val vm = open(order)
        // The loaded order must show as LIMIT at its placed price of 1.0 before it is edited.
        vm.shows { it.orderType == OrderData.Type.LIMIT && it.orderPrice.compareTo(decimal("1.0")) == 0 }

        // Prices arrive as text, as typed on the screen.
        vm.onAction(Inputs.SetOrderPriceAmount("1.05"))
        vm.shows { it.orderPrice.compareTo(decimal("1.05")) == 0 }
        vm.onAction(Inputs.IssueOrderInput)

        // Waits for any change from 1.0 rather than for 1.05, so a wrong price fails on the
        // assertion below instead of timing out.
        val modified = await { OrdersRepo(OrdersApi(pipes)).order(order.id).first { it.price.compareTo(decimal("1.0")) != 0 } }
        assertEquals(0, modified.price.compareTo(decimal("1.05")))
    }

    @Test
    fun fieldsChangedAtOnceAsTheScreenOpensAreAllApplied() {
        val vm = open(placeLimitBuy())
        // Both inputs are sent right after opening without waiting between them; the check needs
        // both, so neither may overwrite the other.
        vm.onAction(Inputs.SetOrderPriceAmount("1.05"))
        vm.onAction(Inputs.SetReceiveAmount("3000"))

        vm.shows { it.orderPrice.compareTo(decimal("1.05")) == 0 && it.receive.compareTo(decimal("3000")) == 0 }
    }

    @Test
    fun aPriceWithMoreDecimalsThanTheInstrumentIsCutToItsPrecision() {
        val vm = open(placeLimitBuy())
        vm.shows { it.orderPrice.compareTo(decimal("1.0")) == 0 }

        // Seven decimals are entered.
        vm.onAction(Inputs.SetOrderPriceAmount("1.0512345"))

        // 1.0512345 must show as 1.05123, five decimals; the sixth digit is 4, so cutting and
        // rounding give the same result here.
        vm.shows { it.orderPrice.compareTo(decimal("1.05123")) == 0 }
    }
}
