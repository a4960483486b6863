/*
 * Renders the accounts widget against a StubServer reached through the app's own connection stack,
 * and checks what the widget shows as the selected account and the display currency change. The
 * test first stores an environment that points at the server, connects PipeConnectionManager and
 * logs in as demo. It then starts Koin with a platform module that gives the accounts modules
 * those pipes, the per-user DataStore holder and a shared scope. The AccountsStore from Koin feeds
 * AccountsWidget, changes are made through CurrentAccountRepoImpl and by clicks, and awaitNode
 * polls until the UI catches up. Every DataStore file sits in one TemporaryFolder and runs on the
 * class scope, which tearDown cancels last.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.core.AccountsApi
import app.core.AccountsDataModule
import app.core.AccountsPrefsModule
import app.core.AccountsModuleImpl
import app.core.Analytics
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.CurrentUserDataStore
import app.core.DataSource
import app.core.DataStoreProvider
import app.core.DefaultBeansProvider
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.HandshakeSettings
import app.core.Mapper
import app.core.PipeConnectionManager
import app.core.ResolveUrlParamsUseCase
import app.core.Reporter
import app.core.UserApi
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.accounts_widget.AccountsWidget
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import kotlinx.coroutines.CoroutineDispatcher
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The home tab's accounts widget on the AccountsStore the Koin accounts module registers, signed in as
 * the demo user on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountsFeatureTest {
    /**
     * Hosts the widget set in the test and supplies the node finders that awaitNode polls.
     */
    @get:Rule val compose = createComposeRule()
    /**
     * Gives each test a fresh directory, so .preferences_pb files never carry over between runs;
     * both store and the holder put their files here.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * Shared by every DataStore, EnvRepo and the notification channel, and handed to Koin as
     * named("app"). SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Started at construction. The port it ends up on is read back with server.port() when the
     * environment is added, and tearDown closes it.
     */
    private val server = StubServer.start(0)
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Assigned in the test once the environment is stored, because its spec provider reads the
     * environments; tearDown disconnects it.
     */
    private lateinit var pipes: PipeConnectionManager

    /**
     * Opens one file per name under the temp folder. DataStore allows only one active instance per
     * file, so each name is opened once per test.
     */
    private fun store(name: String) =
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    /**
     * Bridges suspend calls into the blocking test body. A call that runs past 20 seconds fails
     * with a timeout instead of stalling the run.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    /**
     * Drops every call; Koin and the widget share this one instance.
     */
    private val analytics = object : Analytics {
        override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
        override fun setUserId(user: String, value: String?) {}
        override fun init() {}
    }
    /**
     * Maps any error to its message, or an empty string when it has none, paired with null.
     */
    private val errors = object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }

    /**
     * Koin is stopped first because its global context must be free before the next test calls
     * startKoin. The pipes disconnect before the server closes, and the scope is cancelled last to
     * stop the DataStores still running on it.
     */
    @After fun tearDown() {
        stopKoin()
        pipes.disconnect(true)
        server.close()
        scope.cancel()
    }

    /**
     * Polls up to 300 times, each a waitForIdle followed by a 50 ms sleep, so a node gets at least
     * 15 seconds to appear. A node that never appears fails through the final assertExists.
     */
    private fun awaitNode(matcher: SemanticsMatcher) {
        repeat(300) {
            compose.waitForIdle()
            // Checking the fetched list for emptiness lets the loop poll without an assertion
            // failing while nothing matches yet.
            if (compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50)
        }
        compose.onNode(matcher).assertExists()
    }

    @Test fun showsTheCurrentServerAccount_followsTheSwitchAndTheChosenDisplayCurrency() {
        val envs = EnvInteractor(accountId = 1, defaultApi = ApiTypeRegistry.SCHEMA_VERSION,
            repo = EnvRepo(Dispatchers.IO, scope, context, store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        // Resolved addresses go to their own DataStore file, and the Reporter ignores both
        // outcomes.
        val resolver = EnvResolver(EnvStorage(store("resolved_sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: Map<String, String>) {}
        })
        // The lambda given to ApiClientBuilder runs each task immediately on the calling thread.
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        // Runs the demo/demo login on the first value of the pipes' listener flow, so the session
        // exists before any accounts call goes through Koin.
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
        // Opens per-user stores by name in the same temp folder, with the current user fixed to
        // demo to match the login and with no migrations. CurrentAccountRepoImpl later writes the
        // selected account through this same holder.
        val holder = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations ->
                PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") }
            },
            currentUserIdentifier = { MutableStateFlow<String?>("demo") },
            migrationsProvider = { emptyList() },
        )
        // Holds the bindings the accounts modules look up: APIs on the logged-in pipes, the no-op
        // analytics, a URL resolver that returns the url unchanged, the IO dispatcher as "io", the
        // shared scope as "app", the holder as "user" and the accounts preferences store.
        // Declaring the Mapper and the preferences DataStore as single keeps one instance of each
        // for the whole test.
        val platform = module {
            factory { AccountsApi(pipes) }
            factory { UserApi(pipes) }
            factory<Analytics> { analytics }
            factory<ResolveUrlParamsUseCase> { ResolveUrlParamsUseCase { _, url -> url.url } }
            factory<CoroutineDispatcher>(named("io")) { Dispatchers.IO }
            factory(named("app")) { scope }
            single { Mapper(getAll()) }
            single<CurrentUserDataStore>(named("user")) { holder }
            single<DataStore<Preferences>>(named("accounts_preferences")) { store("accounts_preferences") }
        }
        val koin = startKoin {
            modules(platform, DefaultBeansProvider().module, AccountsDataModule().module, AccountsPrefsModule.createAccountsModule(), AccountsModuleImpl().module)
        }.koin
        // Passes false to the AccountsStore definition as its parameter.
        val accountStore = koin.get<AccountsStore> { parametersOf(false) }
        // Started before composition, so loading is already under way when the widget first reads
        // the store.
        accountStore.init()
        // Built on the same scope, with the message-only error mapper.
        val notifier = AppNotificationChannel(scope, errors, context)

        compose.setContent { AuroraTheme { GlobalModalBottomSheet { AccountsWidget(accountStore, notifier = notifier, analytics = analytics) } } }
        // Waits for the demo user's first account and its balance as the server reports them.
        awaitNode(hasText("DEMO-USD"))
        awaitNode(hasText("Balance: 100000.00"))

        // the account picked elsewhere becomes the widget's account
        await { CurrentAccountRepoImpl(holder).saveSelectedAccount(2) }
        // Saving account 2 through the shared holder is enough; the widget switches without any
        // interaction.
        awaitNode(hasText("DEMO-EUR"))

        // a display currency chosen in the widget is kept for the account and its metrics come in it
        compose.onNodeWithText("EUR").performClick()
        // Tapping the EUR label opens the currency selector, whose rows include USD.
        awaitNode(hasText("USD"))
        // More than one node may read USD, so the first one is clicked.
        compose.onAllNodesWithText("USD").onFirst().performClick()
        // the card's currency, not the (hidden) selector's rows; the store runs on the main looper,
        // which waitForIdle turns
        fun cardCurrency(code: String) = hasText(code) and !hasContentDescription("currency_type")
        awaitNode(cardCurrency("USD"))
        // Checks that the previous currency is gone from the card, not only that the new one is
        // present.
        compose.onNode(cardCurrency("EUR")).assertDoesNotExist()
        // The choice is stored per account, so the DataSource from Koin returns USD for account 2.
        assertEquals("USD", await { koin.get<DataSource>().findById(2).first() })
        // Disposes through runOnIdle, so disposal happens on the UI thread after pending work
        // settles.
        compose.runOnIdle { accountStore.dispose() }
    }
}
