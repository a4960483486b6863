/*
 * Looks up data stores from the Koin container passed in, each by its qualifier. Three are
 * preference stores (app config, resolved sockets, envs), and the user store is resolved as
 * CurrentUserDataStore.
 */
package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.Koin
import org.koin.core.qualifier.named

class StorageModule {

    fun provideAppConfigStore(koin: Koin): DataStore<Preferences> =
        koin.get(named("app_config"))

    fun provideUserStore(koin: Koin): CurrentUserDataStore = koin.get(named("user"))

    fun provideResolvedSocketsStore(koin: Koin): DataStore<Preferences> =
        koin.get(named("resolved_sockets"))

    fun provideEnvsStore(koin: Koin): DataStore<Preferences> =
        koin.get(named("envs"))
}
