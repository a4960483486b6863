/*
 * Integration tests for the server-backed repositories, interactors, and auth and connection state
 * machines, run against a fresh StubServer on a local port. setUp saves that server as an
 * environment in a DataStore under a temporary folder, builds PipeConnectionManager over
 * CachingConnectionSpecProvider and starts connecting. Each test logs in first when it needs a
 * session, then calls its repository and waits, with a timeout, on the resulting Flow, Rx stream
 * or response. Shared helpers issue orders through the order editor, build per-user DataStore
 * holders and assemble AuthStates the way the app wires its auth states. tearDown disconnects,
 * closes the server and cancels the scope.
 */
package com.fenvetro.aurora.mobile.android.repos

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AccountStatementApi
import app.core.OrderRepository
import java.util.concurrent.TimeUnit
import app.core.AccountsApi
import app.core.Analytics
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ChartsApi
import app.core.InstrumentApi
import app.core.ClientInfo
import app.core.DataStoreProvider
import app.core.EnvStorage
import app.core.FavouritesApi
import app.core.ErrorI18n
import app.core.ErrorReporter
import app.core.HandshakeSettings
import app.core.HistoryApi
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.PositionsApi
import app.core.Reporter
import app.core.ServiceModule
import app.core.UserApi
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.data.config.SharedConfigRepoImpl
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.interactors.RecentSearchesInteractor
import com.fenvetro.aurora.mobile.android.interactors.history.HistoryInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthStateContext
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthorizationPending
import com.fenvetro.aurora.mobile.android.interactors.authentication.Authorized
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.NotAuthorized
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.interactors.connection.Connecting
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext
import com.fenvetro.aurora.mobile.android.interactors.connection.Disconnected
import com.fenvetro.aurora.mobile.pipes.ConnectionState
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.repos.account.AccountStatementRepo
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import com.fenvetro.aurora.mobile.common.data.links.LinksRepoImpl
import com.fenvetro.aurora.mobile.model.AppUrl
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.favourites.FavouritesRepo
import com.fenvetro.aurora.mobile.android.repos.history.HistoryRepo
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteRequestData
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.aurora.mobile.pipes.errors.AuthInterruptedException
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO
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
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
    /**
     * Every DataStore file lives here, so each test starts with empty preferences.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * Shared by the DataStores and by the interactors that launch work; it is cancelled last in
     * tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Assigned in setUp, so every test gets a new server and connection and no session carries
     * over between tests.
     */
    private lateinit var server: StubServer
    private lateinit var pipes: PipeConnectionManager
    private lateinit var envs: EnvInteractor

    /**
     * One preferences file per name; each test asks for a given name at most once.
     */
    private fun store(name: String) =
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    @Before
    fun setUp() {
        // The actual port is read back through server.port() when the environment is saved.
        server = StubServer.start(0)
        envs = EnvInteractor(accountId = 1, defaultApi = ApiTypeRegistry.SCHEMA_VERSION,
            repo = EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        // The saved server is the environment that CachingConnectionSpecProvider connects to.
        runBlocking { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        // Errors and successes of resolution are both ignored.
        val resolver = EnvResolver(EnvStorage(store("resolved_sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        // Tasks of the client builder run at once on the calling thread.
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        // Only starts connecting; login() waits for the listener's first authenticator before it
        // sends anything.
        pipes.connect(false)
    }

    @After
    fun tearDown() {
        // Disconnects before the server closes, then stops the DataStore and interactor
        // coroutines.
        pipes.disconnect(true)
        server.close()
        scope.cancel()
    }

    /**
     * Discards everything reported to it.
     */
    private val reporter = object : ErrorReporter {
        override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
        override fun onError(error: Throwable?) {}
    }

    /**
     * Maps any error to its message, or to an empty string when it has none, paired with null.
     */
    private fun notifier(context: android.content.Context) = AppNotificationChannel(scope, object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }, context)

    /**
     * The given flow becomes the current user identifier, so a test switches users by setting its
     * value.
     */
    private fun holder(user: MutableStateFlow<String?>) = CurrentUserDataStoreHolder(
        provider = DataStoreProvider { name, migrations ->
            PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") }
        },
        currentUserIdentifier = { user },
        migrationsProvider = { emptyList() },
    )

    /**
     * Twice the timeout of the screen tests; a TimeoutCancellationException ends a hung call.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    /**
     * The password parameter lets a test send wrong credentials through the same path.
     */
    private fun login(password: String = "demo") = await {
        LoginRepo(AuthApi(pipes)).credentials("demo", password).execute(pipes.getListener().toFlow().first())
    }

    /**
     * Mutates the given template: it sets BUY and a quantity of 1000, and the caller supplies the
     * type and any price. It returns the id the server reports in the editor response's issue
     * details.
     */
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
        // The session's user name and selected account id come back in the login result.
        val result = login()
        assertEquals("demo", result.userName)
        assertEquals(1, result.selectedAccountId)
    }

    @Test
    fun refusedLoginIsAnApiExceptionWithTheServersCode() {
        // runCatching keeps the thrown exception. Its toString() serves as the failure message, so
        // an unexpected error type shows what was thrown.
        val error = runCatching { login("wrong") }.exceptionOrNull()
        assertTrue(error.toString(), error is ApiException)
        // The server's error code is carried unchanged in ApiException.
        assertEquals("error_invalid_credentials", (error as ApiException).errorCode)
    }

    @Test
    fun loginLostWithItsSessionIsAnInterruptedLogin() {
        // Taken from the first connection, so this authenticator belongs to the session about to
        // be stopped.
        val authenticator = await { pipes.getListener().toFlow().first() }
        pipes.disconnect(false)
        // Waits until the pipe reports Disconnected before anything is sent.
        await { pipes.getPipe().toFlow().first { it == ConnectionState.Disconnected } }
        // sent in the stopped session, which the server does not keep: reported lost at the next connection
        val sent = CoroutineScope(Dispatchers.IO).async(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
            runCatching { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(authenticator) }
        }
        pipes.connect(false)
        // The result of runCatching inside the coroutine; the expected exception is returned
        // inside it, not rethrown.
        val error = await { sent.await() }.exceptionOrNull()
        assertTrue(error.toString(), error is AuthInterruptedException)
    }

    @Test
    fun issuedOrderShowsAsPosition() {
        login()
        issue(MarketOrderTemplateTO())
        // Waits past empty lists until the position from the market order appears.
        val positions = await { PositionsRepo(PositionsApi(pipes)).positions.first { it.isNotEmpty() } }
        assertEquals("EUR/USD", positions.single().instrument.symbol)
    }

    @Test
    fun cancelledOrderLeavesTheOrdersFlow() {
        login()
        val id = issue(LimitOrderTemplateTO().apply { price = Decimal.fromDouble(1.0) })
        val repo = OrdersRepo(OrdersApi(pipes))
        // Waits for a list that holds the new id; single { } also fails the test if that id
        // appears more than once.
        val order = await { repo.singleOrders().first { orders -> orders.any { it.id == id } }.single { it.id == id } }
        await { repo.cancelGroup(SingleOrderData(order)) }
        // Passes only once no group holds the cancelled order; otherwise the test times out after
        // 20 s.
        await { repo.groups().first { groups -> groups.none { group -> group.orders.any { it.id == id } } } }
    }

    @Test
    fun workingOrdersOnlyAreGroupedPerInstrument() {
        login()
        issue(MarketOrderTemplateTO())
        val id = issue(LimitOrderTemplateTO().apply { price = Decimal.fromDouble(1.0) })
        // The Rx path: empty emissions are filtered out, and timeout makes blockingFirst throw
        // after 20 s instead of blocking forever.
        val groups = OrderRepository(pipes.getConnection(), ServiceModule().provide(pipes)).aggregatedOrdersStream()
            .filter { it.isNotEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals("EUR/USD", groups.single().symbol)
        // Only the limit order's id is in the group, so the market order issued first is not among
        // these orders.
        assertEquals(listOf(id), groups.single().orders.map { it.id })
    }

    @Test
    fun orderHistoryForAPeriod() {
        login()
        issue(MarketOrderTemplateTO())
        val repo = HistoryRepo(HistoryApi(pipes))
        val today = LocalDate.now()
        // Today's period waits for a non-empty list, because the order was issued today.
        val history = await { repo.ordersFlow(flowOf(HistoryPeriod(today, today))).first { it.isNotEmpty() } }
        assertEquals("EUR/USD", history.first().instrument.symbol)
        val yesterday = today.minusDays(1)
        // No filter here: the first emission for yesterday must already be empty.
        assertTrue(await { repo.ordersFlow(flowOf(HistoryPeriod(yesterday, yesterday))).first() }.isEmpty())
    }

    /** The open orders and the positions per instrument as the app's Koin gives them (the home summaries' and the chart's use cases). */
    @Test
    fun openOrdersAndPositionsPerInstrumentThroughTheAppsKoin() {
        login()
        issue(MarketOrderTemplateTO())
        issue(MarketOrderTemplateTO())
        val id = issue(LimitOrderTemplateTO().apply { price = Decimal.fromDouble(1.0) })
        // The third provider throws if anything asks for it, so these use cases must not need it.
        val koin = com.fenvetro.aurora.mobile.android.di.KoinInteropModule().koin(ApplicationProvider.getApplicationContext(),
            { ServiceModule().provide(pipes) }, { pipes }, { error("nobody signed in") })
        try {
            val groups = await { koin.get<app.core.GetOpenOrderGroupsUseCase>()().first { it.isNotEmpty() } }
            // Each group is cast to SingleOrder, so a group of another type fails with
            // ClassCastException.
            assertEquals(listOf(id), groups.map { (it as app.core.SingleOrder).order.id })
            val positions = await { koin.get<app.core.GetAggregatedPositionsUseCase>()().first { it.isNotEmpty() } }
            assertEquals("EUR/USD", positions.single().code)
            // Two market orders of 1000 each aggregate to 2000; compareTo ignores scale, so a
            // value such as 2000.0 also passes.
            assertEquals(0, app.core.DecimalValue("2000").compareTo(positions.single().size))
        } finally {
            // Stops the global Koin context even when an assertion fails, so a later test can
            // start it again.
            org.koin.core.context.stopKoin()
        }
    }

    /** The auth states and what they rest on, built on first use as the app's component builds them. */
    private inner class AuthStates {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        /**
         * Null until the login interactor sets it through CurrentUserInteractor.
         */
        val user = MutableStateFlow<String?>(null)
        val holder = holder(user)
        /**
         * Each analytics event is stored with its name under the "event" key. The blocking queue
         * lets the test thread poll with a timeout while other threads add.
         */
        val events = java.util.concurrent.LinkedBlockingQueue<Map<String, Any?>>()
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) { events.add(params + ("event" to eventName)) }
            override fun setUserId(user: String, value: String?) {}
            override fun init() {}
        }
        val recorder = SharedConfigRepoImpl(store("shared"))
        val authRepo = AuthRepo(holder)
        val accounts = CurrentAccountInteractor(reporter, CurrentAccountRepoImpl(holder), AccountsRepo(scope, holder, AccountsApi(pipes)), {})
        val push = PushTokenInteractor(UserRepo(UserApi(pipes)), scope, context)
        /**
         * This CurrentUserInteractor runs on an Unconfined scope, and its setter writes straight
         * into user.
         */
        val login = LoginInteractor(CurrentUserInteractor(CoroutineScope(Dispatchers.Unconfined), { user }, { user.value = it }), { authRepo }, { accounts },
            analytics, AppConfigRepo(store("config"), context), recorder, push, reporter, LoginRepo(AuthApi(pipes)), scope)
        /**
         * The three states and ctx refer to one another only through Lazy, so declaration order
         * does not matter. The first .value access builds the whole chain.
         */
        val notAuthorized: Lazy<NotAuthorized> = lazy { NotAuthorized(ctx) { pending.value } }
        val pending: Lazy<AuthorizationPending> = lazy { AuthorizationPending(ctx, { notAuthorized.value }, { authorized.value }, pipes, login) }
        val authorized: Lazy<Authorized> = lazy { Authorized(ctx, { notAuthorized.value }, { pending.value }, login, pipes, notifier(context), analytics) }
        val ctx: AuthStateContext by lazy { AuthStateContext({ notAuthorized.value }, scope, pipes, reporter) }
        val logout by lazy {
            LogoutInteractor(authRepo, push, reporter, ctx, BiometricInteractor(BiometricRepo(holder), authRepo, OnboardRepo(holder), context),
                PasscodeInteractor(PasscodeRepo(holder), authRepo, OnboardRepo(holder), scope), scope)
        }

        fun login() {
            // Waits until the state machine reaches AuthorizationPending, which needs a connected
            // pipe, before it sends credentials.
            val state = await { ctx.state.first { it is AuthorizationPending } } as AuthorizationPending
            await { state.loginWithCredentials("demo", "demo") }
        }
    }

    @Test
    fun loginAndLogoutThroughTheAuthStates() {
        val auth = AuthStates()
        auth.login()
        assertTrue(auth.ctx.state.value is Authorized)
        assertEquals("demo", auth.user.value)
        assertNotNull(await { auth.authRepo.authToken.get().first() })
        // The current account id is 1, read as a Long.
        assertEquals(1L, await { auth.accounts.getId().first() }?.toLong())

        // Logout must return the state to NotAuthorized and clear the saved token.
        await { auth.logout.logout() }
        assertTrue(auth.ctx.state.value is NotAuthorized)
        assertNull(await { auth.authRepo.authToken.get().first() })
    }

    @Test
    fun accountListAndSwitchingAccount() {
        login()
        val user = MutableStateFlow<String?>("demo")
        val holder = holder(user)
        val list = await { AccountsRepo(scope, holder, AccountsApi(pipes)).observeAccounts().first() }
        // The server's accounts in the order it sends them.
        assertEquals(listOf("DEMO-USD", "DEMO-EUR"), list.accounts.map { it.key.code })

        fun switchTo(id: Int) = await {
            AccountsApi(pipes).setCurrent().awaitResponse(AccountChangeRequestTO().apply { accountKey = AccountKeyTO(id, "") })
        }
        // Completing without an exception is the check here.
        switchTo(2)
        // An id the server does not know is refused with an ApiException.
        val error = runCatching { switchTo(99) }.exceptionOrNull()
        assertEquals("error_unknown_account", (error as ApiException).errorCode)
    }

    @Test
    fun connectionFollowsTheAppInTheForeground() {
        // Stops the connection setUp started, so the state machine begins from a disconnected
        // pipe.
        pipes.disconnect(false)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val notifier = notifier(context)
        // Declared before they are assigned, because the lambdas below capture them. Each is
        // assigned before any .value is read, on the first transition.
        lateinit var disconnected: Lazy<Disconnected>
        lateinit var connecting: Lazy<Connecting>
        lateinit var connected: Lazy<Connected>
        val ctx by lazy { ConnectionStateContext(scope, { disconnected.value }, pipes, envs, reporter) }
        disconnected = lazy { Disconnected(pipes, ctx) { connecting.value } }
        connecting = lazy { Connecting(pipes, notifier, ctx, { disconnected.value }, { connected.value }, scope) }
        connected = lazy { Connected(pipes, ctx, { connecting.value }, { disconnected.value }) }

        // Leaving Disconnected goes through Connecting until the pipe reports Connected.
        ctx.onAppResumed()
        await { ctx.flow.first { it is Connected } }
        assertEquals(ConnectionState.Connected, pipes.pipeState)
        ctx.onAppPaused()
        await { ctx.flow.first { it is Disconnected } }
        // The state machine's flow and the pipe itself must both show the disconnect.
        await { pipes.getPipe().toFlow().first { it == ConnectionState.Disconnected } }
    }

    /**
     * Builds the watchlist interactor on the connection's actions, the content repository and the
     * aggregated model, all over the same pipes.
     */
    private fun dxWatchlistModel(prefs: app.core.WatchlistPreferences) = app.core.WatchlistInteractor(
        app.core.WatchlistModelActionsImpl(pipes.getConnection()), app.core.WatchlistContentRepository(app.core.WatchlistApi(pipes)),
        com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl(
            app.core.WatchlistRepository(ServiceModule().provide(pipes)), prefs))

    /** Add-instrument search: rows mark what the list holds, a checked row is pending, applying adds it on the server. */
    @Test
    fun dxAddInstrumentSearchAddsTheCheckedInstrumentToTheList() {
        login()
        // Set before the model is read, so the search runs against a list that holds EUR/USD and
        // not GBP/USD.
        val model = dxWatchlistModel(app.core.WatchlistPreferences(ApplicationProvider.getApplicationContext(), "demo")
            .also { it.setSortingMode(3) })
        val exchange = app.core.WatchListSearchExchange(model.getWatchlistsObservable(),
            com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchViewModelImpl(
                app.core.InstrumentSearchFeed(pipes.getConnection()).searchSupplier.provideValue()),
            app.core.WatchlistStore(model))
        // replay(1).autoConnect() shares one upstream subscription and hands later subscribers the
        // latest non-empty rows. The subscribe() below connects it before the search starts, so no
        // emission is lost.
        val rows = exchange.items.filter { it.isNotEmpty() }.replay(1).autoConnect()
        rows.subscribe()
        exchange.searchToolbarExchange.search("usd")
        // Keyed by symbol; if a symbol appeared twice, the later row would win.
        val found = rows.timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingFirst().associateBy { it.instrumentSymbol }
        assertTrue(found.toString(), found.getValue("EUR/USD").alreadyInList && !found.getValue("GBP/USD").alreadyInList)
        exchange.onInstrumentChecked(found.getValue("GBP/USD"), true)
        // Waits until the rows report GBP/USD as checked before applying.
        rows.filter { r -> r.single { it.instrumentSymbol == "GBP/USD" }.isChecked }.timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingFirst()
        // Completable.blockingGet returns null on completion and the Throwable on error, so null
        // means the server accepted the change.
        assertNull(exchange.applyChanges().blockingGet(20, java.util.concurrent.TimeUnit.SECONDS))
        // The new instrument is appended after the existing ones.
        assertEquals(listOf("EUR/USD", "XAU/USD", "GBP/USD"),
            model.getWatchlistsObservable().filter { "GBP/USD" in it }.timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingFirst())
    }

    /** The dx watchlist model: the active list's instruments come from the server; only the user's own list takes additions. */
    @Test
    fun watchlistInstrumentsFromTheServerAndOnlyOwnListsChange() {
        login()
        val prefs = app.core.WatchlistPreferences(ApplicationProvider.getApplicationContext(), "demo")
        val model = dxWatchlistModel(prefs)
        val instruments = model.getWatchlistsObservable().timeout(20, java.util.concurrent.TimeUnit.SECONDS)
        // The active list before any sorting mode is set.
        assertEquals(listOf("EUR/USD", "GBP/USD", "USD/JPY"), instruments.blockingFirst())
        // The error comes back as the returned Throwable; InvalidObjectException means this list
        // does not take additions.
        val refused = model.addInstruments(listOf("AAPL")).blockingGet()
        assertTrue(refused.toString(), refused is java.io.InvalidObjectException)
        prefs.setSortingMode(3)
        // Changing the mode switches the model to the list that holds XAU/USD.
        assertEquals(listOf("EUR/USD", "XAU/USD"), instruments.filter { "XAU/USD" in it }.blockingFirst())
        // null again means success: this list accepts the addition.
        assertNull(model.addInstruments(listOf("AAPL")).blockingGet(20, java.util.concurrent.TimeUnit.SECONDS))
        assertEquals(listOf("EUR/USD", "XAU/USD", "AAPL"), instruments.filter { "AAPL" in it }.blockingFirst())
    }

    /** The dx instrument search model: idle, loading for the query, then what the server found. */
    @Test
    fun dxInstrumentSearchShowsTheServersInstruments() {
        login()
        val search = com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchViewModelImpl(
            app.core.InstrumentSearchFeed(pipes.getConnection()).searchSupplier.provideValue())
        // The TestObserver records every state from the first one on.
        val states = search.state.test()
        search.search("apple")
        // Waits up to 20 000 ms for three states, checking every 10 ms.
        states.awaitCount(3, io.reactivex.observers.BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, 20_000)
        // The idle state has an empty query, and the next two states carry the query.
        assertEquals(listOf("", "apple", "apple"), states.values().map { it.query })
        val found = states.values()[2] as com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract.SearchResult.HasResult
        assertEquals(listOf("AAPL"), found.instruments.map { it.symbol })
    }

    @Test
    fun favouritesAddedAndRemoved() {
        login()
        val repo = FavouritesRepo(FavouritesApi(pipes))
        // The server's initial favourites.
        assertEquals(listOf("EUR/USD", "AAPL"), await { repo.observeFavourites().first() })
        await { repo.updateFavourite("TSLA", remove = false) }
        await { repo.observeFavourites().first { "TSLA" in it } }
        await { repo.updateFavourite("EUR/USD", remove = true) }
        // Removing EUR/USD leaves AAPL followed by the TSLA just added.
        await { repo.observeFavourites().first { it == listOf("AAPL", "TSLA") } }
    }

    @Test
    fun accountStatementLinkForAPeriod() {
        login()
        val today = LocalDate.now()
        // A link for account 1, covering the last seven days up to today.
        val link = await { AccountStatementRepo(AccountStatementApi(pipes)).reportLink(1, today.minusDays(7), today) }
        assertTrue(link, link.startsWith("http"))
    }

    @Test
    fun instrumentSearchAndRecentSearchesNewestFirst() {
        login()
        val instruments = InstrumentRepo(InstrumentApi(pipes))
        assertEquals(listOf("AAPL"), await { instruments.search(flowOf("apple")).first() }.map { it.symbol })
        val recent = RecentSearchesInteractor(RecentSearchesRepo(store("prefs")), instruments)
        // AAPL is added twice. The expected result, AAPL then EUR/USD, means the repeat counts
        // once and moves to the front.
        for (symbol in listOf("AAPL", "EUR/USD", "AAPL")) {
            await { recent.add(symbol) }
            Thread.sleep(5)
        }
        // Waits for the two-item list, since the adds reach the store asynchronously.
        assertEquals(listOf("AAPL", "EUR/USD"), await { recent.recentSearches().first { it.size == 2 } }.map { it.symbol })
    }

    @Test
    fun quoteOfASymbol() {
        login()
        val quote = await { InstrumentRepo(InstrumentApi(pipes)).quote(QuoteRequestData("EUR/USD")).first() }
        assertEquals("EUR/USD", quote.instrument.symbol)
        // The quote's ask is above its bid.
        assertTrue(quote.toString(), quote.ask > quote.bid)
    }

    @Test
    fun miniChartWithItsQuote() {
        login()
        val chart = await { ChartsRepo(ChartsApi(pipes)).chart("AAPL").first() }
        assertEquals("AAPL", chart.quoteTO.instrument.symbol)
        // The mini chart for AAPL carries 24 bars.
        assertEquals(24, chart.chart.barCount)
    }

    @Test
    fun linkParametersFilledInByTheServer() {
        login()
        // The link declares an "account" parameter for the server to fill in.
        val url = AppUrl("http://127.0.0.1/deposit", AppUrl.Type.EXTERNAL_WEB, listOf(AppUrl.Param("account")))
        val resolved = await { LinksRepoImpl(UserApi(pipes)).resolveUrlParams(false, url) }
        // The value itself is not checked, only that the parameter was appended.
        assertTrue(resolved, resolved.startsWith("http://127.0.0.1/deposit?account="))
    }

    @Test
    fun loginRestoredWithTheSavedTokenAfterTheServerDroppedTheSession() {
        val auth = AuthStates()
        auth.login()
        // Watched before the drop, so the error state is not missed once the pipe moves on.
        val dropped = CoroutineScope(Dispatchers.IO).async(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
            pipes.getPipe().toFlow().first { it is ConnectionState.Error }
        }
        // Closes the server's sessions with a session-expired error.
        server.closeSessions(com.fenvetro.pipestone.api.util.ErrorTO(
            com.fenvetro.pipestone.api.util.ErrorTypeEnum.ERROR, "error_session_expired", "closed by test"))
        await { dropped.await() }
        // Polls every 20 ms until the connection has no daemon; connect() is called only after
        // that.
        await { while (pipes.getConnection().daemon != null) kotlinx.coroutines.delay(20) }
        pipes.connect(false)
        // Polls up to 20 s for each event. It skips events other than re_authorize, and
        // re_authorize events whose result is "started". The first other re_authorize event ends
        // the loop and must report success.
        var event: Map<String, Any?>?
        do {
            event = auth.events.poll(20, java.util.concurrent.TimeUnit.SECONDS)
            assertNotNull("not re-authorized", event)
        } while (event!!["event"] != "re_authorize" || event["result"] == "started")
        assertEquals("success", event["result"])
        assertTrue(auth.ctx.state.value is Authorized)
    }

    @Test
    fun tradeHistoryOfAMarginAccountKeepsThePositionEffect() {
        val auth = AuthStates()
        auth.login()
        // Issued after the AuthStates login, so the trade belongs to the account that
        // auth.accounts reports.
        issue(MarketOrderTemplateTO())
        val today = LocalDate.now()
        val history = HistoryInteractor(HistoryRepo(HistoryApi(pipes)), auth.accounts)
        val trades = await { history.observeTrades(flowOf(HistoryPeriod(today, today))).first { it.isNotEmpty() } }
        // A first buy on the margin account is recorded as opening a position.
        assertEquals(PositionEffectData.OPENING, trades.single().positionEffect)
    }
}
