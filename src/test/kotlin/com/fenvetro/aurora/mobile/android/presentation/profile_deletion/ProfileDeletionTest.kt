/*
 * Checks profile deletion through the composed screen. After connecting to a StubServer and
 * logging in as demo, ProfileDeletionViewModel is built on UserRepo, an AppNotificationChannel and
 * AnalyticsTracker. Its ProfileDeletionContent is shown inside Screen, which hands every result to
 * a list. Clicking DELETE must end with exactly one Completed effect. The list is polled rather
 * than awaited, because the result arrives only after a server round trip off the test thread.
 */
package com.fenvetro.aurora.mobile.android.presentation.profile_deletion

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.AnalyticsTracker
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.HandshakeSettings
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.UserApi
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileDeletionTest {

    /**
     * Hosts the composed screen and finds and clicks its nodes.
     */
    @get:Rule val compose = createComposeRule()
    @get:Rule val folder = TemporaryFolder()
    /**
     * Backs the DataStores; it is cancelled in tearDown after the server closes.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val server = StubServer.start(0)

    /**
     * The pipes are local to the test, so the test disconnects them itself at its end.
     */
    @After fun tearDown() {
        server.close()
        scope.cancel()
    }

    /**
     * One preferences file per name in the temporary folder.
     */
    private fun store(name: String) =
        PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }

    @Test fun confirmingDeletesTheProfileOnTheServerAndCompletes() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Account id 1 and the current schema version; the environments are stored in the "envs"
        // file.
        val envs = EnvInteractor(accountId = 1, defaultApi = ApiTypeRegistry.SCHEMA_VERSION,
            repo = EnvRepo(Dispatchers.IO, scope, context, store("envs")))
        runBlocking { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("resolved_sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // Tasks of the client builder run at once on the calling thread.
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        pipes.connect(false)
        // Waits up to 10 000 ms for the first authenticator and logs in as demo/demo; deletion
        // needs a signed-in session.
        runBlocking { withTimeout(10_000) { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) } }

        // Maps any error to its message, or to an empty string when it has none, paired with null.
        val notifier = AppNotificationChannel(scope, object : ErrorI18n {
            override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
        }, context)
        val vm = ProfileDeletionViewModel(UserRepo(UserApi(pipes)), notifier, AnalyticsTracker())
        // Collects every value Screen passes to onResult; it is typed Any? so that an unexpected
        // kind of result still lands here and fails the comparison.
        val results = mutableListOf<Any?>()
        compose.setContent {
            // The content receives the view model's onAction, so the button click reaches the view
            // model.
            Screen(vm = vm, onResult = { results += it }) { ProfileDeletionContent(onAction = vm.onAction) }
        }

        compose.onNodeWithText("DELETE").performClick()
        // Polls at most 200 times (tries runs from 0 to 199), waiting for idle and then 50 ms each
        // round, so it gives up after at least 10 s. It stops as soon as any result arrives.
        var tries = 0
        while (results.isEmpty() && tries++ < 200) {
            compose.waitForIdle()
            Thread.sleep(50)
        }
        // Whole-list equality: a missing result, a second result or a different effect all fail.
        assertEquals(listOf(ProfileDeletionViewModel.Effect.Completed), results)
        pipes.disconnect(true)
    }
}
