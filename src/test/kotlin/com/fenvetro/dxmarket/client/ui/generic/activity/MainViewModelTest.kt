/*
 * Tests MainViewModel built by hand from real config and settings repos over preference DataStores
 * in a temporary folder, no-op Analytics and ErrorReporter, and lambdas that supply the account
 * flow and receive each account to set as current. The first test turns the home-screen switch off
 * in the config store, then watches the state's screen list and selection, and finally sends a tab
 * click and reads the navigation event. The second test feeds a repeating account sequence and
 * counts the set-as-current calls. Both tests share one IO scope that owns the DataStores, and the
 * main dispatcher is replaced before each test and restored after it.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.Analytics
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.dxmarket.client.ui.generic.activity.MainViewModel.State.Screen
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import app.core.CurrencyInfo
import app.core.CurrentUserDataStore
import app.core.ErrorReporter
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertTrue
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainViewModelTest {

    @get:Rule val folder = TemporaryFolder()
    /**
     * Runs the DataStores' work. The SupervisorJob keeps one failing child from cancelling the
     * others. JUnit runs tearDown inside the TemporaryFolder rule, so the scope is cancelled
     * before the folder is deleted.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Coroutines that the view model launches on Dispatchers.Main run eagerly on the calling
     * thread under the unconfined test dispatcher, with no Android main looper involved.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        scope.cancel()
        Dispatchers.resetMain()
    }

    @Test fun tabsFollowTheHomeScreenSwitchAndATappedTabIsNavigatedTo() = runBlocking {
        // A fresh file for each test, so the config starts from its defaults. The first wait below
        // shows that the default has the home screen on.
        val config = AppConfigRepo(
            PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("app_config.preferences_pb") },
            ApplicationProvider.getApplicationContext(),
        )
        // The settings Provider errors if it is asked for, since the current user flow holds null
        // and no user is signed in.
        val vm = MainViewModel(
            object : Analytics {
                override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
                override fun setUserId(user: String, value: String?) {}
                override fun init() {}
            },
            Provider { error("no user signed in") },
            CurrentUserInteractor(scope, { MutableStateFlow<String?>(null) }, {}),
            config,
            { emptyFlow() },
            {},
            object : ErrorReporter {
                override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
                override fun onError(error: Throwable?) {}
            },
        )
        val tabs = listOf(Screen.Watchlist, Screen.Portfolio, Screen.Search, Screen.Menu)
        // first skips every state until the list is Home followed by the four tabs, and fails if
        // that takes more than 5 seconds.
        withTimeout(5_000) { vm.state.first { it.screens == listOf(Screen.Home) + tabs } }

        // Writes false to the preference store, and the view model sees the change through the
        // config repo.
        config.homeScreenEnabled().set(false)
        val state = withTimeout(5_000) { vm.state.first { it.screens == tabs } }
        // With Home dropped, the selection falls on Watchlist, the first of the remaining tabs.
        assertEquals(Screen.Watchlist, state.selected)

        // A tap both emits a one-off NavigateTo event and moves the selection in the state.
        vm.onAction(MainViewModel.Action.ScreenClicked(Screen.Search))
        assertEquals(MainViewModel.Event.NavigateTo(Screen.Search), withTimeout(5_000) { vm.events.first() })
        assertEquals(Screen.Search, vm.state.value.selected)
    }

    /**
     * The account lambda emits 1, 1, 2, and the set-as-current lambda must see each distinct id
     * once, in order.
     */
    @Test fun eachNewCurrentAccountIsSetAsCurrentOnce() = runBlocking {
        val store = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("user.preferences_pb") }
        val account = { id: Long ->
            Account(id, "A$id", Account.PlatformType.Demo, Account.CashType.Margin,
                Account.PositionType.PositionBased, CurrencyInfo("USD", "US Dollar", 2))
        }
        // UNLIMITED, so send inside the set-as-current lambda never suspends, and every call is
        // kept for the assertions.
        val setAsCurrent = Channel<Long>(Channel.UNLIMITED)
        MainViewModel(
            object : Analytics {
                override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
                override fun setUserId(user: String, value: String?) {}
                override fun init() {}
            },
            Provider { SettingsRepo(object : CurrentUserDataStore, DataStore<Preferences> by store {
                override fun get() = flowOf(store)
            }) },
            CurrentUserInteractor(scope, { MutableStateFlow<String?>("user") }, {}),
            AppConfigRepo(store, ApplicationProvider.getApplicationContext()),
            { flowOf(account(1), account(1), account(2)) },
            { setAsCurrent.send(it) },
            object : ErrorReporter {
                override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {}
                override fun onError(error: Throwable?) {}
            },
        )
        // The repeated 1 is called only once: two receives give 1 then 2.
        assertEquals(listOf(1L, 2L), withTimeout(5_000) { listOf(setAsCurrent.receive(), setAsCurrent.receive()) })
        // tryReceive fails on an empty channel, so no third call was queued by the time the first
        // two arrived.
        assertTrue(setAsCurrent.tryReceive().isFailure)
    }
}
