/*
 * Checks that RootViewModel's theme follows the current user's settings. A MutableStateFlow of the
 * user name drives both CurrentUserDataStoreHolder, which opens its DataStores in the temporary
 * folder, and CurrentUserInteractor. SettingsRepo reads the theme through the holder. DARK is
 * saved while the user is alice, before the view model listens. Switching the flow to bob must
 * bring back SYSTEM, the value this test expects for a user with nothing saved.
 */
package com.fenvetro.aurora.mobile.android.presentation.root

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.CurrentUserUseCase
import app.core.DataStoreProvider
import app.core.SetCurrentUserContract
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RootViewModelTest {

    @get:Rule val folder = TemporaryFolder()
    /**
     * Runs the DataStore work off the main thread; it is cancelled after each test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After fun tearDown() = scope.cancel()

    /**
     * Polls up to 100 times, about 5 s. Each round drains the Robolectric main Looper so posted
     * work runs, then sleeps 50 ms so that DataStore reads on IO can finish. After the last round
     * assertEquals reports the value actually reached.
     */
    private fun awaitTheme(vm: RootViewModel, theme: AppTheme) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.themeState.value == theme) return
            Thread.sleep(50)
        }
        assertEquals(theme, vm.themeState.value)
    }

    @Test fun themeFollowsTheSettingOfTheCurrentUser() {
        val user = MutableStateFlow<String?>("alice")
        val holder = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations -> PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") } },
            currentUserIdentifier = { user },
            migrationsProvider = { emptyList() },
        )
        val settings = SettingsRepo(holder)
        // Written for alice before the view model exists, so the first value it reads is already
        // DARK.
        runBlocking { settings.appTheme.set(AppTheme.DARK) }
        // SetCurrentUserContract does nothing, because the test changes the user by writing the
        // flow directly.
        val vm = RootViewModel(CurrentUserInteractor(scope, CurrentUserUseCase { user }, SetCurrentUserContract { }), Provider { settings })

        vm.listenToThemeSettingChanges()
        awaitTheme(vm, AppTheme.DARK)
        // DARK gives true even though the system reports a light theme.
        assertTrue(vm.isDarkTheme(isSystemInDarkTheme = false))

        // Changing the flow makes the holder read bob's settings, where no theme has been saved.
        user.value = "bob"
        awaitTheme(vm, AppTheme.SYSTEM)
        // With SYSTEM the answer follows isSystemInDarkTheme, which is false here.
        assertFalse(vm.isDarkTheme(isSystemInDarkTheme = false))
    }
}
