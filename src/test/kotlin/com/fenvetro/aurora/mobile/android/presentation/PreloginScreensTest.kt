/*
 * Drives the screens shown before login under Robolectric. Each test builds a real view model over
 * repositories whose preference DataStores live in a temporary folder, and hosts it in Compose
 * through `Screen`. The `onResult` callback writes into `result`, and the test drives the UI by
 * content description or text. It then polls with `until` for the outcome, because the view models
 * run on Robolectric's paused main looper, which only moves when `until` or `keys` advance it.
 * Shared state is the IO `scope` (cancelled after each test), `notes` holding every notification
 * sent, `events` holding analytics event names, and `holder`, whose per-user stores all
 * repositories here share.
 */
package com.fenvetro.aurora.mobile.android.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.Analytics
import app.core.AnalyticsEvent
import app.core.DataStoreProvider
import app.core.ErrorI18n
import app.core.NotificationAction
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel.State
import com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel
import com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptContent
import com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptViewModel
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionsPrompt
import com.fenvetro.aurora.mobile.android.navigation.graphs.OnboardViewModel
import com.fenvetro.aurora.mobile.android.repos.PermissionsRepo
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewContent
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel
import android.content.Intent
import android.net.Uri
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import app.core.SecuritySettings
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.AddEnvironmentContent
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.SelectEnvironmentContent
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel
import com.fenvetro.aurora.mobile.android.repos.AuthRepo
import com.fenvetro.aurora.mobile.android.repos.BiometricRepo
import com.fenvetro.aurora.mobile.android.repos.OnboardRepo
import com.fenvetro.aurora.mobile.android.repos.PasscodeRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.Duration

/**
 * The screens before login, each hosted by the graphs' own Screen with its real view model over
 * the real repositories (RootActivity and the DI graph do not start yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreloginScreensTest {

    /**
     * Supplies a `ComponentActivity` for `setContent`. The notification permission test also uses
     * it as the activity that requests and receives the permission result.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * Gives every test a fresh directory, so DataStore files never carry state from one test into
     * the next.
     */
    @get:Rule val folder = TemporaryFolder()

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    /**
     * `SupervisorJob` keeps one failed child from cancelling the DataStores and collectors started
     * here. `tearDown` cancels the whole scope after each test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val notes = mutableListOf<NotificationAction>()
    /**
     * Maps an error to its message, or an empty string when the message is null, with no second
     * value. The collector launched here appends every emitted notification to `notes` under its
     * lock, because it runs on an IO thread while the test thread reads the list.
     */
    private val notifier = AppNotificationChannel(scope, object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }, ctx).also { ch -> scope.launch { ch.notifications.collect { synchronized(notes) { notes += it } } } }
    /**
     * Keeps only event names; parameters are dropped, so tests can only check that an event was
     * sent.
     */
    private val events = mutableListOf<String>()
    private val analytics = object : Analytics {
        override fun trackEvent(eventName: String, params: Map<String, Any?>) { events += eventName }
        override fun setUserId(user: String, value: String?) {}
        override fun init() {}
    }
    /**
     * Stores each DataStore named `name` as `<name>.preferences_pb` in the temporary folder, for a
     * current user fixed to "alice" and with no migrations. Every repository built on `holder`
     * within one test therefore reads and writes the same files.
     */
    private val holder = CurrentUserDataStoreHolder(
        provider = DataStoreProvider { name, m -> PreferenceDataStoreFactory.create(migrations = m, scope = scope) { folder.root.resolve("$name.preferences_pb") } },
        currentUserIdentifier = { MutableStateFlow<String?>("alice") },
        migrationsProvider = { emptyList() },
    )
    private val auth = AuthRepo(holder)
    /**
     * The passcode interactor shares `auth` and the onboarding store with the rest of the test, so
     * a passcode set here is seen by the screens built later.
     */
    private val passcode = PasscodeInteractor(PasscodeRepo(holder), auth, OnboardRepo(holder), scope)
    /**
     * The string "none" marks that no screen result has arrived yet, which tests tell apart from a
     * `Unit` result.
     */
    private var result: Any? = "none"

    @After fun tearDown() = scope.cancel()

    /**
     * Keeps the server list in its own `envs.preferences_pb` file, apart from the per-user stores.
     * Each test calls this once and keeps the returned interactor.
     */
    private fun envs(): EnvInteractor = EnvInteractor(7, 3, EnvRepo(Dispatchers.IO, scope, ctx,
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("envs.preferences_pb") }))

    /** Runs the main looper (where the view models run) until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // Allows 10 seconds; `check` then throws `IllegalStateException` with this message,
        // failing the test.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            // The real sleep lets work on IO threads, such as DataStore writes, progress.
            // `idleFor` then moves the paused main looper's clock 20 ms ahead and runs whatever
            // became due, and `waitForIdle` lets Compose recompose before the condition is checked
            // again.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets the view models' delays run out
            compose.waitForIdle()
        }
    }

    /**
     * Polls rather than asserting at once, because nodes appear only after the view model has
     * loaded its data on the looper.
     */
    private fun waitFor(description: String) =
        until { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForText(text: String) = until { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Presses the keypad key described `key_<char>` for each character; for example, "1234" clicks
     * key_1, key_2, key_3 and key_4. After each press the main looper runs 300 ms ahead, so
     * delayed work queued by that press completes before the next key.
     */
    private fun keys(code: String) = code.forEach {
        compose.onNodeWithContentDescription("key_$it").performClick()
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /**
     * Selects the built-in server, lowers the API version with "-" to 2, applies, and expects the
     * dialog to close with `Unit` and the choice to be stored.
     */
    @Test fun chosenServerAndApiVersionAreAppliedAndTheDialogCloses() {
        val envs = envs()
        // The first entry of the list read before anything is added is the built-in server.
        val builtIn = runBlocking { envs.observeAll().first() }.first()
        // Adds a second server so the list offers more than the one that is chosen.
        runBlocking { envs.add(EnvRepo.Env("Mine", setOf("127.0.0.1:9100"))) }
        val vm = ServerSelectViewModel(envs)
        compose.setContent {
            Screen(vm, onResult = { result = it }) { s: State<ServerSelectViewModel.Data> -> SelectEnvironmentContent(s, vm.onAction) }
        }
        // Server rows are described `server_<name>` and appear only once the view model has loaded
        // the list.
        waitFor("server_${builtIn.name}")
        compose.onNodeWithContentDescription("server_${builtIn.name}").performClick()
        compose.onNodeWithText("-").performClick()
        compose.onNodeWithText("API version: 2").assertExists()
        compose.onNodeWithContentDescription("apply_button").performClick()
        // `Unit` as the result means the dialog closed after applying.
        until { result == Unit }
        // Reads the stored selection back, so the check covers what was persisted and not just
        // what the screen showed.
        val selected = runBlocking { envs.observeSelected().first() }
        assertEquals(builtIn, selected.env)
        assertEquals(2, selected.api)
    }

    /**
     * Saving with an empty name must raise the "Server name is empty" notice and keep the dialog
     * open, with `result` still "none". A filled form must then be saved and become the selected
     * server.
     */
    @Test fun serverWithoutNameIsRefusedAndAWellFormedOneIsAddedAndSelected() {
        val envs = envs()
        val vm = ServerAddViewModel(envs, notifier)
        compose.setContent {
            Screen(vm, onResult = { result = it }) { s: State<ServerAddViewModel.Data> -> AddEnvironmentContent(s, vm.onAction) }
        }
        waitFor("save_button")
        compose.onNodeWithContentDescription("save_button").performClick()
        // The refusal reaches the test only through the notifier, so the collected `notes` are
        // searched for its text.
        until { synchronized(notes) { notes.any { it.description == "Server name is empty" } } }
        assertEquals("none", result)

        compose.onNodeWithContentDescription("server_name").performTextInput("Mine")
        compose.onNodeWithContentDescription("server_address").performTextInput("127.0.0.1:9100")
        compose.onNodeWithContentDescription("save_button").performClick()
        until { result == Unit }
        assertEquals(EnvRepo.Env("Mine", setOf("127.0.0.1:9100")), runBlocking { envs.observeSelected().first() }.env)
    }

    /**
     * The first code leads to "Repeat passcode", and a different second code shows "Passcodes do
     * not match". Entering the first code again then completes creation with `Unit` and sends the
     * `passcode_create_validate` event.
     */
    @Test fun newPasscodeMustBeRepeatedAndIsStoredWhenBothEntriesMatch() {
        val vm = PasscodeCreateViewModel(passcode, analytics)
        compose.setContent {
            Screen(vm, onResult = { result = it }) { s: State<PasscodeCreateViewModel.Data> -> PasscodeCreateContent(s, false, onAction = vm.onAction) }
        }
        waitFor("key_1")
        keys("1234")
        waitForText("Repeat passcode")
        keys("1235")
        waitForText("Passcodes do not match")
        keys("1234")
        until { result == Unit }
        // Storing may finish after the result is delivered, so validation is polled until the new
        // code is accepted.
        until { runBlocking { passcode.validate("1234".toByteArray()) } }
        assertTrue("passcode_create_validate" in events)
    }

    @Test fun wrongPasscodeCostsAnAttemptAndTheRightOneSucceeds() {
        // `set` returns a job; `join` makes sure the passcode is stored before the screen reads
        // it.
        runBlocking { passcode.set("1234".toByteArray()).join() }
        // The biometric interactor is passed as a factory, so the view model builds it only when
        // it asks for it.
        val vm = PasscodeEnterViewModel(passcode, { BiometricInteractor(BiometricRepo(holder), auth, OnboardRepo(holder), ctx) }, notifier, analytics)
        compose.setContent {
            Screen(vm, onResult = { result = it }) { s: State<PasscodeEnterViewModel.Data> -> PasscodeEnterContent(s, vm.onAction) }
        }
        waitFor("key_1")
        // One wrong entry must leave 3 attempts shown, and the right code then ends the screen
        // with `BiometricResult.Success`.
        keys("1111")
        waitForText("Attempts left: 3")
        keys("1234")
        until { result == PasscodeEnterViewModel.BiometricResult.Success }
    }

    /**
     * Every allowed attempt is spent on a wrong code. The screen must end with
     * `BiometricResult.Fail`, and the stored passcode must be cleared so that "1234" no longer
     * validates.
     */
    @Test fun runningOutOfAttemptsResetsThePasscodeAndFails() {
        runBlocking { passcode.set("1234".toByteArray()).join() }
        val vm = PasscodeEnterViewModel(passcode, { BiometricInteractor(BiometricRepo(holder), auth, OnboardRepo(holder), ctx) }, notifier, analytics)
        compose.setContent {
            Screen(vm, onResult = { result = it }) { s: State<PasscodeEnterViewModel.Data> -> PasscodeEnterContent(s, vm.onAction) }
        }
        waitFor("key_1")
        repeat(passcode.attemptLimit) { i ->
            keys("1111")
            // Counts the attempts left after the i-th wrong entry, counting from 0. With a limit
            // of 4, as the previous test's "Attempts left: 3" after one miss implies, the texts
            // read 3, 2, 1, then "No attempts left".
            val left = passcode.attemptLimit - 1 - i
            waitForText(if (left > 0) "Attempts left: $left" else "No attempts left")
        }
        until { result == PasscodeEnterViewModel.BiometricResult.Fail }
        assertFalse(runBlocking { passcode.validate("1234".toByteArray()) })
    }

    @Test fun biometricSetupWithoutHardwareTellsTheUserAndCloses() {
        // The shadowed `BiometricManager` reports that authentication is not possible. The setup
        // screen, given empty content, must close with `Unit` at once, send the "No biometric
        // hardware" notice and leave biometrics disabled.
        Shadow.extract<ShadowBiometricManager>(ctx.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val vm = BiometricSetupViewModel(BiometricInteractor(BiometricRepo(holder), auth, OnboardRepo(holder), ctx), notifier)
        compose.setContent { Screen(vm, onResult = { result = it }, content = {}) }
        until { result == Unit }
        assertTrue(synchronized(notes) { notes.any { it.description == "No biometric hardware" } })
        assertFalse(runBlocking { BiometricRepo(holder).biometricEnabled.get().first() } as Boolean)
    }

    @Test fun enrollmentBackedOutOfAnswersWithTheUnchangedStatus() {
        Shadow.extract<ShadowBiometricManager>(ctx.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // Runs enrollment without any screen; the launched collector plays the prompt screen by
        // taking the ENROLL action.
        val bio = BiometricInteractor(BiometricRepo(holder), auth, OnboardRepo(holder), ctx)
        val enrolled = scope.async { bio.enroll() }
        scope.launch { bio.actions().first { it == BiometricInteractor.Action.ENROLL } } // the prompt screen takes the action
        // back from the system screen, the prompt screen notifies with nothing changed
        val status = runBlocking { withTimeout(10_000) {
            // Calling `notifyChanged` until `enroll` finishes keeps the test from depending on
            // when `enroll` begins waiting for it.
            while (!enrolled.isCompleted) { bio.notifyChanged(); delay(20) }
            enrolled.await()
        } }
        // Nothing changed on the device, so the status returned is still `UNAVAILABLE`.
        assertEquals(BiometricInteractor.Status.UNAVAILABLE, status)
    }

    /**
     * On first show, the prompt must request exactly `POST_NOTIFICATIONS` and report `Requesting`.
     * After a grant is delivered, its state must return to `Idle`.
     */
    @Test fun firstStartAsksForNotificationsAndAGrantClosesThePrompt() {
        val vm = PushNotificationPermissionViewModel(PermissionsRepo(holder))
        compose.setContent { PushNotificationPermissionsPrompt(vm) }
        // The shadow activity records the last permission request made through it.
        val activity = shadowOf(compose.activity)
        until { activity.lastRequestedPermission != null }
        val request = activity.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        assertEquals(PushNotificationPermissionViewModel.UiState.Requesting, vm.getState().value)

        // Grants the permission in the shadow application first, so any later permission check
        // agrees with the result delivered next under the same request code.
        shadowOf(ctx as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        until { vm.getState().value == PushNotificationPermissionViewModel.UiState.Idle }
    }

    @Test fun onboardingOffersThePasscodeTipThenTheBiometricOneThenNothing() {
        runBlocking { auth.authToken.set("token") }
        // App config lives in its own `app_config.preferences_pb` file.
        val config = AppConfigRepo(PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("app_config.preferences_pb") }, ctx)
        // Security settings are built from the same passcode, biometric and onboarding stores as
        // the rest of the test.
        val settings = SecuritySettings(passcode, BiometricInteractor(BiometricRepo(holder), auth, OnboardRepo(holder), ctx), OnboardRepo(holder), config)
        // With no passcode and no biometrics set, the first step must be the passcode tip.
        // Skipping it leads to the biometric tip, and finishing that leads to `NONE`.
        val vm = OnboardViewModel({ settings }, analytics)
        // read on the main thread right after the input, as the graph's goToNextOnboardingStep does
        val step = { var next: OnboardViewModel.State? = null; vm.viewModelScope.launch { next = vm.nextStep().first() }; until { next != null }; next }
        assertEquals(OnboardViewModel.State.SHOW_PASS_TIP, step())
        vm.onAction(OnboardViewModel.Input.Skip) // the passcode tip's "not now"
        assertEquals(OnboardViewModel.State.SHOW_BIO_TIP, step())
        vm.onAction(OnboardViewModel.Input.Finish) // the biometric tip's "not now"
        assertEquals(OnboardViewModel.State.NONE, step())
    }

    @Test fun biometricRequestShowsTheSystemPromptOverTheActivity() {
        val bio = BiometricInteractor(BiometricRepo(holder), auth, OnboardRepo(holder), ctx)
        val users = CurrentUserInteractor(scope, { MutableStateFlow<String?>("alice") }, {})
        val vm = BiometricPromptViewModel(users, { bio }, analytics)
        // `BiometricPrompt` needs a fragment activity, so an `AppCompatActivity` is built with an
        // AppCompat theme instead of the compose rule's `ComponentActivity`.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        activity.setContent { BiometricPromptContent(vm) }
        scope.launch { runCatching { bio.validate() } } // what the passcode screen's fingerprint key does
        // The prompt counts as shown once `androidx.biometric` has added its `BiometricFragment`
        // to this activity.
        until { activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null }
        // Showing the prompt must also record the `bio_auth_enter_screen` event.
        assertTrue("bio_auth_enter_screen" in events)
    }

    /**
     * Arguments must put the title "Deposit" on screen, and a link to another host must start an
     * `ACTION_VIEW` intent. The test expects `Reload` to end the screen with `Action.Back`.
     */
    @Test fun webPageShowsItsTitleSendsOtherHostsToTheBrowserAndBackLeaves() {
        val config = AppConfigRepo(PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("app_config.preferences_pb") }, ctx)
        val vm = WebViewViewModel(config, SettingsRepo(holder))
        compose.setContent {
            Screen(vm, onResult = { result = it }) { s: State<WebViewViewModel.Data> -> WebViewContent(s, vm.onAction, vm.effectsFlow) }
        }
        // Inputs go straight to the view model, not through the page, since there is no real page
        // load to trigger them.
        vm.onAction(WebViewViewModel.Input.OnAcceptArguments("Deposit", "https://cashier-test.com/pay"))
        waitForText("Deposit")
        vm.onAction(WebViewViewModel.Input.OnChangeUrl(Uri.parse("https://elsewhere.example/x")))
        val app = shadowOf(ctx as Application)
        // `peekNextStartedActivity` leaves the intent queued; `nextStartedActivity` then takes it
        // off for the check.
        until { app.peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
        vm.onAction(WebViewViewModel.Input.Reload)
        until { result == WebViewViewModel.Action.Back }
    }
}
