package app.core

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.model.order.Order
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The open orders use case the Koin order modules register, signed in as the demo user on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OpenOrderGroupsTest {
    @get:Rule val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val server = StubServer.start(0)
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var pipes: PipeConnectionManager

    private fun store(name: String) =
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    @After fun tearDown() {
        stopKoin()
        pipes.disconnect(true)
        server.close()
        scope.cancel()
    }

    @Test fun workingOrdersOfTheAccountComeAsSingleOrders() {
        val market = server.market
        market.place(market.accounts[1], market.instruments["AAPL"], true, 5.0, OrderTypeEnum.LIMIT, 100.0, null, 0)
        val envs = EnvInteractor(accountId = 1, defaultApi = ApiTypeRegistry.SCHEMA_VERSION,
            repo = EnvRepo(Dispatchers.IO, scope, context, store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("resolved_sockets")), object : ResultCallback3 {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
        val platform = module {
            factory { OrdersApi(pipes) }
            factory<CoroutineDispatcher>(named("io")) { Dispatchers.IO }
            single { Mapper(getAll()) }
        }
        val koin = startKoin { modules(platform, NetworkModuleSet().module, OrdersModule().module) }.koin

        val groups = await { koin.get<GetOpenOrderGroupsUseCase>()().first() }

        val order = (groups.single() as SingleOrder).order
        assertEquals("AAPL", order.instrument.symbol)
        assertEquals(Order.Type.LIMIT, order.type)
        assertEquals(Order.Status.WORKING, order.status)
        assertEquals(0, DecimalValue("100").compareTo(order.price))
    }
}
