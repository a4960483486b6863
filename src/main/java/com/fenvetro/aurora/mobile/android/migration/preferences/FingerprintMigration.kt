/*
 * Builds a DataStore migration for the fingerprint flag, which is kept per user in the preferences
 * PreferencesUtil.getUserPreferences returns for the given username, so each user needs their own
 * migration. The flag is copied as a boolean with no conversion.
 */
package com.fenvetro.aurora.mobile.android.migration.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import app.core.PreferencesUtil

object FingerprintMigration {

    private val fingerprintKey: MigrationKey =
        MigrationKey.createKey(".fingerprint_enabled", "bio.enabled")

    fun produceMigration(
        username: String,
        context: Context
    ): androidx.datastore.migrations.SharedPreferencesMigration<Preferences> {
        // The preferences that migrate was called on are the same instance DataStore reads from,
        // so the key set and its source always match.
        val (legacyPrefs, keys) = fingerprintPreferences(username, context)
        return SharedPreferencesMigration(
            produceSharedPreferences = { legacyPrefs },
            keysToMigrate = keys
        )
    }

    private fun fingerprintPreferences(username: String, context: Context): Pair<SharedPreferences, Set<String>> {
        val sharedPreferences =
            PreferencesUtil.getUserPreferences(context, username)

        val keys = sharedPreferences.migrate {
            migrateBoolean(fingerprintKey)
        }

        return sharedPreferences to keys
    }
}
