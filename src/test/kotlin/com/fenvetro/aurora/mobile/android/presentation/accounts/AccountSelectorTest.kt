package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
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
import app.core.HandshakeSettings
import app.core.PipeConnectionManager
import app.core.ResultCallback3
import app.core.SetCurrentAccountContract
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The account selector screen against the stand-in server, as AccountSelectorFragment shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSelectorTest {
    @get:Rule val compose = createComposeRule()
    @get:Rule val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val server = StubServer.start(0)
    private lateinit var pipes: PipeConnectionManager

    private fun store(name: String) =
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    private val reporter = object : ErrorReporter {
        override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
        override fun onError(error: Throwable?) {}
    }
    private val errors = object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }

    @After fun tearDown() {
        pipes.disconnect(true)
        server.close()
        scope.cancel()
    }

    @Test fun pickingAnotherAccountSwitchesToIt() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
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

        val holder = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations ->
                PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") }
            },
            currentUserIdentifier = { MutableStateFlow<String?>("demo") },
            migrationsProvider = { emptyList() },
        )
        val selected = CurrentAccountRepoImpl(holder)
        await { selected.saveSelectedAccount(1) }
        val accountsRepo = AccountsRepo(scope, holder, AccountsApi(pipes))
        val current = CurrentAccountInteractor(reporter, selected, accountsRepo, SetCurrentAccountContract { selected.saveSelectedAccount(it) })
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
            override fun setUserId(user: String, value: String?) {}
            override fun init() {}
        }
        val vm = AccountsViewModel(accountsRepo, current, analytics, AppNotificationChannel(scope, errors, context))
        vm.reporter = reporter
        vm.errorI18n = errors
        val results = mutableListOf<Any?>()
        compose.setContent {
            AuroraTheme { GlobalModalBottomSheet { Screen(vm = vm, onResult = { results += it }) { AccountsContent(it, onAction = vm.onAction) } } }
        }

        awaitNode(hasText("DEMO-EUR"))
        compose.onNodeWithText("DEMO-EUR").performClick()

        // both accounts are on the demo platform, so the switch needs no confirmation: the
        // selector switches and closes
        repeat(200) { if (results.isEmpty()) { compose.waitForIdle(); Thread.sleep(50) } }
        assertEquals(listOf<Any?>(AccountsViewModel.Navigation.Dismiss), results)
        assertEquals(2, await { current.getId().first() })
    }

    private fun awaitNode(matcher: SemanticsMatcher) {
        repeat(200) {
            compose.waitForIdle()
            if (compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50)
        }
        compose.onNode(matcher).assertExists()
    }
}
