/*
 * Builds a DataStore SharedPreferencesMigration that moves the bioEnabledKey entry out of one
 * user's SharedPreferences. loadPreferencesWithKeys opens those preferences and collects the keys
 * that the migrate callback registers. createMigration passes both to SharedPreferencesMigration.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences

object BioPrefsMigration
{
	val bioEnabledKey = app.core.PreferenceKeys.Companion.create(".fingerprint_enabled", "bio.enabled")

	private fun migrate(migration: PreferenceMigrationScope) {
		PreferenceMigrationHelpers.migrateKey(migration, bioEnabledKey)
	}

	private fun identityPreferences(preferences: SharedPreferences): SharedPreferences = preferences

	fun loadPreferencesWithKeys(
		username: String,
		context: Context
	): Pair<SharedPreferences, Set<String>>
	{
		val preferences = ContextPreferences.openPreferences(context, username)
		val migrationKeys = PreferenceMigrationHelpers.migrationKeys(preferences, ::migrate)
		return PairFactory.pairOf(preferences, migrationKeys)
	}

	public fun createMigration(
		username: String,
		context: Context
	): androidx.datastore.migrations.SharedPreferencesMigration<Preferences>
	{
		val (preferences, migrationKeys) = loadPreferencesWithKeys(username, context)
		// The producer lambda returns the preferences opened above unchanged, so they are not
		// opened a second time when the migration runs.
		return SharedPreferencesMigration(
			{ identityPreferences(preferences) },
			migrationKeys
		)
	}
}
