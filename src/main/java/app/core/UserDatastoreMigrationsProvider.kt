package app.core

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

/**
 * Migrations applied when the preferences store of the user with the given id is opened.
 */
fun interface UserDatastoreMigrationsProvider {
    fun get(userId: String): List<DataMigration<Preferences>>
}
