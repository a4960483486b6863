/*
 * Runs the accounts selector, instrument search, history and account statement screens, with their
 * real view models, against a local StubServer under Robolectric. signIn runs before each test. It
 * adds the server as an environment, connects a PipeConnectionManager, logs in as demo/demo,
 * stores account 1 as selected, and builds the AccountsRepo and CurrentAccountInteractor that the
 * tests share. Each test builds its view model through wired(). It then either renders the screen
 * and drives it through semantics nodes with awaitNode and awaitResult, or polls the view model's
 * state with awaitData. All preference files live in a TemporaryFolder. tearDown disconnects,
 * closes the server and cancels the scope.
 */
package com.fenvetro.aurora.mobile.android.presentation

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AccountStatementApi
import app.core.AccountsApi
import app.core.Analytics
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.DataStoreProvider
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.ErrorReporter
import app.core.FavouritesApi
import app.core.HandshakeSettings
import app.core.HistoryApi
import app.core.InstrumentApi
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.SetCurrentAccountContract
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.android.interactors.AccountStatementInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.RecentSearchesInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.interactors.history.HistoryInteractor
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementContent
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsContent
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryContent
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchContent
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.account.AccountStatementRepo
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.favourites.FavouritesRepo
import com.fenvetro.aurora.mobile.android.repos.history.HistoryRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The home and menu screens' jobs against the stand-in server, signed in as the demo user on account 1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeMenuScreensTest {
    @get:Rule val compose = createComposeRule()
    /**
     * Each DataStore file goes under this folder. Every test therefore starts with empty
     * preferences, and the rule deletes them afterwards.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * Backs the DataStores, repos and notifier. SupervisorJob keeps one failing child from
     * cancelling the others, and tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server. Its
     * listening port is read back through port().
     */
    private val server = StubServer.start(0)
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var pipes: PipeConnectionManager
    private lateinit var accountsRepo: AccountsRepo
    private lateinit var current: CurrentAccountInteractor
    /**
     * Every value a Screen passes to onResult, in order. awaitResult waits on it, and the tests
     * compare the whole list, so an extra or repeated effect fails them.
     */
    private val results = mutableListOf<Any?>()

    /**
     * Each name maps to its own "<name>.preferences_pb" file in the folder, so callers pick
     * distinct names to keep their data apart.
     */
    private fun store(name: String) =
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    /**
     * Blocks the test thread on a suspend block and throws TimeoutCancellationException after 20
     * 000 ms, so an unanswered server call ends the test instead of hanging it.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    private val reporter = object : ErrorReporter {
        override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
        override fun onError(error: Throwable?) {}
    }
    private val errors = object : ErrorI18n {
        // Uses the exception's message as the user-facing text, or an empty string when there is
        // none. The second element of the pair is always null.
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }
    private val analytics = object : Analytics {
        override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
        override fun setUserId(user: String, value: String?) {}
        override fun init() {}
    }
    /**
     * Built on first use, from the same scope and error mapping as the rest of the test.
     */
    private val notifier by lazy { AppNotificationChannel(scope, errors, context) }

    /**
     * The order matters. The environment must exist before the connection spec provider reads it,
     * the connection must be up before login, and the account must be saved before the interactor
     * reads it.
     */
    @Before fun signIn() {
        val envs = EnvInteractor(accountId = 1, defaultApi = ApiTypeRegistry.SCHEMA_VERSION,
            repo = EnvRepo(Dispatchers.IO, scope, context, store("envs")))
        // The environment points at the local server's actual port, so every connection built from
        // envs goes to this test's server.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("resolved_sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        // execute is given the first value the connection's listener flow emits, so the
        // credentials are sent over the connection just opened.
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
        // Per-user DataStores for the fixed user "demo". Each name the holder asks for becomes a
        // file in the temporary folder.
        val holder = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations ->
                PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") }
            },
            currentUserIdentifier = { MutableStateFlow<String?>("demo") },
            migrationsProvider = { emptyList() },
        )
        val selected = CurrentAccountRepoImpl(holder)
        // Account 1 is selected before CurrentAccountInteractor is built.
        // pickingAnotherAccountSwitchesToIt relies on this when it expects a change to 2.
        await { selected.saveSelectedAccount(1) }
        accountsRepo = AccountsRepo(scope, holder, AccountsApi(pipes))
        // The set-current contract writes straight into the same selected-account repo, so a
        // switch made by a view model shows up in current.getId().
        current = CurrentAccountInteractor(reporter, selected, accountsRepo, SetCurrentAccountContract { selected.saveSelectedAccount(it) })
    }

    @After fun tearDown() {
        // Disconnects before the server closes. Cancelling the scope last stops the DataStores and
        // anything still running in it.
        pipes.disconnect(true)
        server.close()
        scope.cancel()
    }

    /**
     * ScreenViewModel exposes reporter and errorI18n as settable properties. Nothing else assigns
     * them here, so every view model in these tests goes through this.
     */
    private fun <V : ScreenViewModel<*>> V.wired(): V = apply { reporter = this@HomeMenuScreensTest.reporter; errorI18n = errors }

    /**
     * Returns as soon as any node matches. This takes up to 200 rounds of waitForIdle plus 50 ms,
     * so at least about 10 s. If nothing ever matches, assertExists fails with Compose's own
     * message.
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
     * Keeps idling while results is empty, for up to 200 rounds of 50 ms. It returns either way,
     * and the following assertEquals reports a missing result.
     */
    private fun awaitResult() = repeat(200) { if (results.isEmpty()) { compose.waitForIdle(); Thread.sleep(50) } }

    /** Runs the main looper (the ViewModels' scope) until the state is data that passes [check]. */
    private fun <D> awaitData(vm: ScreenViewModel<*>, check: (D) -> Boolean): D {
        // Up to 400 rounds of 50 ms, about 20 s. Each round idles the main looper so queued
        // view-model work runs before the state is read.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            ((vm.getState().value as? ScreenViewModel.State.Data<*>)?.data as D?)?.let { if (check(it)) return it }
            Thread.sleep(50)
        }
        // The message carries the last state seen, which shows whether the view model stuck in
        // loading, in an error, or on data that never passed check.
        throw AssertionError("no such data: ${vm.getState().value}")
    }

    // with the server's account metrics each card is tall: a screen that holds both accounts' cards
    @Config(qualifiers = "h1200dp")
    @Test fun pickingAnotherAccountSwitchesToIt() {
        val vm = AccountsViewModel(accountsRepo, current, analytics, notifier).wired()
        compose.setContent {
            AuroraTheme { GlobalModalBottomSheet { Screen(vm = vm, onResult = { results += it }) { AccountsContent(it, onAction = vm.onAction) } } }
        }

        // Waits for the server's DEMO-EUR account card before clicking, because the list arrives
        // asynchronously.
        awaitNode(hasText("DEMO-EUR"))
        compose.onNodeWithText("DEMO-EUR").performClick()

        // both accounts are on the demo platform, so the switch needs no confirmation: the selector
        // switches and closes
        awaitResult()
        // Exactly one Dismiss and nothing else: a confirmation step would have produced a
        // different or extra result.
        assertEquals(listOf<Any?>(AccountsViewModel.Navigation.Dismiss), results)
        // The server's DEMO-EUR account has id 2, so a switch from the preselected account 1 shows
        // up as 2 here.
        assertEquals(2, await { current.getId().first() })
    }

    @Test fun searchFindsAnInstrumentAndKeepsItInRecentSearches() {
        val instruments = InstrumentRepo(InstrumentApi(pipes))
        // The search and the recent-searches interactor share one InstrumentRepo. Recent searches
        // persist in their own "prefs" file in the temporary folder.
        val vm = SearchViewModel(instruments, RecentSearchesInteractor(RecentSearchesRepo(store("prefs")), instruments),
            FavouritesRepo(FavouritesApi(pipes)), analytics, notifier).wired()
        compose.setContent { AuroraTheme { Screen(vm = vm, onResult = { results += it }) { SearchContent(it, vm.onAction) } } }

        awaitNode(hasContentDescription("search"))
        // The query "apple" is expected to come back from the server as AAPL. Each result row is
        // found by its symbol as content description.
        compose.onNodeWithContentDescription("search").performTextInput("apple")
        awaitNode(hasContentDescription("AAPL"))
        compose.onNodeWithContentDescription("AAPL").performClick()
        awaitResult()
        // This is the same effect that SearchEventCollector turns into navigation to symbol
        // details.
        assertEquals(listOf<Any?>(SearchViewModel.Effect.OpenInstrumentDetails("AAPL")), results)

        // with the query cleared the screen lists the recent searches
        compose.onNodeWithContentDescription("search").performTextClearance()
        awaitNode(hasText("Recent searches"))
        // With the query cleared, AAPL can only appear through the recent-searches list. This
        // shows the click stored it.
        awaitNode(hasContentDescription("AAPL"))
    }

    @Test fun historyScreenListsTheServersTradeAndOrder() {
        // Places a market BUY of 1000 EUR/USD on account 1 through the order editor. This gives
        // the server a trade and an order for the history to list.
        await {
            val template = MarketOrderTemplateTO().apply { operation = OrderOperationEnum.BUY; quantity = Decimal.fromDouble(1000.0) }
            val parameters = OrderEditorParametersTO().apply {
                symbol = "EUR/USD"; accountKey = AccountKeyTO(1, "DEMO-USD"); expiration = OrderExpirationEnum.GTC
            }
            OrdersApi(pipes).editor().awaitResponse(OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) })
        }
        val vm = HistoryViewModel(current, HistoryInteractor(HistoryRepo(HistoryApi(pipes)), current), notifier, accountsRepo).wired()

        // History loads asynchronously, so the test waits until trades is non-empty rather than
        // for the first Data.
        val data = awaitData<HistoryViewModel.Data>(vm) { it.history.trades.isNotEmpty() }
        assertEquals(listOf("EUR/USD"), data.history.trades.map { it.symbol })
        // No period was picked, so LastMonth is the view model's default.
        assertEquals(HistoryViewModel.Period.LastMonth, data.selectedPeriod)

        // the screen as the menu graph builds it: the trade's card, then on the orders tab the order's
        compose.setContent {
            AuroraTheme { GlobalModalBottomSheet { Screen(vm = vm, onResult = { results += it }) { HistoryContent(it, onAction = vm.onAction) } } }
        }
        awaitNode(hasText("EUR/USD"))
        // The trade card shows under the default tab. The order's "Position opened" entry only
        // appears after switching to ORDERS.
        compose.onNodeWithText("ORDERS").performClick()
        awaitNode(hasText("Position opened"))
    }

    @Test fun generatingTheStatementOpensItsPdf() {
        val interactor = AccountStatementInteractor(scope, context, AccountStatementRepo(AccountStatementApi(pipes)), notifier, Dispatchers.IO)
        val vm = AccountStatementViewModel(current, accountsRepo, interactor, notifier).wired()
        // Waits until account 1 is selected before Generate, so the report is made for it. The
        // file name checked below carries acc1.
        awaitData<AccountStatementViewModel.Data>(vm) { it.selectedAccount.key.id == 1 }

        vm.onAction(AccountStatementViewModel.Action.Generate)

        var opened: Intent? = null
        // nextStartedActivity returns and removes the next recorded start, or null. The loop idles
        // the main looper and polls for up to 400 rounds of 50 ms until an activity has been
        // started.
        repeat(400) { if (opened == null) { shadowOf(Looper.getMainLooper()).idle(); opened = shadowOf(context).nextStartedActivity; Thread.sleep(50) } }
        val intent = opened!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        // The PDF is passed through a content URI with this authority rather than as a raw file
        // path.
        assertEquals("com.fenvetro.aurora.mobile.android.provider", intent.data!!.authority)
        // single() fails if the reports cache directory holds no file or more than one, so exactly
        // one report was written.
        val report = File(context.cacheDir, "reports").listFiles()!!.single()
        assertTrue(report.name, report.name.startsWith("report_acc1_") && report.length() > 0)
        // The test ends only after the view model has left its loading state.
        awaitData<AccountStatementViewModel.Data>(vm) { !it.isLoading }
    }

    @Test fun statementFormShowsTheAccountAndThePeriodPickedInItsSelector() {
        val interactor = AccountStatementInteractor(scope, context, AccountStatementRepo(AccountStatementApi(pipes)), notifier, Dispatchers.IO)
        val vm = AccountStatementViewModel(current, accountsRepo, interactor, notifier).wired()
        compose.setContent {
            AuroraTheme { GlobalModalBottomSheet { Screen(vm = vm, onResult = { results += it }) { AccountStatementContent(it, vm.onAction) } } }
        }

        // The account label shows once the form's data has loaded, so clicks before this could hit
        // nothing.
        awaitNode(hasText("DEMO-USD (USD)"))
        // Clicking the current period opens the selector sheet, where "Last week" appears as an
        // option.
        compose.onNodeWithText("Last month").performClick()
        awaitNode(hasText("Last week"))
        compose.onNodeWithText("Last week").performClick()

        // the sheet closes and the form shows the picked period
        assertEquals(AccountStatementViewModel.StatementPeriod.LastWeek,
            awaitData<AccountStatementViewModel.Data>(vm) { it.periods.isEmpty() }.selectedPeriod)
        awaitNode(hasText("Last week"))
        // No node at all shows "Last month" any more: neither the form field nor a lingering sheet
        // option.
        compose.onAllNodesWithText("Last month").assertCountEquals(0)
    }

    @Test fun customPeriodIsPickedInTheDateDialog() {
        val interactor = AccountStatementInteractor(scope, context, AccountStatementRepo(AccountStatementApi(pipes)), notifier, Dispatchers.IO)
        val vm = AccountStatementViewModel(current, accountsRepo, interactor, notifier).wired()
        compose.setContent {
            AuroraTheme { GlobalModalBottomSheet { Screen(vm = vm, onResult = { results += it }) { AccountStatementContent(it, vm.onAction) } } }
        }
        // The form shows a range as two dates in this pattern, joined by an en dash. The expected
        // texts are built the same way.
        val dates = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")
        // The default range runs from one month before today to today. minusMonths clamps the day,
        // so on the 31st, with a 30-day previous month, the start falls on the 30th.
        val start = java.time.LocalDate.now().minusMonths(1)
        awaitNode(hasText("DEMO-USD (USD)"))
        compose.onNodeWithText("Last month").performClick()
        awaitNode(hasText("${dates.format(start)} – ${dates.format(java.time.LocalDate.now())}"))
        compose.onNodeWithText("${dates.format(start)} – ${dates.format(java.time.LocalDate.now())}").performClick()

        // the start date dialog opens on the period's month; its 1st, then the 2nd as the end date
        for ((title, day) in listOf("Start date" to "1", "End date" to "2")) {
            awaitNode(hasText(title))
            // Combining the text with hasClickAction picks the clickable day cell rather than any
            // other node whose text is the same number.
            compose.onNode(hasText(day) and hasClickAction()).performClick()
            compose.onNodeWithText("OK").performClick()
        }
        // Both picks fall in the start date's month, so the range becomes the 1st to the 2nd of
        // that month.
        awaitNode(hasText("${dates.format(start.withDayOfMonth(1))} – ${dates.format(start.withDayOfMonth(2))}"))
    }
}
