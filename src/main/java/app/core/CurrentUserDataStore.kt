package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * The preferences store of the user who is signed in now; emits another store when the user
 * changes, and null before any user is known. As a DataStore it reads and writes that user's
 * preferences (what the per-user repos DaggerAppComponent builds on it take).
 */
interface CurrentUserDataStore : DataStore<Preferences> {
    fun get(): Flow<DataStore<Preferences>?>
}
