/*
 * Renders the portfolio navigation graph in an activity whose Hilt entry points are supplied by
 * hand, against a StubServer, and checks what the screen shows for orders placed through the pipe
 * client. signIn, run before each test, adds an env pointing at the server's port, connects the
 * PipeConnectionManager and logs in as demo; tearDown disconnects, closes the server and cancels
 * the shared scope. Each test issues its orders first and only then calls showPortfolio, so the
 * screen's first load already sees them. Assertions poll the semantics tree with awaitNode, since
 * data reaches the screen asynchronously from the server.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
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
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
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
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The portfolio screen as its graph builds it (view models by hiltViewModel), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PortfolioNavigationTest {
    /**
     * The empty rule launches no activity; content goes on the Host activity built in
     * showPortfolio, and the rule is used only to find, wait for and click nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val folder = TemporaryFolder()
    /**
     * Shared by the DataStores, the env repo and the notification channel; cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Started when the test instance is built, before signIn; signIn reads its port back with
     * port() for the env address.
     */
    private val server = StubServer.start(0)
    /**
     * Assigned in signIn and used by every API built later, so nothing may build an API before
     * signIn runs.
     */
    private lateinit var pipes: PipeConnectionManager
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Maps any error to its message, with null as the second value.
     */
    private val i18n = object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }
    /**
     * Ignores every report and every error.
     */
    private val reporter = object : ErrorReporter {
        override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
        override fun onError(error: Throwable?) {}
    }

    /** The activity's Hilt entry points, handing out the screen's view models made by hand. */
    class Host : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Factories keyed by view model class. They must be set before setContent, since
         * hiltViewModel asks for them when the graph composes.
         */
        lateinit var viewModels: Map<Class<*>, () -> ViewModel>
        /**
         * Hilt's view model factory reaches the activity's component through
         * GeneratedComponentManager and reads keys and providers from these entry points. Every
         * key maps to true, and every Provider.get calls the matching factory anew.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
            override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModels.mapValues { true }
            override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
                // The handle and lifecycle are dropped: the view models made here take no
                // SavedStateHandle.
                override fun savedStateHandle(handle: SavedStateHandle) = this
                override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
                override fun build(): ViewModelComponent =
                    object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
                        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                            viewModels.mapValues { (_, make) -> Provider { make() } }
                        // No assisted view models are offered.
                        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
                    }
            }
        }
    }

    /**
     * Opens a DataStore on name.preferences_pb in the temporary folder, running in the shared
     * scope.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
    /**
     * Runs a suspend block on the test thread and fails with a timeout after 20 seconds instead of
     * hanging when the server never answers.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    @Before fun signIn() {
        // Env repo for account id 1 and API version ApiTypeRegistry.SCHEMA_VERSION. The env added
        // below becomes the selected one, so the connection spec built from envs points at the
        // server.
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, context, store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // The executor given to ApiClientBuilder runs each task at once on the calling thread.
        // CachingConnectionSpecProvider takes the address from the selected env through the
        // resolver.
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        // Waits for the first value from the connection listener, hands it to execute and logs in
        // with demo and demo.
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
    }

    @After fun tearDown() {
        // Disconnects the pipes, closes the server, then cancels the shared scope.
        pipes.disconnect(true)
        server.close()
        scope.cancel()
    }

    /**
     * Sends a buy of 1000 EUR/USD on account 1, DEMO-USD, good till cancelled, through the order
     * editor and waits for the reply. The template passed in sets the order type and, for a limit
     * order, the price.
     */
    private fun issue(template: PricedOrderTemplateTO) = await {
        template.operation = OrderOperationEnum.BUY
        template.quantity = Decimal.fromDouble(1000.0)
        val parameters = OrderEditorParametersTO().apply { symbol = "EUR/USD"; accountKey = AccountKeyTO(1, "DEMO-USD"); expiration = OrderExpirationEnum.GTC }
        OrdersApi(pipes).editor().awaitResponse(OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) })
    }

    /**
     * Polls up to 200 times, waiting for idle and then 50 ms between tries, for a node matching
     * matcher; if none has appeared, the final assertExists fails the test.
     */
    private fun awaitNode(matcher: SemanticsMatcher) {
        repeat(200) {
            compose.waitForIdle()
            if (compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50)
        }
        compose.onNode(matcher).assertExists()
    }

    /**
     * Sets the reporter and errorI18n fields declared by ScreenViewModel and returns the same view
     * model.
     */
    private fun <V : ScreenViewModel<*>> V.wired() = apply { reporter = this@PortfolioNavigationTest.reporter; errorI18n = i18n }

    /** Shows the portfolio destination as registerGraphs adds it, its view models made as Hilt would. */
    private fun showPortfolio() {
        // Stores for the fixed user demo, with no migrations, in the temporary folder.
        val holder = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations -> PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") } },
            currentUserIdentifier = { MutableStateFlow("demo") },
            migrationsProvider = { emptyList() },
        )
        val accounts = AccountsRepo(scope, holder, AccountsApi(pipes))
        // onPostLogin(1) is awaited so account 1 is current before any view model reads it.
        val current = CurrentAccountInteractor(reporter, CurrentAccountRepoImpl(holder), accounts, {}).also { await { it.onPostLogin(1) } }
        val analytics = AnalyticsTracker()
        val notifier = AppNotificationChannel(scope, i18n, context)
        val orders = OrdersRepo(OrdersApi(pipes))
        val positions = PositionsRepo(PositionsApi(pipes))
        val portfolio = PortfolioRepo(store("portfolio"))
        // setup moves the activity through creation and resume; the view model map is assigned
        // afterwards, before setContent composes anything that asks for it.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.viewModels = mapOf(
            PortfolioViewModel::class.java to { PortfolioViewModel(portfolio, current, analytics).wired() },
            OrdersViewModel::class.java to { OrdersViewModel(orders, notifier, analytics).wired() },
            NetOrdersViewModel::class.java to { NetOrdersViewModel(orders, notifier, analytics).wired() },
            PositionsViewModel::class.java to { PositionsViewModel(positions, current, notifier, analytics).wired() },
            NetPositionsViewModel::class.java to { NetPositionsViewModel(positions, current, notifier, analytics).wired() },
            AccountToolbarViewModel::class.java to { AccountToolbarViewModel(current, analytics, accounts).wired() },
        )
        // The graph starts at the Portfolio route without arguments, which reads as no tab chosen.
        host.setContent {
            AuroraTheme {
                GlobalModalBottomSheet {
                    val navController = rememberNavController()
                    NavHost(navController, startDestination = Routes.Main.Portfolio.route) {
                        portfolioNavigation(navController, analytics)
                    }
                }
            }
        }
    }

    /**
     * A market order and a limit order at price 1.0 are issued before the screen loads. The orders
     * tab must list the EUR/USD order with a price text containing 1; after clicking
     * positions_tab, a position must be listed under EURUSD with a size text containing 1,000.
     */
    @Test fun theScreenListsTheAccountsWorkingOrderAndItsPosition() {
        issue(MarketOrderTemplateTO())
        issue(LimitOrderTemplateTO().apply { price = Decimal.fromDouble(1.0) })
        showPortfolio()

        // nothing chosen yet: the orders tab, with the limit order
        awaitNode(hasContentDescription("instrument_symbol") and hasText("EUR/USD"))
        awaitNode(hasContentDescription("order_price") and hasText("1", substring = true))

        compose.onNodeWithContentDescription("positions_tab").performClick()
        awaitNode(hasContentDescription("instrument_symbol") and hasText("EURUSD"))
        awaitNode(hasContentDescription("position_size") and hasText("1,000", substring = true))
    }

    /**
     * After aggregate_button is clicked, single_button must appear and one collapsed card for
     * account 1 must show 1 but no 1,000 text; clicking expand_collapse_button must then reveal
     * the 1,000 size.
     */
    @Test fun theModeButtonAggregatesTheOrdersByAccountAndTheToggleExpandsThem() {
        issue(LimitOrderTemplateTO().apply { price = Decimal.fromDouble(1.0) })
        showPortfolio()
        awaitNode(hasContentDescription("aggregate_button"))

        compose.onNodeWithContentDescription("aggregate_button").performClick()
        // one card for account 1, collapsed: the order's size is not shown
        awaitNode(hasContentDescription("single_button"))
        // Gives any 1,000 text up to 200 rounds of idle and 50 ms sleeps to leave before asserting
        // none is left; each round sleeps only while such a node is still there.
        repeat(200) { if (compose.onAllNodes(hasText("1,000", substring = true)).fetchSemanticsNodes().isNotEmpty()) { compose.waitForIdle(); Thread.sleep(50) } }
        assertTrue(compose.onAllNodes(hasText("1,000", substring = true)).fetchSemanticsNodes().isEmpty())
        // hasText without substring matches only a node whose text is exactly 1.
        awaitNode(hasText("1"))

        compose.onNodeWithContentDescription("expand_collapse_button").performClick()
        awaitNode(hasText("1,000", substring = true))
    }
}
