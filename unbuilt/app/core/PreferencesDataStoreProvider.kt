/*
 * Maps a DataStore name to a StoragePath wrapping the preferences file that
 * preferencesDataStoreFile resolves in this context.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile

class PreferencesDataStoreProvider(
    private val context: Context
) : DataStorePaths {
    override fun get(name: String): StoragePath {
        return StoragePath.create(
            context.preferencesDataStoreFile(name)
        )
    }
}
