/*
 * Keeps one rxPreferencesDataStore delegate per name in a process-wide map, so repeated requests
 * for the same name return the same delegate object.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.rxjava2.rxPreferencesDataStore
import androidx.datastore.rxjava2.RxDataStore
import kotlin.properties.ReadOnlyProperty

object RxDataStores {

    /**
     * Values are stored as Any and cast back to the delegate type on each read.
     */
    private val dataStores = mutableMapOf<String, Any>()

    fun getDataStore(name: String): ReadOnlyProperty<Context, RxDataStore<Preferences>> {
        // On a miss a new delegate is created and stored under the name before it is returned.
        return (dataStores[name] ?: run {
            rxPreferencesDataStore(name = name).also {
                dataStores[name] = it
            }
        }) as ReadOnlyProperty<Context, RxDataStore<Preferences>>
    }
}
