package app.core

import androidx.datastore.preferences.rxjava2.rxPreferencesDataStore

object RxDataStores {

    private val dataStores = mutableMapOf<String, Any>()

    /**
     * One data store per name: the first call creates it, and later calls return the cached
     * instance.
     */
    fun getDataStore(name: String): PropertyDelegate3 {
        return (dataStores[name] ?: run {
            rxPreferencesDataStore(name = name).also {
                dataStores[name] = it
            }
        }) as PropertyDelegate3
    }
}
