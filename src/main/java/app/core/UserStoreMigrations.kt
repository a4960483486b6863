package app.core

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

// The two other migrations DefaultStateValue lists for every user's store. The first commit holds
// no keys for them (no earlier store layout to carry over), so they find nothing to migrate.

object PreferencesMigration : DataMigration<Preferences> {
    override suspend fun shouldMigrate(currentData: Preferences) = false

    override suspend fun migrate(currentData: Preferences) = currentData

    override suspend fun cleanUp() = Unit
}

object ChartSettingsMigration : DataMigration<Preferences> {
    override suspend fun shouldMigrate(currentData: Preferences) = false

    override suspend fun migrate(currentData: Preferences) = currentData

    override suspend fun cleanUp() = Unit
}
