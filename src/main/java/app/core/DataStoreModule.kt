/*
 * Registers the app's DataStore instances and related store services in a Koin module. Five named
 * stores are singletons built through one shared DataStoreModule, and each is also bound as
 * DataStore. A FileResolver and a DataStoreProvider are built afresh on each request. The
 * current-user holder is a singleton that takes a provider, a user-id flow supplier and migrations
 * from the container. The private helpers look up their dependencies from the Koin scope only when
 * a definition is first resolved.
 */
package app.core

import androidx.datastore.core.DataStore
import com.fenvetro.aurora.mobile.android.di.DataStoreModule
import com.fenvetro.aurora.mobile.common.di.datastores.CurrentUserDataStoreHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * One DataStoreModule instance is shared by every definition below, so all stores and providers
 * are built through the same factory object.
 */
internal fun Module.declareDataStores() {
    val dataStoreFactory = DataStoreModule()
    // Each store is registered under its own string qualifier. The extra DataStore::class binding
    // also makes it reachable by the bare type.
    single<DataStore<*>>(qualifier = qualifier("envs")) { params ->
        envsDataStore(dataStoreFactory, this, params)
    } bind DataStore::class
    single<DataStore<*>>(qualifier = qualifier("resolved_sockets")) { params ->
        resolvedSocketsDataStore(dataStoreFactory, this, params)
    } bind DataStore::class
    single<DataStore<*>>(qualifier = qualifier("last_user")) { params ->
        lastUserDataStore(dataStoreFactory, this, params)
    } bind DataStore::class

    single<DataStore<*>>(qualifier = qualifier("app_config")) { params ->
        appConfigDataStore(dataStoreFactory, this, params)
    } bind DataStore::class
    single<DataStore<*>>(qualifier = qualifier("accounts_preferences")) { params ->
        accountsPreferencesDataStore(dataStoreFactory, this, params)
    } bind DataStore::class

    // Registered as a factory, so every lookup of FileResolver gets a new resolver from the shared
    // DataStoreModule.
    factory<FileResolver> { dataStoreFactory.fileProvider(get()) }
    factory<DataStoreProvider> { params -> createCoreComponent(dataStoreFactory, this, params) } bind DataStoreProvider::class

    // This qualified entry just forwards to the unqualified CurrentUserDataStore. In this module
    // that is the holder singleton below, so both return the same instance.
    factory<CurrentUserDataStore>(qualifier = qualifier("user")) { params -> createUserComponent(dataStoreFactory, this, params) } bind CurrentUserDataStore::class

    // The holder is also exposed as the unqualified User binding.
    single<CurrentUserDataStoreHolder> { params -> createCurrentUserHolder(this, params) } bind CurrentUserDataStore::class
}

private fun envsDataStore(
    dataStoreFactory: DataStoreModule,
    scope: Scope,
    params: ParametersHolder,
): DataStore<*> = dataStoreFactory.envsStore(scope.get())

private fun resolvedSocketsDataStore(
    dataStoreFactory: DataStoreModule,
    scope: Scope,
    params: ParametersHolder,
): DataStore<*> = dataStoreFactory.resolvedSocketsStore(scope.get())

/**
 * The store takes the earlier releases' last-user migrations (ItemsFactory.systemItems).
 */
private fun lastUserDataStore(
    dataStoreFactory: DataStoreModule,
    scope: Scope,
    params: ParametersHolder,
): DataStore<*> =
    dataStoreFactory.lastUserStore(
        provider = scope.get(),
        context = scope.get(),
    )

private fun appConfigDataStore(
    dataStoreFactory: DataStoreModule,
    scope: Scope,
    params: ParametersHolder,
): DataStore<*> = dataStoreFactory.appConfigStore(scope.get())

private fun accountsPreferencesDataStore(
    dataStoreFactory: DataStoreModule,
    scope: Scope,
    params: ParametersHolder,
): DataStore<*> = dataStoreFactory.accountsPreferencesStore(scope.get())

/**
 * Builds a new provider on each request. It draws on a fresh FileResolver, the dispatcher named
 * "io" and the coroutine scope named "app". Either named binding missing from the container makes
 * resolution fail.
 */
private fun createCoreComponent(
    dataStoreFactory: DataStoreModule,
    scope: Scope,
    params: ParametersHolder,
): DataStoreProvider {
    val paths = scope.get<FileResolver>()
    val dispatcher = scope.get<CoroutineDispatcher>(qualifier("io"))
    val ioScope = scope.get<CoroutineScope>(qualifier("app"))

    return dataStoreFactory.dataStoreProvider(
        files = paths,
        io = dispatcher,
        scope = ioScope,
    )
}

/**
 * Resolves the unqualified binding. Resolving it under the "user" qualifier instead would look
 * this definition up again.
 */
private fun createUserComponent(
    dataStoreFactory: DataStoreModule,
    scope: Scope,
    params: ParametersHolder,
): CurrentUserDataStore = scope.get<CurrentUserDataStore>()

/**
 * Because DataStoreProvider is a factory, the holder gets its own provider instance. The holder is
 * a singleton, so that provider is then kept for the holder's lifetime.
 */
private fun createCurrentUserHolder(
    scope: Scope,
    params: ParametersHolder,
): CurrentUserDataStoreHolder {
    val storeProvider: DataStoreProvider = scope.get()
    // The user id is observed through a function (null while nobody is signed in), so the holder
    // follows the current user rather than reading it once at construction.
    val userIdProvider: () -> Flow<String?> = scope.get(qualifier("current_user_id"))
    val userListStore: UserDatastoreMigrationsProvider = scope.get()

    return CurrentUserDataStoreHolder(
        provider = storeProvider,
        currentUserIdentifier = userIdProvider,
        migrationsProvider = userListStore,
    )
}

/**
 * Each call builds a new Module. Each such module gets its own DataStoreModule instance through
 * declareDataStores.
 */
internal fun appModule(): Module = module { declareDataStores() }

/**
 * The receiver is not used here; the result is the same as calling appModule directly.
 */
internal fun DataStoreModule.createAppModule(): Module = appModule()
