/*
 * Builds a DataStore migration for a user's passcode settings from the preferences
 * PreferencesUtil.getUserPreferences returns for that username. The enabled flag is copied as a
 * boolean. The stored passcode is not kept as it is: it is combined with the username, hashed and
 * hex-encoded, so the new store holds the derived hex string rather than the stored one.
 */
package com.fenvetro.aurora.mobile.android.migration.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.aurora.mobile.android.utils.sha256
import com.fenvetro.aurora.mobile.android.utils.toHex
import app.core.PreferencesUtil

object PasscodeMigration {

    private val passcodeEnabledKey: MigrationKey =
        MigrationKey.createKey(".passcode_enabled", "passcode.enabled")

    private val passcodeKey: MigrationKey =
        MigrationKey.createKey(".encrypted_passcode", "passcode.passcode")

    fun produceMigration(
        username: String,
        context: Context
    ): androidx.datastore.migrations.SharedPreferencesMigration<Preferences> {
        val (legacyPrefs, keys) = passcodePreferences(username, context)
        return SharedPreferencesMigration(
            produceSharedPreferences = { legacyPrefs },
            keysToMigrate = keys
        )
    }

    private fun passcodePreferences(username: String, context: Context): Pair<SharedPreferences, Set<String>> {
        val sharedPreferences =
            PreferencesUtil.getUserPreferences(context, username)

        val keys = sharedPreferences.migrate {
            migrateBoolean(passcodeEnabledKey)
            // A stored null stays null. Otherwise, the username and the stored value pass through
            // PreferencesUtil.combine, and the result is encoded as UTF-8, which is Kotlin's
            // default for toByteArray, before hashing.
            migrateString(passcodeKey) { encrypted ->
                encrypted?.let {
                    PreferencesUtil
                        .combine(username, it)
                        .toByteArray()
                        .sha256()
                        .toHex()
                }
            }
        }

        return sharedPreferences to keys
    }
}
