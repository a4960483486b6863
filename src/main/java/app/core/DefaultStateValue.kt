/*
 * Returns the same three migrations, in this order, for any user ID.
 */
package app.core

object DefaultStateValue : UserDatastoreMigrationsProvider {
    override fun get(userId: String) =
        listOf(
            SelectedAccountMigration,
            PreferencesMigration,
            ChartSettingsMigration,
        )
}
