/*
 * Builds a DataStore migration for the selected account id, an int in the preferences from
 * PreferencesUtil.getPreferences. The id is copied through migrateInt with no conversion.
 */
package com.fenvetro.aurora.mobile.android.migration.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import app.core.PreferencesUtil

object SelectedAccountIdMigration {

    private val selectedAccountIdKey: MigrationKey =
        MigrationKey.createKey(".key_selected_account_id", "accounts.selected_id")

    fun produceMigration(context: Context): androidx.datastore.migrations.SharedPreferencesMigration<Preferences> {
        val (legacyPrefs, keys) = selectedAccountIdPreferences(context)
        return SharedPreferencesMigration(
            produceSharedPreferences = { legacyPrefs },
            keysToMigrate = keys
        )
    }

    /**
     * AuthTokenMigration, LastUserMigration and this migration all read getPreferences(context),
     * so they share one legacy file, but each migration lists only its own key.
     */
    private fun selectedAccountIdPreferences(context: Context): Pair<SharedPreferences, Set<String>> {
        val sharedPreferences =
            PreferencesUtil.getPreferences(context)

        val keys = sharedPreferences.migrate {
            migrateInt(selectedAccountIdKey)
        }

        return sharedPreferences to keys
    }
}
