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
import app.core.Module
import org.koin.core.module.dsl.factoryOf
import app.core.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each call builds a new scope; SupervisorJob keeps one failed child from cancelling its siblings.
 */
fun createAppScope(scope: Scope, params: ParametersHolder): CoroutineScope = CoroutineScope(AppDispatchers.default() + SupervisorJob())

fun registerExampleDefinitions(module: Module) {
    module.factoryOf<ManyExamplesUseCase>(::ManyExamplesUseCaseImpl)
    module.factoryOf(::ExampleStoreFactory)
    module.factoryOf(::ExampleStoreOneFactory)
    module.factoryOf(::ExampleStoreTwoFactory)
    // Factory definitions run on every lookup, so each request gets a fresh store from its
    // factory.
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
    GetSingleExampleUseCaseImpl(scope.get(), scope.get<IoDispatcher>(named("io")))

private fun provideExampleRepository(scope: Scope, params: ParametersHolder): ItemRepository =
    ItemFlowRepo(scope.get(), scope.get<IoDispatcher>(named("io")))

fun registerUtilDefinitions(module: Module) {
    module.factory { provideUtilService(this, it) }
}

private fun provideUtilService(scope: Scope, params: ParametersHolder): Analytics =
    ManagerHolder.registry

fun createAppModule(): Module = module { configureAppModule(this) }

/**
 * The order only sets which definition is declared first; a later definition of the same type and
 * qualifier meets the earlier one under the container's override rules.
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
    module.includes(
        DefaultBeansProvider().module,
        ChartSettingsModule.getModuleFor(),
        AccountsModule2.createAccountsModule(),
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
        WatchlistModule().module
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
    LoggerFactory.getInstance()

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
    // A single definition builds one Mapper on first request, so Mapping definitions registered
    // after that first request are not in it.
    module.single { provideSingleton(this, it) }
}

/**
 * Every Mapping definition visible from this scope is collected; with none registered, the Mapper
 * gets an empty list.
 */
private fun provideSingleton(scope: Scope, params: ParametersHolder): Mapper =
    Mapper(scope.getAll<Mapping>())

fun registerAppDefinitions(module: Module) {
    // The qualifier keeps this CoroutineScope apart from any unqualified CoroutineScope
    // definition.
    val appQualifier = named("app")
    module.factory(appQualifier) { createAppScope(this, it) }
}
