package app.core

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Copies accounts.selected_id from an int entry to a long entry under the same name.
 */
object SelectedAccountMigration : DataMigration<Preferences> {

    // Nothing to clean up.
    override suspend fun cleanUp() = Unit

    override suspend fun migrate(currentData: Preferences): Preferences {
        val mutable = currentData.toMutablePreferences()
        val selectedId = mutable[intPreferencesKey("accounts.selected_id")]
        if (selectedId != null) {
            // The int is widened to long. Same name, so it replaces the int entry.
            mutable[longPreferencesKey("accounts.selected_id")] = selectedId.toLong()
        }
        // A mutable copy comes back unchanged when no int value is stored.
        return mutable
    }

    /**
     * The key is read as a long; if the stored value is not a Long the read throws, which means an
     * int is stored and the migration is due.
     */
    override suspend fun shouldMigrate(currentData: Preferences): Boolean =
        runCatching { currentData[longPreferencesKey("accounts.selected_id")]?.toLong() }.isFailure
}
