/*
 * Builds a DataStore migration for the string under the last-user key in the preferences from
 * PreferencesUtil.getPreferences. The value is copied unchanged.
 */
package com.fenvetro.aurora.mobile.android.migration.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import app.core.PreferencesUtil

object LastUserMigration {

    private val lastUserKey: MigrationKey =
        MigrationKey.createKey(".last_login", "last_user")

    fun produceMigration(context: Context): androidx.datastore.migrations.SharedPreferencesMigration<Preferences> {
        val (legacyPrefs, keys) = lastUserPreferences(context)
        // SharedPreferencesMigration copies only the keys in keys and removes them from the legacy
        // file once migrated, so a key left out of the set stays where it was.
        return SharedPreferencesMigration(
            produceSharedPreferences = { legacyPrefs },
            keysToMigrate = keys
        )
    }

    private fun lastUserPreferences(context: Context): Pair<SharedPreferences, Set<String>> {
        val sharedPreferences =
            PreferencesUtil.getPreferences(context)

        val keys = sharedPreferences.migrate {
            migrateString(lastUserKey)
        }

        return sharedPreferences to keys
    }
}
