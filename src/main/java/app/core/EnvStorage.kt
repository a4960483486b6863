package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The last socket address each balancer URL resolved to, kept in the "resolved_sockets" store so
 * a server stays reachable when its balancer is not.
 */
class EnvStorage(private val store: DataStore<Preferences>) {

    suspend fun put(key: String, value: String) {
        store.edit { it[stringPreferencesKey(key)] = value }
    }

    suspend fun get(key: String): String? = store.data.first()[stringPreferencesKey(key)]
}
