/*
 * Builds a DataStore SharedPreferencesMigration that carries an auth token over from an encrypted
 * preferences store. createMigration gets the opened preferences and a key set from
 * createPreferencesPair. That method passes createKeySet a block that runs migrate, and migrate
 * maps the value under tokenKey through extractToken. extractToken decrypts the stored string,
 * parses it as JSON and returns the longest value in its DATA object.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences

import org.json.JSONObject

object AuthTokenMigration {
    val tokenKey: PreferenceKeys = PreferenceKeys.Companion.stringKey(".encrypted_auth_data", "auth.token")

    /**
     * Returns null for null input and for any failure, including a decrypt error, malformed JSON,
     * a missing DATA object or an empty DATA object. Length is measured on each value's toString.
     * For example, with DATA {"a":"xy","b":"longtoken"}, it picks b (9 characters over 2). On a
     * tie, maxByOrNull keeps the first key.
     */
    fun extractToken(str: String?): String? {
        if (str == null) return null

        try {
            val decryptedValue = ContextPreferences.decryptValue(str)
            val dataObject: JSONObject = JSONObject(decryptedValue).getJSONObject("DATA")
            val sequence = dataObject.keys().asSequence()

            // Find the key with the largest string length
            val largestField =
                sequence.maxByOrNull { key -> dataObject[key].toString().length }

            // Get value of largest field
            return dataObject.getString(
                largestField ?: throw IllegalStateException(
                    "No fields in DATA section"
                )
            )
        } catch (e: Throwable) {
            // The exception text may contain the decrypted data, so it is not logged
            Log.w("AuthTokenMigration", "Could not restore auth token")
            // A null result means no token is carried over.
            return null
        }
    }

    /**
     * Returns the given instance unchanged.
     */
    fun asSharedPreferences(
        preferences: SharedPreferences
    ): SharedPreferences {
        return preferences
    }

    fun migrate(migrationContext: MigrationContext) {
        migrationContext.migrateValue(tokenKey) { extractToken(it) }
    }

    fun createPreferencesPair(
        context: Context
    ): Pair<SharedPreferences, Set<String>> {
        val preferences = context.openPreferences()

        val keySet = createKeySet(preferences) { migrate(this) }

        return PairFactory.create(preferences, keySet)
    }

    fun createMigration(
        context: Context
    ): SharedPreferencesMigration<Preferences> {

        val (preferences, keySet) = createPreferencesPair(context)

        // The producer lambda hands DataStore the preferences opened above, and keySet limits
        // which keys the migration reads.
        return androidx.datastore.preferences.SharedPreferencesMigration(
            { asSharedPreferences(preferences) },
            keySet
        )
    }
}
