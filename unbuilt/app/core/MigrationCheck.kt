/*
 * isMigrationNeeded returns Maybe.just(true) for any migration and data, so every caller, the
 * default variant included, is told that migration is needed.
 */
package app.core

import androidx.datastore.rxjava2.RxSharedPreferencesMigration

object MigrationCheck {
    fun <T : Any> isMigrationNeeded(
        rxSharedPreferencesMigration: RxSharedPreferencesMigration<T>,
        currentData: T,
    ): Maybe<Boolean> = Maybe.just(true)

    // Forwards to isMigrationNeeded.
    fun <T : Any> isMigrationNeededDefault(
        rxSharedPreferencesMigration: RxSharedPreferencesMigration<T>,
        currentData: T,
    ): Maybe<Boolean> = isMigrationNeeded(rxSharedPreferencesMigration, currentData)
}
