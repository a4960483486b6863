package com.fenvetro.aurora.mobile.android.repos

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.HistoryApi
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.PositionsApi
import app.core.ResultCallback3
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.history.HistoryRepo
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The server-backed repositories through the app's PipeFactory, connected to the server the
 * settings select (the stand-in server, added as a custom environment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerReposTest {
    @get:Rule val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var server: StubServer
    private lateinit var pipes: PipeConnectionManager

    private fun store(name: String) =
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    @Before
    fun setUp() {
        server = StubServer.start(0)
        val envs = EnvInteractor(accountId = 1, defaultApi = ApiTypeRegistry.SCHEMA_VERSION,
            repo = EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        runBlocking { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("resolved_sockets")), object : ResultCallback3 {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
    }

    @After
    fun tearDown() {
        pipes.disconnect(true)
        server.close()
        scope.cancel()
    }

    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    private fun login(password: String = "demo") = await {
        LoginRepo(AuthApi(pipes)).credentials("demo", password).execute(pipes.getListener().toFlow().first())
    }

    private fun issue(template: PricedOrderTemplateTO): String = await {
        template.operation = OrderOperationEnum.BUY
        template.quantity = Decimal.fromDouble(1000.0)
        val parameters = OrderEditorParametersTO().apply {
            symbol = "EUR/USD"
            accountKey = AccountKeyTO(1, "DEMO-USD")
            expiration = OrderExpirationEnum.GTC
        }
        val request = OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) }
        OrdersApi(pipes).editor().awaitResponse(request).issueDetails.issuedOrderId
    }

    @Test
    fun loginReadsTheSessionFromThePermissions() {
        val result = login()
        assertEquals("demo", result.userName)
        assertEquals(1, result.selectedAccountId)
    }

    @Test
    fun refusedLoginIsAnApiExceptionWithTheServersCode() {
        val error = runCatching { login("wrong") }.exceptionOrNull()
        assertTrue(error.toString(), error is ApiException)
        assertEquals("error_invalid_credentials", (error as ApiException).errorCode)
    }

    @Test
    fun issuedOrderShowsAsPosition() {
        login()
        issue(MarketOrderTemplateTO())
        val positions = await { PositionsRepo(PositionsApi(pipes)).positions.first { it.isNotEmpty() } }
        assertEquals("EUR/USD", positions.single().instrument.symbol)
    }

    @Test
    fun cancelledOrderLeavesTheOrdersFlow() {
        login()
        val id = issue(LimitOrderTemplateTO().apply { price = Decimal.fromDouble(1.0) })
        val repo = OrdersRepo(OrdersApi(pipes))
        val order = await { repo.singleOrders().first { orders -> orders.any { it.id == id } }.single { it.id == id } }
        await { repo.cancelGroup(SingleOrderData(order)) }
        await { repo.groups().first { groups -> groups.none { group -> group.orders.any { it.id == id } } } }
    }

    @Test
    fun orderHistoryForAPeriod() {
        login()
        issue(MarketOrderTemplateTO())
        val repo = HistoryRepo(HistoryApi(pipes))
        val today = LocalDate.now()
        val history = await { repo.ordersFlow(flowOf(HistoryPeriod(today, today))).first { it.isNotEmpty() } }
        assertEquals("EUR/USD", history.first().instrument.symbol)
        val yesterday = today.minusDays(1)
        assertTrue(await { repo.ordersFlow(flowOf(HistoryPeriod(yesterday, yesterday))).first() }.isEmpty())
    }
}
