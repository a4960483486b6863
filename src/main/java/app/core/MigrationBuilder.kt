package app.core

import android.content.SharedPreferences

/**
 * Joins preference reading and editing in one type, and collects the new keys a migration writes.
 */
interface MigrationBuilder : SharedPreferences, SharedPreferences.Editor {
    var migratedKeys: Set<String>
}
