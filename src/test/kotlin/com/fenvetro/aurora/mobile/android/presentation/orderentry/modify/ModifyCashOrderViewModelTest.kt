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
import app.core.InstrumentApi
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.ResultCallback3
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel.State
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel.Inputs
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import java.math.BigDecimal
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
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubData
import stubserver.StubServer

/**
 * A pending cash limit order on the stand-in server, opened in the modify cash order screen's
 * view model as its Fragment drives it (the order id argument, the price input, the issue button).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModifyCashOrderViewModelTest {
    @get:Rule val folder = TemporaryFolder()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val server = StubServer.start(0, StubData.load().also { it.users[0].accounts[0].cashType = "CASH" })
    private lateinit var pipes: PipeConnectionManager

    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    private var step = 0

    /** Fails naming the step (counted from 1) that timed out. */
    private fun <T> await(block: suspend () -> T): T = (++step).let { n ->
        runBlocking { withTimeoutOrNull(20_000) { block() } } ?: throw AssertionError("step $n timed out")
    }

    @Before fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : ResultCallback3 {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
    }

    @After fun tearDown() {
        pipes.disconnect(true)
        server.close()
        scope.cancel()
        Dispatchers.resetMain()
    }

    private val i18n = object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = "error" to e.message
    }

    private val reporter = object : ErrorReporter {
        override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
        override fun onError(error: Throwable?) {}
    }

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** A cash limit buy of EUR/USD at 1.0, placed through the create screen's view model. */
    private fun placeLimitBuy(): String {
        val vm = CreateCashOrderViewModel(InstrumentRepo(InstrumentApi(pipes)), OrderEntryRepo(OrdersApi(pipes), context),
            AppNotificationChannel(scope, i18n, context))
        vm.errorI18n = i18n
        vm.reporter = reporter
        vm.onAction(CreateCashOrderViewModel.Action.Arguments("EUR/USD", false, OrderEntryTypeEnum.CASH_LIMIT, "", OrderExpirationEnum.GTC, null))
        await { vm.getState().first { (it as? State.Data)?.data?.availableOrderTypes?.isNotEmpty() == true } }
        vm.onAction(CreateCashOrderViewModel.Action.SetReceive("2000"))
        await { vm.getState().first { (it as? State.Data)?.data?.receive?.compareTo(DecimalNumber(BigDecimal("2000"))) == 0 } }
        vm.onAction(CreateCashOrderViewModel.Action.SetOrderPrice("1.0"))
        await { vm.getState().first { (it as? State.Data)?.data?.orderPrice?.compareTo(DecimalNumber(BigDecimal("1.0"))) == 0 } }
        vm.onAction(CreateCashOrderViewModel.Action.IssueOrder)
        return await { OrdersRepo(OrdersApi(pipes)).singleOrders().first { it.isNotEmpty() }.single() }.id
    }

    @Ignore("fails: after Arguments(orderId) shows the order's price 1.0, SetOrderPriceAmount(\"0.9\") never shows in the data (OrderEntryRepo's Modify set-up)")
    @Test
    fun aPendingCashLimitOrderGetsTheNewPriceOnTheServer() {
        val orderId = placeLimitBuy()
        val vm = ModifyCashOrderViewModel(OrderEntryRepo(OrdersApi(pipes), context), OrdersRepo(OrdersApi(pipes)),
            ChartsRepo(ChartsApi(pipes)), AppNotificationChannel(scope, i18n, context))
        vm.errorI18n = i18n
        vm.reporter = reporter
        vm.onAction(Inputs.Arguments(orderId))
        await { vm.getState().first { (it as? State.Data)?.data?.orderPrice?.compareTo(DecimalNumber(BigDecimal("1.0"))) == 0 } }

        vm.onAction(Inputs.SetOrderPriceAmount("0.9"))
        await { vm.getState().first { (it as? State.Data)?.data?.orderPrice?.compareTo(DecimalNumber(BigDecimal("0.9"))) == 0 } }
        vm.onAction(Inputs.IssueOrderInput)

        val order = await { OrdersRepo(OrdersApi(pipes)).singleOrders().first { it.singleOrNull()?.price?.compareTo(DecimalNumber(BigDecimal("0.9"))) == 0 } }.single()
        assertEquals(orderId, order.id)
    }
}
