package com.fenvetro.aurora.mobile.common.di.datastores

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.DataStoreProvider
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo.SearchedSymbol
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

/** A repo DaggerAppComponent builds on the per-user store keeps each signed-in user's values apart. */
class CurrentUserDataStoreTest {

    @get:Rule val folder = TemporaryFolder()
    /**
     * The DataStore instances run on this scope. The SupervisorJob keeps one failed coroutine from
     * cancelling the others, and tearDown cancels the scope so nothing keeps running after the
     * test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After fun tearDown() = scope.cancel()

    /**
     * Runs on real dispatchers. Each step is wrapped in withTimeout so a store that never emits
     * fails after 5 s instead of hanging.
     */
    @Test fun recentSearchesFollowTheSignedInUser() = runBlocking {
        val user = MutableStateFlow<String?>("alice")
        val store = CurrentUserDataStoreHolder(
            provider = DataStoreProvider { n, m -> PreferenceDataStoreFactory.create(migrations = m, scope = scope) { folder.root.resolve("$n.preferences_pb") } },
            currentUserIdentifier = { user },
            migrationsProvider = { emptyList() },
        )
        val recent = RecentSearchesRepo(store)
        val searched = setOf(SearchedSymbol("EURUSD", 1))
        withTimeout(5_000) { recent.searchedSymbols.set(searched) }

        // After the switch to bob, the same repo reads back the empty set. Switching back to alice
        // at 130 returns her earlier value, so her data was kept and not overwritten.
        user.value = "bob"
        assertEquals(emptySet<SearchedSymbol>(), withTimeout(5_000) { recent.searchedSymbols.get().first() })

        user.value = "alice"
        assertEquals(searched, withTimeout(5_000) { recent.searchedSymbols.get().first() })
    }
}
