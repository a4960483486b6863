/*
 * Checks the theme switcher screen. ThemeSwitcherViewModel reads and writes the theme through
 * SettingsRepo on a per-user DataStore fixed to alice, and ThemeSwitcherContent draws the options
 * inside Screen. The test waits for System to be selected, clicks Dark, waits for Dark to be
 * selected, and reads the store to confirm DARK was saved. No value must reach onResult, so
 * choosing a theme produces no screen result.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme_switcher

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.AnalyticsTracker
import app.core.DataStoreProvider
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeSwitcherTest {

    @get:Rule val compose = createComposeRule()
    @get:Rule val folder = TemporaryFolder()
    /**
     * Backs the per-user DataStores; it is cancelled after each test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After fun tearDown() = scope.cancel()

    /**
     * Polls up to 100 times, waiting for idle and then 50 ms each round, about 5 s in all. It
     * returns as soon as a node matches. Otherwise onNode().assertExists() fails, with Compose's
     * description of the tree.
     */
    private fun awaitNode(matcher: SemanticsMatcher) {
        repeat(100) {
            compose.waitForIdle()
            if (compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50)
        }
        compose.onNode(matcher).assertExists()
    }

    @Test fun choosingDarkSavesItAndMarksIt() {
        val holder = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { name, migrations -> PreferenceDataStoreFactory.create(migrations = migrations, scope = scope) { folder.root.resolve("$name.preferences_pb") } },
            currentUserIdentifier = { MutableStateFlow<String?>("alice") },
            migrationsProvider = { emptyList() },
        )
        val settings = SettingsRepo(holder)
        val vm = ThemeSwitcherViewModel(settings, AnalyticsTracker())
        // Any value Screen passes to onResult would land here.
        val results = mutableListOf<Any?>()
        compose.setContent {
            Screen(vm = vm, onResult = { results += it }) { state ->
                @Suppress("UNCHECKED_CAST")
                ThemeSwitcherContent(state, onAction = vm.onAction)
            }
        }

        // Nothing has been saved for alice, so System starts as the selected option.
        awaitNode(hasText("System") and isSelected())
        compose.onNodeWithText("Dark").performClick()

        // the mark moves only once the saved theme comes back from the settings store
        awaitNode(hasText("Dark") and isSelected())
        // The selection mark is exclusive: System loses it when Dark gains it.
        compose.onNodeWithText("System").assertIsNotSelected()
        // Reads the stored value directly, which proves the click was saved, not only drawn.
        assertEquals(AppTheme.DARK, runBlocking { settings.appTheme.get().first() })
        // Changing the theme must not produce a screen result.
        assertEquals(emptyList<Any?>(), results)
    }
}
