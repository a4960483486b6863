/*
 * Runs the portfolio view models (positions, net positions, orders and the portfolio list
 * switcher) against a StubServer with its default data, after setUp has connected and logged in.
 * Orders are placed directly through the order editor API by issue, and each view model gets a
 * CurrentAccountInteractor already moved to account 1 by onPostLogin. Tests wait on the view
 * model's Data state with awaitData and use the click-then-confirm pair of actions. Each then
 * waits until the list empties or the dialog state clears.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AccountsApi
import app.core.AnalyticsTracker
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.DataStoreProvider
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.ErrorReporter
import app.core.HandshakeSettings
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.PositionsApi
import app.core.Reporter
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The portfolio's orders and positions lists against the stand-in server, after login. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PortfolioListsTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * Uses IO threads under a SupervisorJob, so one failed child does not cancel the rest; it is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Started with its default data; JUnit 4 builds a new instance, and so a new server, per test.
     */
    private val server = StubServer.start(0)
    private lateinit var pipes: PipeConnectionManager
    /**
     * A getter, so every read fetches the context anew.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val i18n = object : ErrorI18n {
        // Any error becomes its message, or an empty string when it is null, with no detail.
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }
    private val reporter = object : ErrorReporter {
        override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
        override fun onError(error: Throwable?) {}
    }

    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }
    /**
     * Each view model gets its own channel on the shared scope.
     */
    private fun notifier() = AppNotificationChannel(scope, i18n, context)

    @Before fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, context, store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        // Logs in once the first listener value arrives.
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
    }

    @After fun tearDown() {
        pipes.disconnect(true)
        server.close()
        scope.cancel()
        Dispatchers.resetMain()
    }

    /**
     * Fills in the given template in place as a buy of 1000 on EUR/USD, GTC, for account key (1,
     * "DEMO-USD"). It sends it through the order editor with an empty context and waits up to 20 s
     * for the reply.
     */
    private fun issue(template: PricedOrderTemplateTO) = await {
        template.operation = OrderOperationEnum.BUY
        template.quantity = Decimal.fromDouble(1000.0)
        val parameters = OrderEditorParametersTO().apply { symbol = "EUR/USD"; accountKey = AccountKeyTO(1, "DEMO-USD"); expiration = OrderExpirationEnum.GTC }
        OrdersApi(pipes).editor().awaitResponse(OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) })
    }

    private fun currentAccount(): CurrentAccountInteractor {
        // The holder builds each preference store by name in the temporary folder, with whatever
        // migrations it is given; the user is fixed as "demo" and no migrations are supplied.
        val holder = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations -> PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") } },
            currentUserIdentifier = { MutableStateFlow("demo") },
            migrationsProvider = { emptyList() },
        )
        // onPostLogin(1) is awaited before returning, so the current account is set before any
        // view model is built; id 1 matches the account key used in issue.
        return CurrentAccountInteractor(reporter, CurrentAccountRepoImpl(holder), AccountsRepo(scope, holder, AccountsApi(pipes)), {})
            .also { await { it.onPostLogin(1) } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <D : ScreenViewModel.DataState> ScreenViewModel<D>.awaitData(check: (D) -> Boolean): D = runBlocking {
        // withTimeoutOrNull yields null on timeout, and the AssertionError then carries the last
        // state, showing where the screen stopped; the cast is unchecked because the type argument
        // is erased.
        withTimeoutOrNull(20_000) {
            (getState().first { it is ScreenViewModel.State.Data<*> && check((it as ScreenViewModel.State.Data<D>).data) } as ScreenViewModel.State.Data<D>).data
        } ?: throw AssertionError("state: ${getState().value}")
    }

    /**
     * Sets the reporter and errorI18n fields, then returns the same view model so it can follow
     * the constructor.
     */
    private fun <V : ScreenViewModel<*>> V.wired() = apply { reporter = this@PortfolioListsTest.reporter; errorI18n = i18n }

    @Test fun positionsListShowsAnOpenPositionAndClosesIt() {
        // A market buy, which the next step must find as an open position.
        issue(MarketOrderTemplateTO())
        val vm = PositionsViewModel(PositionsRepo(PositionsApi(pipes)), currentAccount(), notifier(), AnalyticsTracker()).wired()
        // single() also fails if more than one position appears.
        val position = vm.awaitData { it.positions.isNotEmpty() }.positions.single()
        assertEquals("EUR/USD", position.instrument.symbol)
        vm.onAction(PositionsViewModel.Input.OnPositionCloseClick(position))
        // Close goes through two actions: the click, then its confirmation.
        vm.onAction(PositionsViewModel.Input.OnPositionCloseConfirmClick(position))
        // After the position is gone, no position is left pending for closing.
        assertEquals(null, vm.awaitData { it.positions.isEmpty() }.closePosition)
    }

    @Test fun netPositionsCloseAllClosesEveryPositionOfTheAccount() {
        issue(MarketOrderTemplateTO())
        val vm = NetPositionsViewModel(PositionsRepo(PositionsApi(pipes)), currentAccount(), notifier(), AnalyticsTracker()).wired()
        // Net positions carry the symbol directly rather than through an instrument.
        assertEquals("EUR/USD", vm.awaitData { it.positions.isNotEmpty() }.positions.single().symbol)
        vm.onAction(NetPositionsViewModel.Input.OnCloseAllPositionsClick)
        vm.onAction(NetPositionsViewModel.Input.OnCloseAllPositionsConfirm)
        // Every position of the account must disappear after the confirm.
        vm.awaitData { it.positions.isEmpty() }
    }

    @Test fun ordersListCancelsAWorkingOrder() {
        // A limit buy at 1.0, which the test expects to stay working so it can be cancelled.
        issue(LimitOrderTemplateTO().apply { price = Decimal.fromDouble(1.0) })
        val vm = OrdersViewModel(OrdersRepo(OrdersApi(pipes)), notifier(), AnalyticsTracker()).wired()
        val group = vm.awaitData { it.groups.isNotEmpty() }.groups.single()
        vm.onAction(OrdersViewModel.Input.OnOrderCancelClick(group))
        // The click only stores the group as the pending cancellation.
        assertEquals(group, vm.awaitData { it.cancellation != null }.cancellation)
        vm.onAction(OrdersViewModel.Input.OnOrderCancelConfirm(group))
        // Confirming must both remove the order and clear the pending cancellation.
        vm.awaitData { it.groups.isEmpty() && it.cancellation == null }
    }

    @Test fun refreshSwitchesTheSelectedListToTheOtherDisplayMode() {
        // Uses its own "portfolio" preferences file, new for each test.
        val repo = PortfolioRepo(store("portfolio"))
        val vm = PortfolioViewModel(repo, currentAccount(), AnalyticsTracker()).wired()
        // The first Data state must show the selected list in SINGLE mode.
        assertEquals(PortfolioRepo.ListDisplayMode.SINGLE, vm.awaitData { true }.selectedItem.mode)
        // Refresh must change the mode, so the orders list shows NET.
        vm.onAction(PortfolioViewModel.Input.Refresh)
        // the mode shown is read back from the stored preference
        vm.awaitData { it.orders.mode == PortfolioRepo.ListDisplayMode.NET }
    }
}
