/*
 * Builds a DataStore migration that moves the auth token out of the preferences from
 * PreferencesUtil.getPreferences. produceMigration takes those preferences and the key set
 * returned by migrate and passes both to SharedPreferencesMigration, which copies only the listed
 * keys. The stored token is decrypted and cut down to one JSON field before it is kept.
 */
package com.fenvetro.aurora.mobile.android.migration.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import org.json.JSONObject
import app.core.PreferencesUtil

object AuthTokenMigration {

    private val authTokenKey: MigrationKey =
        MigrationKey.createKey(".encrypted_auth_data", "auth.token")

    fun produceMigration(context: Context): androidx.datastore.migrations.SharedPreferencesMigration<Preferences> {
        val (legacyPrefs, keys) = authTokenPreferences(context)
        return SharedPreferencesMigration(
            produceSharedPreferences = { legacyPrefs },
            keysToMigrate = keys
        )
    }

    private fun authTokenPreferences(context: Context): Pair<SharedPreferences, Set<String>> {
        val sharedPreferences =
            PreferencesUtil.getPreferences(context)

        val keys = sharedPreferences.migrate {
            migrateString(authTokenKey) { token ->
                token?.let {
                    // Decryption errors, JSON errors and an empty DATA object all land in this
                    // chain, so each is logged and yields null instead of throwing. A stored null
                    // yields null with no log entry.
                    runCatching {
                        PreferencesUtil.decrypt(it)
                    }.mapCatching { raw ->
                        // The token is the longest value in the DATA section
                        JSONObject(raw).getJSONObject("DATA").run {
                            // Keeps the DATA value with the longest string form, so
                            // {"id":"7","tok":"abc123"} gives "abc123"; on a tie, the first key
                            // iterated wins.
                            getString(
                                keys().asSequence().maxByOrNull { key ->
                                    get(key).toString().length
                                } ?: error("No fields in DATA section")
                            )
                        }
                    }.onFailure { e ->
                        Log.w("AuthTokenMigration", "Could not restore auth token", e)
                    }.getOrNull()
                }
            }
        }

        return sharedPreferences to keys
    }
}
