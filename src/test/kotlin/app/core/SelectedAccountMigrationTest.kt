/*
 * Checks SelectedAccountMigration on DataStore preferences. An Int accounts.selected_id is flagged
 * for migration and comes back as a Long with the same value. The result is then no longer
 * flagged.
 */
package app.core

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectedAccountMigrationTest {

    @Test
    fun anIntSelectedIdIsWidenedToLongAndALongOneIsLeft() = runBlocking {
        val stored = mutablePreferencesOf(intPreferencesKey("accounts.selected_id") to 5)
        assertTrue(SelectedAccountMigration.shouldMigrate(stored))

        // migrate is given the stored preferences and its result is read separately.
        val migrated = SelectedAccountMigration.migrate(stored)

        assertEquals(5L, migrated[longPreferencesKey("accounts.selected_id")])
        // Because the result is not flagged again, running the check a second time leaves it
        // alone.
        assertFalse(SelectedAccountMigration.shouldMigrate(migrated))
    }
}
