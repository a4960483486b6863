/*
 * Wires a quote details scope by hand against a local stub server and checks its toolbar. The test
 * starts the server, registers it as an environment, connects and logs in, and selects account 1.
 * It then hands the API, notifier and account interactor to the Host application, whose component
 * delegates to them. A TradingScreenViewModel and a QuoteDetailsFlowScope are built for EUR/USD.
 * The toolbar's state stream is recorded until it reports the symbol as a favourite, and its trade
 * button must reach the coordinator's createOrder as a buy. Everything started is torn down in the
 * finally block.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AccountsApi
import app.core.ApiClientBuilder
import app.core.ApiFactory
import app.core.ApiTypeRegistry
import app.core.HasSelectedAccountModel
import app.core.AuthApi
import app.core.ClientInfo
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.DataStoreProvider
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.ErrorReporter
import app.core.HandshakeSettings
import app.core.HasClientModel
import app.core.HasContext
import app.core.OrderEditorController
import app.core.PipeConnectionManager
import app.core.PositionsRepository
import app.core.QuoteDetailsEntryPoint
import app.core.QuoteDetailsFlowCoordinator
import app.core.Reporter
import app.core.SelectedAccountModel
import app.core.ServiceModule
import app.core.UserStore
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenViewModel
import com.google.common.base.Optional
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = QuoteDetailsFlowScopeTest.Host::class)
class QuoteDetailsFlowScopeTest {
    /** The app as the quote details scope reads it: its component (EntryPoints) and its data host. */
    class Host : Application(), DataHost, GeneratedComponentManager<Any> {
        /**
         * Set once the entry point is filled after login; if it is read before that, the lateinit
         * throws UninitializedPropertyAccessException.
         */
        lateinit var deps: QuoteDetailsEntryPoint
        var client: app.core.ApiClient? = null
        /**
         * Each call makes a fresh object that is a GeneratedComponent and forwards every
         * QuoteDetailsEntryPoint method to deps as it is at that moment.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, QuoteDetailsEntryPoint by deps {}
        override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
        /**
         * Null until the test stores the connection after login.
         */
        override fun getFeedProvider(): app.core.ApiClient? = client
        /**
         * Fixed at 1, the same account id the test passes to onPostLogin.
         */
        override fun getSelectedAccountId(): Flow<Int> = flowOf(1)
        override fun getUserStore(): UserStore? = null
    }

    @get:Rule val folder = TemporaryFolder()

    @Test fun quoteDetailsShowTheSymbolFromTheServerAndTradeOpensItsOrder() {
        // IO threads under a SupervisorJob, so one failing child does not cancel the data stores'
        // other work; the scope is cancelled last in the finally block.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // Port 0 lets the stub server take a free port, which is read back with port() when the
        // environment is added.
        val server = StubServer.start(0)
        // Runs a suspend block on this thread and fails with a TimeoutCancellationException after
        // 20 seconds instead of hanging the test.
        fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }
        // One preferences file per name inside the rule's temporary folder, so each run starts
        // with empty stores.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val app = ApplicationProvider.getApplicationContext<Host>()
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // The only environment points at the loopback address and the stub server's port, so the
        // connection below reaches it.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // The executor lambda runs each task at once on the calling thread.
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        // Per-user data stores, again kept as files in the temporary folder, with the current user
        // fixed and no migrations.
        val holder = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations -> PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") } },
            currentUserIdentifier = { MutableStateFlow<String?>("demo") },
            migrationsProvider = { emptyList() },
        )
        val notifier = AppNotificationChannel(scope, object : ErrorI18n {
            // Maps any error to its message, or to an empty string when it has none, with null as
            // the second value.
            override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
        }, app)
        try {
            // Connect first, because the login below waits for the first listener the connection
            // publishes.
            pipes.connect(false)
            await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
            val api = ServiceModule().provide(pipes)
            val reporter = object : ErrorReporter {
                override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
                override fun onError(error: Throwable?) {}
            }
            val currentAccount = CurrentAccountInteractor(reporter, CurrentAccountRepoImpl(holder), AccountsRepo(scope, holder, AccountsApi(pipes)), {})
            // Selects account 1 after login; the view model and scope below read the selected
            // account through this interactor.
            await { currentAccount.onPostLogin(1) }
            app.client = pipes.getConnection()
            // Filled after login and before either scope is built, because the scope reads these
            // through the Host's component.
            app.deps = object : QuoteDetailsEntryPoint {
                override fun api(): ApiFactory = api
                override fun notifier(): Notifier = notifier
                override fun currentAccountInteractor() = currentAccount
            }
            // The first account the interactor emits, which the selected account model below
            // replays.
            val account = await { currentAccount.get().first() }
            // The trading screen's model, and the quote details scope as its coordinator builds it.
            val vm = TradingScreenViewModel(
                TradingScreenViewModel.InitialData(
                    hasClient = object : HasClientModel { override fun clientModel() = pipes },
                    hasContext = object : HasContext { override val context = app },
                    hasSelectedAccountModel = object : HasSelectedAccountModel {
                        override val selectedAccountModel = object : SelectedAccountModel {
                            // Emits one value and then completes, so the screen sees the account
                            // as selected from the start.
                            override fun observeSelectedAccount() = Observable.just(Optional.of(account))
                        }
                    },
                    prefs = SettingsRepo(holder)
                ),
                "EUR/USD",
                app.resources
            )
            // Each createOrder call is recorded as a pair of symbol and buy flag, in call order.
            val orders = mutableListOf<Pair<String, Boolean>>()
            // Only createOrder records anything; every other navigation is a no-op.
            val coordinator = object : QuoteDetailsFlowCoordinator {
                override fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {}
                override fun openOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String) {}
                override fun openOrderEditor(params: OrderEditorController) {}
                override fun openStudiesList(symbol: String) {}
                override fun openNetPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {}
                override fun openChartTypeSelector() {}
                override fun openChartPeriodSelector() {}
                override fun openClosePositionConfirmation() {}
                override fun openCloseOrderConfirmation() {}
                override fun createOrder(symbol: String, isBuy: Boolean) { orders += symbol to isBuy }
            }
            val details = QuoteDetailsFlowScope(
                QuoteDetailsFlowScope.InitialData(
                    vm, vm, vm, vm.chartStudyPresenter, vm.orderEditorDataHolder,
                    PositionsRepository(vm.apiClient(), api).defaultSnapshot(), vm, prefs = SettingsRepo(holder)
                ),
                "EUR/USD", coordinator, app.resources, notifier, api
            )
            // The screen's toolbar, as QuoteDetailsFragment shows it once the chart asks for the
            // symbol's details.
            val toolbar = details.quoteDetailsConfig.toolbarComponent
            // A TestObserver that keeps every state the toolbar emits, for the loop below to read.
            val states = toolbar.state.test()
            // Publishing the chart parameters plays the chart's request; the details may still
            // arrive on another thread, hence the polling below.
            vm.chartStudyPresenter.chartParams.publishData()
            // The view model already asked for the details when it was built; the favourites may
            // come in a later state.
            val deadline = System.currentTimeMillis() + 20_000
            // Polls every 50 ms until the latest state has isInFavorites true or 20 seconds pass.
            // On timeout the asserts below fail on the last state, and if there is no state at
            // all, last() throws NoSuchElementException.
            while (states.values().lastOrNull()?.isInFavorites != true && System.currentTimeMillis() < deadline) Thread.sleep(50)
            val shown = states.values().last()
            // The display name has no slash, unlike the EUR/USD symbol the scope was built with.
            assertEquals("EURUSD", shown.instrumentName)
            assertEquals("Euro vs US Dollar", shown.instrumentDescription)
            // EUR/USD is among demo's favourites on the stand-in server.
            assertEquals(true, shown.isInFavorites)
            // The click must reach the coordinator before returning, since the list is checked
            // right after without waiting.
            toolbar.onTradeClick()
            // Exactly one order, for the scope's symbol, with the buy flag true.
            assertEquals(listOf("EUR/USD" to true), orders)
            states.dispose()
        } finally {
            // Teardown runs whether or not an assertion failed: first the connection, then the
            // server, then the coroutine scope.
            pipes.disconnect(true)
            server.close()
            scope.cancel()
        }
    }
}
