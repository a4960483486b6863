/*
 * Builds the Koin dependency graph for the app and starts it. startAppKoin loads five modules: the
 * app module, the core module, the current-user module, the user-migration module and a platform
 * module supplied by the caller. The app module is filled by configureAppModule, which runs a
 * chain of register functions, and the core module is filled by defineModules. Providers look up
 * their dependencies through Scope.get, so dependencies are resolved when a definition is
 * requested, not when it is declared. Qualifiers such as "io", "main", "app", "last_user" and
 * "current_user_id" keep same-typed definitions apart, so every lookup must pass the same name.
 */
package app.core

import com.fenvetro.aurora.mobile.domain.example.GetSingleExampleUseCaseImpl
import com.fenvetro.aurora.mobile.feature.example.ExampleStoreFactory
import com.fenvetro.aurora.mobile.feature.example.ExampleState
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleContract
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleStoreOneFactory
import com.fenvetro.aurora.mobile.feature.exampletwo.ExampleStore
import com.fenvetro.aurora.mobile.feature.exampletwo.ExampleStoreTwoFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore
import com.fenvetro.aurora.mobile.data.example.ExampleRepoImpl
import java.time.Clock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.bind
import org.koin.core.parameter.parametersOf
import org.koin.dsl.binds

/**
 * Each call creates a new scope on Dispatchers.Default. Because of SupervisorJob, a failing child
 * coroutine does not cancel its siblings or the scope.
 */
fun createAppScope(scope: Scope, params: ParametersHolder): CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

fun registerExampleDefinitions(module: Module) {
    // The dispatcher is looked up by the "io" qualifier, which defineDispatcherModule in the core
    // module registers. Resolution therefore needs both modules loaded.
    module.factory<ManyExamplesUseCase> { ItemFlowRepo(get(), get<CoroutineDispatcher>(named("io"))) }
    // factoryOf resolves each constructor argument from the graph and builds a new instance on
    // every lookup.
    module.factoryOf(::ExampleStoreFactory)
    module.factoryOf(::ExampleStoreOneFactory)
    module.factoryOf(::ExampleStoreTwoFactory)
    // Each lookup of the feature type resolves a factory and asks it for a new store, so callers
    // never share a store instance.
    module.factory { provideExampleFeature(this, it) }
    module.factory { provideExampleOneFeature(this, it) }
    module.factory { provideExampleTwoFeature(this, it) }
}

private fun provideExampleFeature(scope: Scope, params: ParametersHolder): ExampleState =
    scope.get<ExampleStoreFactory>().createStore()

private fun provideExampleOneFeature(scope: Scope, params: ParametersHolder): ExampleContract =
    scope.get<ExampleStoreOneFactory>().createStore()

private fun provideExampleTwoFeature(scope: Scope, params: ParametersHolder): ExampleStore =
    scope.get<ExampleStoreTwoFactory>().create()

fun registerRepositoryDefinitions(module: Module) {
    module.factory { provideGetSingleExampleUseCase(this, it) }
    module.factory { provideExampleRepository(this, it) }
}

private fun provideGetSingleExampleUseCase(scope: Scope, params: ParametersHolder): GetSingleExampleUseCase =
    GetSingleExampleUseCaseImpl(scope.get(), scope.get<CoroutineDispatcher>(named("io")))

private fun provideExampleRepository(scope: Scope, params: ParametersHolder): ManyExamplesUseCase =
    ItemFlowRepo(scope.get(), scope.get<CoroutineDispatcher>(named("io")))

fun registerUtilDefinitions(module: Module) {
    module.factory { provideUtilService(this, it) }
}

private fun provideUtilService(scope: Scope, params: ParametersHolder): Analytics =
    ManagerHolder.registry

/**
 * The module is empty until configureAppModule fills it through the DSL receiver.
 */
fun createAppModule(): Module = module { configureAppModule(this) }

/**
 * Every register function adds definitions or included modules to this one module.
 */
fun configureAppModule(module: Module) {
    registerAppDefinitions(module)
    registerCoreDefinitions(module)
    registerSingletonDefinitions(module)
    registerSettingsDefinitions(module)
    registerUtilDefinitions(module)
    registerNavigationDefinitions(module)
    registerDefaultDefinitions(module)
    registerRepositoryDefinitions(module)
    registerUiDefinitions(module)
    registerExampleDefinitions(module)
    registerSerializationDefinitions(module)
}

fun registerDefaultDefinitions(module: Module) {
    // Included modules are loaded together with this module, so their definitions become
    // resolvable without being listed in startKoin.
    module.includes(
        DefaultBeansProvider().module,
        chartSettingsModule(),
        AccountsPrefsModule.createAccountsModule(),
        TimeModuleImpl().module,
        DataModulesImpl().module
    )
}

fun registerCoreDefinitions(module: Module) {
    configureBaseModule(module)
    module.includes(PrimaryPreferences().module)
}

fun registerUiDefinitions(module: Module) {
    module.includes(
        AccountsModuleImpl().module,
        HomeStoresModule().module, // home: the home tab's stores
        ServiceModuleHolder().module,
        MarkerModule().module,
        OrdersModule().module,
        ScreenModulesImpl().module,
        ProfileModule().module,
        SettingsModule().module,
        QuotesModule().module,
        PortfolioModule().module,
        HistoryModule().module,
        ChartModule().module,
        NotificationsModule().module,
        WatchlistModule().module,
        // ---- data: the trading screen's instrument, bars and chart settings ----
        ChartDataModule().module,
    )
}

fun registerNavigationDefinitions(module: Module) {
    module.factory { provideNavigator(this, it) }
}

private fun provideNavigator(scope: Scope, params: ParametersHolder): UrlRouterSpec =
    ConstantsHolder.urlRouterSpec()

fun registerSettingsDefinitions(module: Module) {
    module.factory { provideSettings(this, it) }
}

private fun provideSettings(scope: Scope, params: ParametersHolder): LoggerFactory =
    LoggerFactory.factory

fun registerSerializationDefinitions(module: Module) {
    module.includes(
        AccountsDataModule().module,
        MarkerDataModule().module,
        ScreenDataModule().module,
        CommonDataModule().module,
        PortfolioDataModule().module,
        HistoryDataModule().module,
        WatchlistDataModule().module
    )
}

fun registerSingletonDefinitions(module: Module) {
    // A single is created on its first lookup and then reused for the rest of the app's life.
    module.single { provideSingleton(this, it) }
}

private fun provideSingleton(scope: Scope, params: ParametersHolder): Mapper =
    Mapper(scope.getAll<Mapping>())

fun registerAppDefinitions(module: Module) {
    // Consumers must request the CoroutineScope with named("app"). An unqualified lookup does not
    // match this definition.
    val appQualifier = named("app")
    module.factory(appQualifier) { createAppScope(this, it) }
}


private fun Module.defineModules(apiFactory: () -> ApiFactory) {
    defineDispatcherModule()
    defineUseCaseFactories(apiFactory)
    defineRepositories()
    registerModuleSets()
    defineViewModels()
    // A single UTC clock, shared by every consumer that resolves Clock.
    single { Clock.systemUTC() }
}

fun createCoreModule(apiFactory: () -> ApiFactory) = module {
    defineModules(apiFactory)
}

fun Module.defineUseCaseFactories(apiFactory: () -> ApiFactory) {
    // ApiFactory is a factory, so the lambda runs again on every lookup, including the one inside
    // each API provider below.
    factory { provideAppComponent(apiFactory) }

    // each of these is taken from the api factory
    factory {
        provideSessionStore()
    }

    factory {
        provideOrdersRepository()
    }

    factory {
        providePositionsRepository()
    }

    factory {
        provideSettingsRepository()
    }

    factory {
        provideConfigProvider()
    }

    factory {
        provideApiClient()
    }

    factory {
        provideUserRepository()
    }
}

private fun Scope.provideApiClient(): PositionsApi {
    // Resolves ApiFactory, which runs the lambda once more, and returns its positionsApi() result.
    return get<ApiFactory>().positionsApi()
}

private fun Scope.provideUserRepository(): AccountStatementApi {
    return get<ApiFactory>().accountStatementApi()
}

private fun provideAppComponent(apiFactory: () -> ApiFactory): ApiFactory {
    return apiFactory()
}

private fun Scope.provideSessionStore(): AuthApi {
    return get<ApiFactory>().authApi()
}

private fun Scope.provideOrdersRepository(): AccountsApi {
    return get<ApiFactory>().accountsApi()
}

private fun Scope.providePositionsRepository(): InstrumentApi {
    return get<ApiFactory>().instrumentApi()
}

private fun Scope.provideSettingsRepository(): UserApi {
    return get<ApiFactory>().userApi()
}

private fun Scope.provideConfigProvider(): OrdersApi {
    return get<ApiFactory>().ordersApi()
}

fun createCurrentUserModule(currentUserId: () -> Flow<String?>) = module {
    // Registers the lambda itself as a definition qualified "current_user_id".
    defineCurrentUserId(currentUserId) // string provider to retrieve current user id
}

fun createUserModule(
    lastUserMigrationsProvider: () -> List<DataMigration<Preferences>>,
    userDatastoreMigrationsProvider: (userId: String) -> List<DataMigration<Preferences>>
) = module {
    defineUserModule(lastUserMigrationsProvider, userDatastoreMigrationsProvider)
}

fun Module.defineUserModule(
    lastUserMigrationsProvider: () -> List<DataMigration<Preferences>>,
    userDatastoreMigrationsProvider: (userId: String) -> List<DataMigration<Preferences>>
) {
    // Qualified by "last_user" so it does not collide with other List definitions; lookups
    // must pass the same name.
    factory(named("last_user")) {
        // Returns whatever list the caller's lambda builds each time the definition is resolved.
        provideLastUserList(lastUserMigrationsProvider)
    }

    // per-user store, resolved by user id
    factory {
        provideUserListStore(userDatastoreMigrationsProvider)
    }
}

fun Scope.provideLastUserList(lastUserMigrationsProvider: () -> List<DataMigration<Preferences>>): List<DataMigration<Preferences>> {
    return lastUserMigrationsProvider()
}

fun Scope.provideUserListStore(userDatastoreMigrationsProvider: (userId: String) -> List<DataMigration<Preferences>>): UserDatastoreMigrationsProvider {
    val stateValue = DefaultStateValue
    // Forwards the user id unchanged to the caller's lambda, so each user id gets that caller's
    // migration list.
    val loadState: (String) -> List<DataMigration<Preferences>> = { userId ->
        userDatastoreMigrationsProvider(userId)
    }
    // Combines the lambda with DefaultStateValue into the UserDatastoreMigrationsProvider that is
    // registered.
    return combineFunctions(loadState, stateValue)
}
// coroutine dispatchers
fun Module.defineDispatcherModule() {
    // The "io" qualifier is the name that the app module's repositories and use cases use to look
    // this dispatcher up.
    factory<CoroutineDispatcher>(named("io")) {
        provideIoDispatcher()
    }

    // binds also indexes this definition as CoroutineDispatcher and CoroutineContext. Lookups of
    // those types under named("main") get Dispatchers.Main.
    factory(named("main")) {
        provideMainScope()
    } binds arrayOf(CoroutineDispatcher::class, CoroutineContext::class)

    factory<CoroutineDispatcher>(named("default")) {
        provideDefaultDispatcher()
    }
}

private fun provideDefaultDispatcher(): CoroutineDispatcher {
    return Dispatchers.Default
}

private fun provideMainScope(): MainCoroutineDispatcher {
    return Dispatchers.Main
}

private fun provideIoDispatcher(): CoroutineDispatcher {
    return Dispatchers.IO
}

// just to hold provider of current user id
fun Module.defineCurrentUserId(currentUserProvider: () -> Flow<String?>) {
    // Registers the provider function itself, not an id, so each caller observes the current user
    // id from call time on and gets null while no user is set.
    factory(named("current_user_id")) {
        // Returns the same lambda on each lookup. Each caller then invokes it to get a Flow.
        provideCurrentUserIdProvider(currentUserProvider)
    }
}

fun Scope.provideCurrentUserIdProvider(currentUserIdProvider: () -> Flow<String?>): () -> Flow<String?> {
    return currentUserIdProvider
}
// example repository definition
fun Module.defineRepositories() {
    // Builds a new ExampleRepoImpl per lookup, and consumers can resolve it as ExampleRepository.
    factoryOf(::ExampleRepoImpl) { bind<ExampleRepository>() }
}

object AppModules {
    fun startAppKoin(
        context: Context,
        apiFactoryProvider: () -> ApiFactory,
        userObserverProvider: () -> Flow<String?>,
        systemItemsProvider: () -> List<DataMigration<Preferences>>,
        userItemsProvider: (userId: String) -> List<DataMigration<Preferences>>,
        platformModule: Module,
    ) {
        // Koin allows only one global start. A second call to startAppKoin while Koin is running
        // throws, so the call belongs in one-time app initialization.
        startKoin {
            modules(
                createAppModule(),
                createCoreModule(apiFactoryProvider),
                createCurrentUserModule(userObserverProvider),
                createUserModule(
                    systemItemsProvider,
                    userItemsProvider
                ),
                platformModule
            )
            // androidLogger sends Koin's log output to Logcat, and androidContext registers the
            // given Context so definitions can resolve it.
            androidLogger()
            androidContext(context)
        }
    }
}

fun Module.defineViewModels() {
    // viewModelOf fills every constructor argument from the graph, so the view model takes no
    // runtime parameters.
    viewModelOf(::StoreViewModel)

    viewModelOf(::ExampleOneViewModel)

    viewModelOf(::ExampleTwoViewModel)

    viewModelOf(::OrdersSummaryViewModel)

    viewModelOf(::PositionsSummaryViewModel)

    // The caller passes a Boolean when it requests the view model. It is forwarded as the only
    // parameter of the AccountsStore lookup, so parametersOf(true) here yields an AccountsStore
    // built with true.
    viewModel { param ->
        AccountsViewModel(get<AccountsStore> { parametersOf(param.get<Boolean>()) })
    }

    viewModel { param ->
        ShortcutsViewModel(get<ShortcutsContract> { parametersOf(param.get<Boolean>()) })
    }

    // The String passed by the caller is forwarded unchanged as the BuySellContract parameter.
    viewModel { param ->
        BuySellViewModel(get<BuySellContract> { parametersOf(param.get<String>()) })
    }

    // parameters are passed on by position
    viewModel { param ->
        ChartViewModel(get<ChartFeature> {
            // Values are copied by index, so the caller must supply at least two parameters. With
            // fewer, get(1) throws. Order is kept: the value at index 0 becomes the ChartFeature's
            // first parameter.
            parametersOf(
                param.get<Any?>(0),
                param.get<Any?>(1)
            )
        })
    }

    viewModel { param ->
        TradingViewModel(get<TradingStore> {
            // Requires at least five caller parameters. They are forwarded in order, index 0 to 4,
            // to the TradingStore lookup.
            parametersOf(
                param.get<Any?>(0),
                param.get<Any?>(1),
                param.get<Any?>(2),
                param.get<Any?>(3),
                param.get<Any?>(4)
            )
        })
    }
}

fun Module.registerModuleSets() {
    // These module sets are included in the core module and load with it.
    includes(
        CoreModuleSet().module,
        JsonModuleSet().module,
        NetworkModuleSet().module,
        DatabaseModuleSet().module,
        PreferencesModuleSet().module,
        AnalyticsModuleSet().module,
        PositionsModuleKt().module,
        ResourceModule().module,
        MenuModuleSet().module
    )
}
