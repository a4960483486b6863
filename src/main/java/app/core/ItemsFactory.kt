/*
 * Builds the DataStore migration lists from the per-key migration objects. systemItems returns a
 * single migration and userItems four, and only the fingerprint and passcode migrations receive
 * the user id.
 */
package app.core

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.aurora.mobile.android.migration.preferences.AuthTokenMigration
import com.fenvetro.aurora.mobile.android.migration.preferences.FingerprintMigration
import com.fenvetro.aurora.mobile.android.migration.preferences.LastUserMigration
import com.fenvetro.aurora.mobile.android.migration.preferences.PasscodeMigration
import com.fenvetro.aurora.mobile.android.migration.preferences.SelectedAccountIdMigration

/**
 * The migrations from the earlier releases' SharedPreferences into the DataStores: [systemItems]
 * for the "last_user" store, [userItems] for the store of one user.
 */
object ItemsFactory {
    fun systemItems(context: Context): List<DataMigration<Preferences>> =
        listOf(LastUserMigration.produceMigration(context))

    /**
     * DataStore runs migrations in list order, so the token migration runs before the account id
     * one; currentUserId reaches only the last two.
     */
    fun userItems(currentUserId: String, context: Context): List<DataMigration<Preferences>> =
        listOf(
            AuthTokenMigration.produceMigration(context),
            SelectedAccountIdMigration.produceMigration(context),
            FingerprintMigration.produceMigration(currentUserId, context),
            PasscodeMigration.produceMigration(currentUserId, context),
        )
}
