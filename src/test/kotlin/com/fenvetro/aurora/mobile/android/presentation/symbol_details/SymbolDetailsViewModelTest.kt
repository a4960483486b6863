/*
 * Checks that SymbolDetailsViewModel chooses its first event from the switches that AppConfigRepo
 * stores. With a fresh preferences file it sends OpenTradingScreen. After tradingScreenFlag is set
 * to false, a new view model sends OpenOldTradingScreen. Each check builds its own view model and
 * reads only its first event, so each one sees the config as stored at that moment.
 */
package com.fenvetro.aurora.mobile.android.presentation.symbol_details

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.aurora.mobile.android.presentation.symbol_details.SymbolDetailsViewModel.SymbolDetailsEvent
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Symbol details open the trading screen, or the old one when both trading screen switches are off. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SymbolDetailsViewModelTest {
    /**
     * The config file lives here, so every run starts with no stored switches.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * Backs the config DataStore; cancelled in tearDown together with resetting Main.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After fun tearDown() {
        scope.cancel()
        Dispatchers.resetMain()
    }

    @Test
    fun tradingScreenIsChosenByTheConfigSwitches() = runBlocking {
        // Work the view model dispatches to Main runs at once on the calling thread; this is set
        // before any view model is built.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val repo = AppConfigRepo(PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("config.preferences_pb") },
            ApplicationProvider.getApplicationContext())
        // Builds a new view model for every call and waits up to 10 000 ms for its first event.
        suspend fun opened() = withTimeout(10_000) { SymbolDetailsViewModel(repo).receiveAsFlow().first() }

        // Nothing has been stored yet, so the default config gives the current trading screen.
        assertEquals(SymbolDetailsEvent.OpenTradingScreen, opened())
        // Suspends until the write has gone through the repo, so the next view model reads the new
        // value.
        repo.tradingScreenFlag().set(false)
        assertEquals(SymbolDetailsEvent.OpenOldTradingScreen, opened())
    }
}
