package app.core

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava2.RxDataStore
import java.util.Optional
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The store of the given name (one per name, see RxDataStores), as a property delegate on a Context. */
fun String.rxPreferencesDataStore() = RxDataStores.getDataStore(this)

/** A String property kept under [key] in this store: `var x by dataStore preference key`. */
infix fun RxDataStore<Preferences>.preference(key: Preferences.Key<String>) = PreferenceProperty(this, key)

/**
 * Reads block until the store gives its data; writes block until the store has written, and a null
 * value removes the key.
 */
class PreferenceProperty(
    private val dataStore: RxDataStore<Preferences>,
    private val key: Preferences.Key<String>,
) : ReadWriteProperty<Any?, String?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
        dataStore.data().map { Optional.ofNullable(it[key]) }.blockingFirst().orElse(null)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        dataStore.updateDataAsync { prefs ->
            io.reactivex.Single.just(prefs.toMutablePreferences().apply {
                if (value == null) remove(key) else set(key, value)
            } as Preferences)
        }.blockingGet()
    }
}
