package app.core

import androidx.datastore.core.DataStore

class StorageModule {

    /**
     * Each store is resolved by its qualifier, so a name must match the one used when the store
     * was registered.
     */
    fun provideAppConfigStore(koin: KoinScope): DataStore<Preferences> =
        koin.get(named("app_config"))

    fun provideUserStore(koin: KoinScope): Store<UserRaw, User> = koin.get(named("user"))

    fun provideResolvedSocketsStore(koin: KoinScope): DataStore<ResolvedSockets> =
        koin.get(named("resolved_sockets"))

    fun provideEnvsStore(koin: KoinScope): DataStore<Envs> =
        koin.get(named("envs"))
}
