/*
 * Opens preference DataStores by name, applying the given migrations and placing each store's file
 * at the path given for that name.
 */
package app.core

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.plus

class DataStoreRepository(
        private val paths: DataStorePaths,
        private val io: CoroutineDispatcher,
        private val appScope: AppScope,
) : DataStoreProvider {
    override fun openStore(name: String, migrations: List<DataMigration<Preferences>>): DataStore<Preferences> {
        // Each call builds a new store. Its coroutines run in the app scope on the io dispatcher,
        // and the file path is looked up only when the store asks for it.
        return PreferenceDataStoreFactory.createWithPath(
                migrations = migrations,
                scope = appScope + io,
                produceFile = { paths.get(name) }
        )
    }
}
