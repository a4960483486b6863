/*
 * Stand-in for androidx.datastore:datastore-preferences-rxjava2 (rxPreferencesDataStore), which the
 * registry here does not serve: a property delegate giving one RxDataStore of Preferences per
 * delegate, in the file the real library uses (preferencesDataStoreFile(name)).
 */
package androidx.datastore.preferences.rxjava2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.rxjava2.RxDataStore
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx2.asCoroutineDispatcher

/** The RxDataStore of Preferences named [name]; made on first read, then the same one. */
fun rxPreferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scheduler: Scheduler = Schedulers.io(),
): ReadOnlyProperty<Context, RxDataStore<Preferences>> =
    RxDataStoreSingletonDelegate(name, corruptionHandler, produceMigrations, scheduler)

internal class RxDataStoreSingletonDelegate(
    private val fileName: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scheduler: Scheduler,
) : ReadOnlyProperty<Context, RxDataStore<Preferences>> {
    private val lock = Any()

    @Volatile
    private var instance: RxDataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): RxDataStore<Preferences> =
        instance ?: synchronized(lock) {
            instance ?: run {
                val applicationContext = thisRef.applicationContext
                val scope = CoroutineScope(scheduler.asCoroutineDispatcher() + SupervisorJob())
                val delegate = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                ) { applicationContext.preferencesDataStoreFile(fileName) }
                RxDataStore.create(delegate, scope).also { instance = it }
            }
        }
}
