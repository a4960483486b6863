/*
 * Builds a DataStore migration from a user's SharedPreferences, carrying over the passcode flag
 * and writing the passcode in hashed form. createMigration opens the preferences named by the
 * username, runs migratePasscode over them to collect the migrated keys, then hands both to
 * SharedPreferencesMigration.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences

object PasscodeMigration {
    private val passcodeEnabledKey = PreferenceKeys.create(".passcode_enabled", "passcode.enabled")
    private val encryptedPasscodeKey = PreferenceKeys.create(".encrypted_passcode", "passcode.passcode")

    fun migratePasscode(key: String, migrate: MigrationContext) {
        PreferenceMigrationHelpers.migrateValue(migrate, passcodeEnabledKey)
        // hashPasscode passes a null value through as null.
        PreferenceMigrationHelpers.migrateString(migrate, encryptedPasscodeKey) { hashPasscode(key, it) }
    }

    private fun hashPasscode(key: String, passcodeKey: String?): String? =
        passcodeKey?.let {
            // Transforms the stored value with the key, hashes its UTF-8 bytes, then encodes the
            // digest as a string.
            val mac = ContextPreferences.transform(key, it)
            Hashing.encode(Hashing.hash(mac.toByteArray(Charsets.UTF_8)))
        }

    fun asPreferences(sharedPreferences: SharedPreferences): SharedPreferences =
        sharedPreferences

    /**
     * The same key names the preferences file and drives the passcode transformation.
     */
    private fun openPreferences(key: String, context: Context): Pair<SharedPreferences, Set<String>> {
        val sharedPreferences = ContextPreferences.getPreferences(context, key)
        val migrated = PreferenceMigrationHelpers.migrate(sharedPreferences) { migratePasscode(key, it) }
        return PairFactory.of(sharedPreferences, migrated)
    }

    fun createMigration(username: String, context: Context): androidx.datastore.migrations.SharedPreferencesMigration<Preferences> {
        val (sharedPreferences, migratedKeys) = openPreferences(username, context)
        // The preferences are passed through a producer lambda rather than directly.
        return SharedPreferencesMigration({ asPreferences(sharedPreferences) }, migratedKeys)
    }
}
