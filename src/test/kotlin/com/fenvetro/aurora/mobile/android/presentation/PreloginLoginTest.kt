/*
 * Drives the pre-login screens (splash, login form, last-user login, web login, signup and the
 * debug server panel) with their real view models against a local StubServer under Robolectric.
 * Each Client models one app start. It has its own connection, auth and connection state machines,
 * and DataStore files prefixed by its name, or it shares another client's user flow and holder to
 * model a later start by the same user. Notifications are collected into notes from a coroutine on
 * the IO scope. until advances the main looper and Compose between checks of a condition. tearDown
 * disconnects every client created, then closes the server and cancels the scope.
 */
package com.fenvetro.aurora.mobile.android.presentation

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugWidget
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.AddEnvironmentContent
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.SelectEnvironmentContent
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel
import com.fenvetro.aurora.mobile.data.config.SharedConfigRepoImpl
import android.os.Looper
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AccountsApi
import app.core.Analytics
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
import app.core.NotificationAction
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.UserApi
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthStateContext
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthorizationPending
import com.fenvetro.aurora.mobile.android.interactors.authentication.Authorized
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.NotAuthorized
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.interactors.connection.Connecting
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext
import com.fenvetro.aurora.mobile.android.interactors.connection.Disconnected
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.navigation.graphs.StartScreen
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginScreen
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.login.LoginContent
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebViewLogin
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupContent
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.repos.AuthRepo
import com.fenvetro.aurora.mobile.android.repos.BiometricRepo
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.OnboardRepo
import com.fenvetro.aurora.mobile.android.repos.PasscodeRepo
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/**
 * The login screens with their real view models over the app's auth and connection states,
 * connected to the stand-in server (RootActivity and the DI graph do not start yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreloginLoginTest {
    /**
     * An Android compose rule with a real ComponentActivity, which webView() needs to reach the
     * window's view tree.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val server = StubServer.start(0)
    /**
     * Every Client adds itself here in init, so tearDown reaches each connection a test opened,
     * including ones made inside helpers.
     */
    private val clients = mutableListOf<Client>()
    /**
     * Filled from an IO coroutine and read on the test thread, so both sides synchronize on the
     * list.
     */
    private val notes = mutableListOf<NotificationAction>()
    private val i18n = object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }
    /**
     * Collection starts as soon as the test instance is built, so notifications raised during
     * setup are recorded too.
     */
    private val notifier = AppNotificationChannel(scope, i18n, context).also { ch -> scope.launch { ch.notifications.collect { synchronized(notes) { notes += it } } } }
    private val analytics = object : Analytics {
        override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
        override fun setUserId(user: String, value: String?) {}
        override fun init() {}
    }
    private val reporter = object : ErrorReporter {
        override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
        override fun onError(error: Throwable?) {}
    }
    /**
     * Compose state, so content that reads result recomposes when a Screen reports one. The splash
     * test relies on this to swap to the login form.
     */
    private var result: Any? by mutableStateOf(null)

    @After fun tearDown() {
        // Clients are disconnected before the server closes. Cancelling the scope then ends the
        // DataStores and the collectors.
        clients.forEach { it.pipes.disconnect(true) }
        server.close()
        scope.cancel()
    }

    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    /** One app start: its own connection to the stand-in server, auth states over the user's stored data. */
    private inner class Client(name: String, val user: MutableStateFlow<String?> = MutableStateFlow(null), shared: CurrentUserDataStoreHolder? = null) {
        /**
         * The environment is added synchronously before the pipes below are built, so the
         * connection spec provider finds it.
         */
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, context, store("$name-envs")))
            .also { runBlocking { it.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) } }
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }),
            CachingConnectionSpecProvider(envs, EnvResolver(EnvStorage(store("$name-sockets")), object : Reporter {
                override fun onError(error: Throwable) {}
                override fun onSuccess(map: Map<String, String>) {}
            })))
        /**
         * A shared holder reuses another client's per-user stores, including its saved token.
         * Otherwise the files are named "<client>-<store>".
         */
        val holder = shared ?: CurrentUserDataStoreHolder(
            provider = DataStoreProvider { n, m -> PreferenceDataStoreFactory.create(migrations = m, scope = scope) { folder.root.resolve("$name-$n.preferences_pb") } },
            currentUserIdentifier = { user },
            migrationsProvider = { emptyList() },
        )
        val config = AppConfigRepo(store("$name-config"), context)
        val authRepo = AuthRepo(holder)
        /**
         * Reads and writes user, so a successful login shows up in user.value. Unconfined runs its
         * work directly in the caller.
         */
        val users = CurrentUserInteractor(CoroutineScope(Dispatchers.Unconfined), { user }, { user.value = it })
        val accounts = CurrentAccountInteractor(reporter, CurrentAccountRepoImpl(holder), AccountsRepo(scope, holder, AccountsApi(pipes)), {})
        val push = PushTokenInteractor(UserRepo(UserApi(pipes)), scope, context)
        val login = LoginInteractor(users, { authRepo }, { accounts }, analytics, config, SharedConfigRepoImpl(store("$name-shared")), push, reporter, LoginRepo(AuthApi(pipes)), scope)
        val bio = BiometricInteractor(BiometricRepo(holder), authRepo, OnboardRepo(holder), context)
        val passcode = PasscodeInteractor(PasscodeRepo(holder), authRepo, OnboardRepo(holder), scope)
        /**
         * The auth states refer to each other in a cycle, so each one is a Lazy and gets its
         * siblings as lambdas. Nothing is built until auth is first read.
         */
        val notAuthorized: Lazy<NotAuthorized> = lazy { NotAuthorized(auth) { pending.value } }
        val pending: Lazy<AuthorizationPending> = lazy { AuthorizationPending(auth, { notAuthorized.value }, { authorized.value }, pipes, login) }
        val authorized: Lazy<Authorized> = lazy { Authorized(auth, { notAuthorized.value }, { pending.value }, login, pipes, notifier, analytics) }
        val auth: AuthStateContext by lazy { AuthStateContext({ notAuthorized.value }, scope, pipes, reporter) }
        val logout = LogoutInteractor(authRepo, push, reporter, auth, bio, passcode, scope)
        /**
         * lateinit because these Lazies capture connection and each other. init assigns them
         * before connection is first used.
         */
        lateinit var disconnected: Lazy<Disconnected>
        lateinit var connecting: Lazy<Connecting>
        lateinit var connected: Lazy<Connected>
        val connection: ConnectionStateContext by lazy { ConnectionStateContext(scope, { disconnected.value }, pipes, envs, reporter) }
        val links = ExternalLinksInteractor(AuthApi(pipes), AnalyticsTracker())

        /**
         * Wires the connection states, builds the auth states, then starts the connection, in that
         * order, before registering for teardown.
         */
        init {
            disconnected = lazy { Disconnected(pipes, connection) { connecting.value } }
            connecting = lazy { Connecting(pipes, notifier, connection, { disconnected.value }, { connected.value }, scope) }
            connected = lazy { Connected(pipes, connection, { connecting.value }, { disconnected.value }) }
            auth.state.value // listens for the sessions' authenticators before the first connection
            // The state machine starts as on an app resume. logIn below then waits for it to reach
            // Connected.
            connection.onAppResumed()
            clients += this
        }

        // as the app's login form, sent once connected: an action sent during the handshake is lost when the session starts
        fun logIn() = runBlocking {
            // Each wait is bounded at 20 s. The login waits for AuthorizationPending because
            // credentials are only accepted in that state.
            withTimeout(20_000) { connection.flow.first { it is Connected } }
            withTimeout(20_000) { (auth.state.first { it is AuthorizationPending } as AuthorizationPending).loginWithCredentials("demo", "demo") }
        }

        /**
         * Shares this client's config, auth states, environments and connection, so the form's
         * login acts on this client's session.
         */
        fun loginForm() = LoginViewModel(config, auth, links, { bio }, envs, notifier, analytics, connection).wired()
    }

    /** Runs the main looper (where the view models run) until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // The deadline is 20 s of wall-clock time. check throws IllegalStateException with this
        // message once it passes.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in 20 s" }
            Thread.sleep(20)
            // Advances the main looper's clock by 20 ms, so delayed view-model work also runs,
            // then lets Compose settle before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.waitForIdle()
        }
    }

    private fun <T : ScreenViewModel<*>> T.wired() = apply { reporter = this@PreloginLoginTest.reporter; errorI18n = i18n }

    /**
     * True if any node carries the content description. It does not assert, so it fits inside
     * until.
     */
    private fun shown(description: String) = compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty()

    private fun showLoginForm(vm: LoginViewModel) = compose.setContent {
        Screen(vm, onResult = { result = it }) { s -> LoginContent(s, vm.onAction) }
    }

    /**
     * The login field always gets "demo". Only the password varies between tests.
     */
    private fun logIn(password: String) {
        compose.onNodeWithContentDescription("login_input").performTextInput("demo")
        compose.onNodeWithContentDescription("password_input").performTextInput(password)
        compose.onNodeWithContentDescription("login_button").performClick()
    }

    @Test fun splashSendsANewUserToTheLoginFormWhichLogsIn() {
        val app = Client("a")
        // The splash gets its collaborators from the same client, so its connection and login are
        // the ones the form uses afterwards.
        val splash = SplashViewModel(app.users, { app.passcode }, app.links, app.config, analytics, app.connection, { app.login }).wired()
        val form = app.loginForm()
        compose.setContent {
            // Reading result here makes the content switch from the splash to the login form as
            // soon as the splash emits Login.
            if (result != SplashViewModel.SplashEffect.Login) Screen(splash, onResult = { result = it }) { s -> StartScreen(splash)(s) }
            else Screen(form, onResult = { result = it }) { s -> LoginContent(s, form.onAction) }
        }
        // isSkipSignup = false is the case that sends a new user to the login form.
        splash.onAction(SplashViewModel.Input.Params(isSkipSignup = false))
        until { result == SplashViewModel.SplashEffect.Login }
        until { shown("login_input") }
        logIn("demo")
        until { result == LoginViewModel.Effect.LoginSuccess }
        assertTrue(app.auth.state.value is Authorized)
        // The login stored the user through the CurrentUserInteractor setter into this client's
        // user flow.
        assertEquals("demo", app.user.value)
    }

    @Test fun wrongPasswordMarksBothFieldsAndTellsTheUser() {
        val app = Client("a")
        showLoginForm(app.loginForm())
        until { shown("login_input") }
        logIn("wrong")
        until { shown("login_error") && shown("password_error") }
        // ErrorI18n here passes the exception message through, so the server's message text is
        // what the notification carries.
        until { synchronized(notes) { notes.any { it.description == "Invalid login or password" } } }
        // A failed login leaves the state in AuthorizationPending, so the form can be submitted
        // again.
        assertTrue(app.auth.state.value is AuthorizationPending)
    }

    @Test fun emptyFieldsAreMarkedAndNothingIsSent() {
        val app = Client("a")
        showLoginForm(app.loginForm())
        until { shown("login_input") }
        compose.onNodeWithContentDescription("login_button").performClick()
        until { shown("login_error") && shown("password_error") }
        // Empty fields emit no effect: result keeps its initial null.
        assertEquals(null, result)
    }

    @Test fun lastUserLogsInAgainWithTheSavedToken() {
        val first = Client("a")
        // Logs in without UI, which stores the user and token in the client's holder.
        first.logIn()
        first.pipes.disconnect(true)

        // Client "b" has its own connection and config files. Only the user flow and per-user
        // stores come from "a".
        val again = Client("b", first.user, first.holder) // the next start, with the stored user and token
        val vm = LastUserLoginViewModel(again.auth, notifier, analytics, { again.logout })
        compose.setContent { Screen(vm, onResult = { result = it }) { s -> LastUserLoginScreen(s, vm.onAction) } }
        // FromSplash comes first, then CheckLogin, which logs in with the token found in the
        // shared stores.
        vm.onAction(LastUserLoginViewModel.Input.FromSplash)
        vm.onAction(LastUserLoginViewModel.Input.CheckLogin)
        until { result == LastUserLoginViewModel.Navigation.Success }
        assertTrue(again.auth.state.value is Authorized)
    }

    @Test fun webLoginPageLoadsAndItsTokenRedirectLogsIn() {
        val first = Client("a")
        first.logIn()
        // The first client's stored token, read once and cast to String.
        val token = runBlocking { first.authRepo.authToken.get().first() } as String

        // This client gets a fresh holder with no stored token, so only the redirect below can
        // authorize it.
        val app = Client("b")
        val vm = WebLoginViewModel(app.auth, app.connection, { SettingsRepo(app.holder) }, app.users).wired()
        compose.setContent { Screen(vm, onResult = { result = it }) { s -> StateCrossfade(s) { WebViewLogin(it, onAction = vm.onAction) } } }
        vm.onAction(WebLoginViewModel.Input.LoadUrl("http://127.0.0.1/sign-in"))
        // The shadow WebView records the last loaded URL, so this waits until the page request has
        // reached the actual WebView.
        until { webView()?.let { shadowOf(it).lastLoadedUrl } == "http://127.0.0.1/sign-in" }
        // The token travels in the query of the auth_success redirect.
        vm.onAction(WebLoginViewModel.Input.Redirect("http://127.0.0.1/auth_success?token=$token"))
        until { result == WebLoginViewModel.Effect.Finish }
        assertTrue(app.auth.state.value is Authorized)
    }

    @Test fun signupOffersTheServersSignUpLinkAndSignIn() {
        val app = Client("a")
        val vm = SignupViewModel(app.links, app.config, notifier, analytics).wired()
        compose.setContent { Screen(vm, onResult = { result = it }) { s -> SignupContent(s, vm.onAction) } }
        until { shown("button_sign_up") }
        compose.onNodeWithContentDescription("button_sign_up").performClick()
        until { result is SignupViewModel.SignupViewModelEffect.SignUp }
        // The sign-up link comes from the server, so its host is the local address.
        assertTrue((result as SignupViewModel.SignupViewModelEffect.SignUp).signupUrl.url.startsWith("http://127.0.0.1/sign-up"))
        compose.onNodeWithContentDescription("button_have_account").performClick()
        until { result == SignupViewModel.SignupViewModelEffect.OpenSignIn }
    }

    @Test fun hiddenCornerOpensTheDebugPanelWhichAddsAndSelectsServers() {
        // Marks the app debuggable.
        context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE // a debug build
        val app = Client("a")
        val vm = DebugViewModel(app.envs, app.config, SharedConfigRepoImpl(store("shared")), app.connection, app.push)
        compose.setContent {
            val nav = rememberNavController()
            // Both server screens return to Start when they emit a result, so after saving or
            // applying the panel can be reopened from the start destination.
            NavHost(nav, Routes.Start.route) {
                composable(Routes.Start.route) {}
                composable(Routes.Debug.Servers.add()) {
                    val m = remember { ServerAddViewModel(app.envs, notifier) }
                    Screen(m, onResult = { nav.navigate(Routes.Start.route()) }) { s -> AddEnvironmentContent(s, m.onAction) }
                }
                composable(Routes.Debug.Servers.select()) {
                    val m = remember { ServerSelectViewModel(app.envs) }
                    Screen(m, onResult = { nav.navigate(Routes.Start.route()) }) { s -> SelectEnvironmentContent(s, m.onAction) }
                }
            }
            // Drawn over the NavHost and given its controller, so the panel's rows navigate within
            // this graph.
            DebugWidget(nav, model = vm)
        }
        // Taps 40 px in from the root's bottom-right corner. The same spot later hosts the bug
        // button.
        val corner = { compose.onRoot().performTouchInput { click(bottomRight - Offset(40f, 40f)) } }
        repeat(9) { corner() } // the ninth quick touch on the hidden corner turns debug mode on
        until { vm.getState().value.isDebugModeEnabled }
        // Opens the panel, waits until text containing shows appears, clicks the row, then closes
        // the panel with ic_cancel while the opened screen stays.
        fun open(row: String, shows: String) {
            corner() // now the bug button
            until { compose.onAllNodes(hasText(shows, substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(row).performClick()
            compose.onNodeWithContentDescription("ic_cancel").performClick()
        }
        // The panel shows the connection status, so "Connected" means it opened with the client
        // connected.
        open("Add server", "Connected")
        until { shown("server_name") }
        compose.onNodeWithContentDescription("server_name").performTextInput("Mine")
        compose.onNodeWithContentDescription("server_address").performTextInput("127.0.0.1:9100")
        compose.onNodeWithContentDescription("save_button").performClick()
        // Saving a new server also selects it, so the panel state names it.
        until { vm.getState().value.selectedEnv?.serverName == "Mine" }
        // The panel's server row now includes "Mine (", which confirms the selection before the
        // switch back.
        open("Server", "Mine (")
        until { shown("server_Stand-in") }
        compose.onNodeWithContentDescription("server_Stand-in").performClick()
        compose.onNodeWithContentDescription("apply_button").performClick()
        // Applying switches the selection back to the environment every Client starts with.
        until { vm.getState().value.selectedEnv?.serverName == "Stand-in" }
    }

    private fun webView(): WebView? {
        // Depth-first search from the decor view. It returns the first WebView found, or null when
        // there is none.
        fun find(v: android.view.View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) }
        }
        return find(compose.activity.window.decorView)
    }
}
