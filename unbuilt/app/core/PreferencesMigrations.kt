/*
 * Builds a DataStore SharedPreferencesMigration from the context's shared preferences. The keys to
 * migrate are the set returned by a migrate call that also applies deleteKeys to
 * loginPreferencesName.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences

object PreferencesMigrations {
    private val loginPreferencesName = PreferenceEntry.all(".last_login", "last_user")

    private fun getPreferencesAndKeys(context: Context): Pair<SharedPreferences, Set<String>> {
        val preferences = context.sharedPreferences()
        return preferences to preferences.migrate {
            deleteKeys(loginPreferencesName)
        }
    }

    /**
     * getPreferencesAndKeys runs here, so migrate and deleteKeys act when the migration object is
     * created, not when DataStore later applies it.
     */
    fun createMigration(context: Context): SharedPreferencesMigration<Preferences> {
        val (preferences, migratedKeys) = getPreferencesAndKeys(context)
        return SharedPreferencesMigration({ preferences }, migratedKeys)
    }
}
