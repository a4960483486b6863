/*
 * Gives each signed-in user their own preferences DataStore and exposes the current one as a flow.
 * get() maps the user id flow to a store, opening one per id, caching it in storesByUserId and
 * publishing it through currentStore. data and updateData are both built on get(), so they follow
 * user switches.
 */
package com.fenvetro.aurora.mobile.common.di.datastores

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.core.CurrentUserDataStore
import app.core.DataStoreProvider
import app.core.UserDatastoreMigrationsProvider
import com.fenvetro.aurora.mobile.android.utils.sha256
import com.fenvetro.aurora.mobile.android.utils.toHex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

internal class CurrentUserDataStoreHolder(
    private val provider: DataStoreProvider,
    private val currentUserIdentifier: () -> Flow<String?>,
    private val migrationsProvider: UserDatastoreMigrationsProvider
) : CurrentUserDataStore {
    /**
     * Cache of opened stores keyed by user id. The update below adds an id only when it is absent,
     * so an id already present reuses its store.
     */
    private val storesByUserId = MutableStateFlow(mapOf<String?, DataStore<Preferences>?>(null to null))
    private val currentStore = MutableStateFlow<DataStore<Preferences>?>(null)

    override fun get(): Flow<DataStore<Preferences>?> {
        return currentUserIdentifier().flatMapLatest { id ->
            if (id == null) currentStore
            else {
                val stores = storesByUserId.updateAndGet {
                    // if absent put new store
                    if (!it.containsKey(id)) it + (id to createUserStore(id))
                    else it
                }
                val store = stores.getValue(id)
                // Publishing here lets a later null id keep serving the last user's store.
                currentStore.update { store }
                currentStore
            }
        }
    }

    /** The signed-in user's preferences, following the store of whoever is signed in. */
    override val data: Flow<Preferences>
        get() = get().filterNotNull().flatMapLatest { it.data }

    /** Updates the store of the user signed in now, once one is known. */
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        get().filterNotNull().first().updateData(transform)

    private fun createUserStore(id: String): DataStore<Preferences> {
        // The name is "prefs_" plus the hex SHA-256 of the id. It is therefore fixed for a given
        // id, and the raw id does not appear in the name.
        val datastoreName = "prefs_${id.encodeToByteArray().sha256().toHex()}"
        return provider.openStore(datastoreName, migrationsProvider.get(id))
    }
}
