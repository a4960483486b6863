package app.core

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.android.di.DataStoreModule
import com.fenvetro.aurora.mobile.common.data.accounts.AccountsRepoImpl
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.android.repos.user.model.MenuItem
import com.fenvetro.aurora.mobile.common.data.accounts.AccountMetricsRepoImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.GetAccountsMetricsUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.SetDisplayCurrencyUseCaseImpl
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsFeature
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryStoreFactory
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryStoreFactory
import com.fenvetro.aurora.mobile.model.AppUrl
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import com.fenvetro.aurora.mobile.common.domain.accounts.GetCurrentAccountUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.SetCurrentAccountUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.trading.SetPreferredChartLibraryUseCaseImpl
import com.fenvetro.aurora.mobile.common.data.links.LinksRepoImpl
import com.fenvetro.aurora.mobile.common.domain.links.ResolveUrlParamsUseCaseImpl
import com.fenvetro.aurora.mobile.data.config.SharedConfigRepoImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

// The Koin module holders AppModules.kt includes (configureAppModule, registerModuleSets). Each
// gives its definitions as `module`. A holder whose first-commit module file (named beside it)
// does not compile yet holds no definitions; the app resolves nothing from those.

/** The one MVIKotlin store factory every feature store is created with. */
class DefaultBeansProvider {
    val module: Module = module {
        single<StoreFactory> { DefaultStoreFactory() }
    }
}

class TimeModuleImpl {
    val module: Module = module { }
}

class DataModulesImpl {
    val module: Module = module { }
}

/** The last signed-in user (UserModule.kt) and the current-user use cases read from it. */
class PrimaryPreferences {
    val module: Module = module {
        includes(AppModules.lastUserModule())
        factory<CurrentUserUseCase> {
            val repository = get<CurrentUserRepository>()
            CurrentUserUseCase { repository.getRegistry() }
        }
        factory<SetCurrentUserContract> {
            val repository = get<CurrentUserRepository>()
            SetCurrentUserContract { user -> repository.resolve(user) }
        }
    }
}

/**
 * The crash reports: every error report goes to the reporters registered in ReporterRegistry
 * (errors as errors, the rest as key/value attributes).
 */
fun configureBaseModule(module: Module) {
    module.factory<ErrorReporter> {
        val reporter = ReporterRegistry.reporter()
        object : ErrorReporter {
            override fun report(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: MutableMap<Any?, Any?>?) {
                if (error != null) reporter.onError(error)
                else reporter.onSuccess(extras.orEmpty().entries.associate { (k, v) -> k.toString() to v.toString() })
            }

            override fun onError(error: Throwable) = reporter.onError(error)
        }
    }
}

/**
 * The signed-in user's accounts and the current one (the part of AccountsModule.kt whose classes
 * are built: the accounts repository, the accounts use case, getting and setting the current
 * account).
 */
class AccountsModuleImpl {
    val module: Module = module {
        factory { AccountsRepoImpl(get(), get()) } bind PortfolioRepository::class
        factory<AccountsUseCase> { ResultSupplierImpl(get(), get(named("io"))) }
        factory {
            GetCurrentAccountUseCaseImpl(get(), get(), get(named("io")))
        } bind GetCurrentAccountBinding::class
        factory {
            // Takes both the "app" and "io" qualified dependencies.
            SetCurrentAccountUseCaseImpl(get(), get(), get(named("app")), get(named("io")))
        } bind SetCurrentAccountContract::class
        // The home tab's accounts widget store (AccountsModule.kt's metrics and display currency
        // use cases, the menu's primary buttons); its one parameter is the dark-theme flag.
        factory<AccountMetricsRepo> { AccountMetricsRepoImpl(get(), get()) }
        factory<AccountMetricsUseCase> {
            val repo = get<AccountMetricsRepo>()
            val prefs = get<DataSource>()
            AccountMetricsUseCase { id -> repo.getAccountMetrics(id, prefs.findById(id)) }
        }
        factory { GetAccountsMetricsUseCaseImpl(get(), get(), get(named("io"))) } bind GetAccountsMetricsBinding::class
        factory<GetDisplayCurrenciesUseCase> {
            val repo = get<AccountMetricsRepo>()
            GetDisplayCurrenciesUseCase { repo.getDisplayMetricsCurrencies() }
        }
        factory { SetDisplayCurrencyUseCaseImpl(get(), get(named("io"))) } bind SetDisplayCurrencyContract::class
        factory<GetPrimaryButtonsUseCase> {
            val userRepo = UserRepo(get())
            GetPrimaryButtonsUseCase { isDark -> userRepo.menuItems(flowOf(isDark)).map(List<MenuItem>::primaryButtons) }
        }
        factory { AccountsFeature(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory<AccountsStore> { (isDarkTheme: Boolean) -> get<AccountsFeature>().createStore(isDarkTheme) }
    }
}

/** The menu items shown as primary buttons, with their links. */
private fun List<MenuItem>.primaryButtons(): List<PrimaryButton> = filter { it.displayMode == MenuItem.DisplayMode.PRIMARY_BUTTON }.mapNotNull {
    when (it) {
        is MenuItem.ExternalUrl -> PrimaryButton(it.name, it.icon, AppUrl(it.url, AppUrl.Type.EXTERNAL_WEB, it.params.map(AppUrl::Param)))
        is MenuItem.InternalUrl -> PrimaryButton(it.name, it.icon, AppUrl(it.url, AppUrl.Type.INTERNAL_WEB, it.params.map(AppUrl::Param)))
        else -> null
    }
}

/** Waits for ServiceModule.kt (DataRepositoryImpl). */
class ServiceModuleHolder {
    val module: Module = module { }
}

class MarkerModule {
    val module: Module = module { }
}

/** The open orders in groups (OrderModules.kt: GetOpenOrderGroupsUseCase). */
class OrdersModule {
    val module: Module = orderModule()
}

/** The group the feature store modules (TradingModule.kt) belong to. */
object FeatureModules

/** The trading screen's store (TradingModule.kt). */
class ScreenModulesImpl {
    val module: Module = module {
        includes(FeatureModules.tradingModule())
    }
}

class ProfileModule {
    val module: Module = module { }
}

/** The trading settings (TradingSettingsModule.kt): the preferred chart library, read and set. */
class SettingsModule {
    val module: Module = module {
        includes(AppModules.tradingSettings())
        factory<GetPreferredChartLibraryUseCase> {
            val repository = get<TradingSettingsRepository>()
            GetPreferredChartLibraryUseCase { repository.getPreferredChartLibrary() }
        }
        factory<ChartDataLoader> { SetPreferredChartLibraryUseCaseImpl(get(), get(named("app")), get(named("io"))) }
    }
}

/** Waits for CoreModule.kt (QuoteRepository). */
class QuotesModule {
    val module: Module = module { }
}

/** The open positions and the positions per instrument (PositionUseCasesModule.kt's use cases). */
class PortfolioModule {
    val module: Module = AppModules.getPositionsModule()
}

class HistoryModule {
    val module: Module = module { }
}

/** The chart store per symbol (ChartModule.kt). */
class ChartModule {
    val module: Module = module {
        includes(FeatureModules.chartModule())
    }
}

class NotificationsModule {
    val module: Module = module { }
}

class WatchlistModule {
    val module: Module = module { }
}

/** The mappings from the server's account objects to the app's Account (AccountMappings.kt). */
class AccountsDataModule {
    val module: Module = module {
        factory(named("accountTypeMapping")) { accountTypeMapping } bind Mapping::class
        factory(named("accountKeyMapping")) { accountKeyMapping } bind Mapping::class
        factory(named("accountsResponseMapping")) { accountsResponseMapping } bind Mapping::class
        factory(named("cashTypeMapping")) { cashTypeMapping } bind Mapping::class
        factory(named("currencyMapping")) { currencyMapping } bind Mapping::class
        factory(named("platformTypeMapping")) { platformTypeMapping } bind Mapping::class
        factory(named("positionTypeMapping")) { positionTypeMapping } bind Mapping::class
    }
}

class MarkerDataModule {
    val module: Module = module { }
}

class ScreenDataModule {
    val module: Module = module { }
}

/** The group SharedConfigModule.kt's module belongs to. */
object ModuleHost

/**
 * The app configuration kept in the "app_config" store (the chart indicator switches and the
 * login's outcome) and the links resolved through the server.
 */
class CommonDataModule {
    val module: Module = module {
        includes(ModuleHost.getSharedConfigModule())
        factory<SessionRecorder> { SharedConfigRepoImpl(get(named("app_config"))) }
        factory { LinksRepoImpl(get()) } bind LinksRepository::class
        factory<ResolveUrlParamsUseCase> { ResolveUrlParamsUseCaseImpl(get(), get(named("io"))) }
    }
}

class PortfolioDataModule {
    val module: Module = module { }
}

class HistoryDataModule {
    val module: Module = module { }
}

class WatchlistDataModule {
    val module: Module = module { }
}

class CoreModuleSet {
    val module: Module = module { }
}

/** Waits for JsonModuleSet.kt (ChartsRepoImpl). */
class JsonModuleSet {
    val module: Module = module { }
}

/**
 * The working orders from the server and their mappings (NetworkModuleSet.kt), and the error
 * reporter the order and position mappings report a malformed number to.
 */
class NetworkModuleSet {
    val module: Module = module {
        includes(createOrdersModule())
        factory<Reporter> { ReporterRegistry.reporter() }
    }
}

/** The DataStores by name and the current user's store (DataStoreModule.kt). */
class DatabaseModuleSet {
    val module: Module = DataStoreModule().createAppModule()
}

/** Waits for PreferencesModuleSet.kt (InstrumentRepoImpl). */
class PreferencesModuleSet {
    val module: Module = module { }
}

class AnalyticsModuleSet {
    val module: Module = module { }
}

/** The open positions from the server and their mappings (PositionsModuleKt.kt). */
class PositionsModuleKt {
    val module: Module = positionsModule()
}

class ResourceModule {
    val module: Module = module { }
}

/** Waits for MenuModule.kt (MenuRepoImpl). */
class MenuModuleSet {
    val module: Module = module { }
}

/** Runs the per-user migrations the app gives first, then the shared ones. */
fun combineFunctions(
    first: (String) -> List<DataMigration<Preferences>>,
    second: UserDatastoreMigrationsProvider,
): UserDatastoreMigrationsProvider = UserDatastoreMigrationsProvider { userId -> first(userId) + second.get(userId) }

// ---- home: the home tab's stores ----

/** The group ShortcutsModule.kt's module belongs to. */
object ShortcutsFeature

/**
 * The home tab's widget stores: shortcuts (ShortcutsModule.kt), the open orders summary
 * (OrdersSummaryFactory.kt) and the positions summary (PositionsSummary.kt). The shortcuts are
 * the menu's link items (MENU_ITEM) that have an icon, read through the built UserRepo like the
 * primary buttons above; the parameter the shortcuts store passes on is the dark-theme flag.
 */
class HomeStoresModule {
    val module: Module = module {
        includes(with(ShortcutsModule) { ShortcutsFeature.shortcutsModule() })
        factory<GetShortcutItemsUseCase> {
            val userRepo = UserRepo(get())
            GetShortcutItemsUseCase { isDark -> userRepo.menuItems(flowOf(isDark)).map(List<MenuItem>::shortcutItems) }
        }
        factory { OrdersSummaryStoreFactory(get(), get(), get(), get()) }
        factory { createOrdersSummary(get()) }
        factory { PositionsSummaryStoreFactory(get(), get(), get(), get()) }
        factory { positionsSummary(get()) }
    }
}

/** The menu's links with an icon (the in-app ones with their default icon), as shortcuts. */
private fun List<MenuItem>.shortcutItems(): List<ShortcutItem> = filter { it.displayMode == MenuItem.DisplayMode.MENU_ITEM }.mapNotNull {
    when (it) {
        is MenuItem.ExternalUrl -> ShortcutItem(it.name, shortcutIcon(it.icon), AppUrl(it.url, AppUrl.Type.EXTERNAL_WEB, it.params.map(AppUrl::Param)))
        is MenuItem.InternalUrl -> ShortcutItem(it.name, shortcutIcon(it.icon), AppUrl(it.url, AppUrl.Type.INTERNAL_WEB, it.params.map(AppUrl::Param)))
        is MenuItem.TradeHistory -> ShortcutItem("", shortcutIcon(it.icon) ?: "history_24", AppUrl("app://content/history/trades", AppUrl.Type.IN_APP, emptyList()))
        is MenuItem.News -> ShortcutItem("", shortcutIcon(it.icon) ?: "news_24", AppUrl("app://content/news", AppUrl.Type.IN_APP, emptyList()))
        is MenuItem.AccountStatement -> ShortcutItem("", shortcutIcon(it.icon) ?: "user_circle_24", AppUrl("app://content/account/statement", AppUrl.Type.IN_APP, emptyList()))
        else -> null
    }
}.filter { (it.name.isNotBlank() || it.url.type == AppUrl.Type.IN_APP) && it.url.url.isNotBlank() && !it.icon.isNullOrBlank() }

/** The server's menu icon names as the app's icon set names them. */
private fun shortcutIcon(icon: String?): String? = when (icon) {
    "profile_24" -> "user_24"
    "account_features_24" -> "user_circle_24"
    "special_offer_24" -> "gift_24"
    "withdraw_24" -> "arrow_right_circle_24"
    "deposit_24" -> "plus_circle_24"
    "PIN_change_24" -> "refresh_24"
    "reports_24" -> "document_chart_bar_24"
    "dashboard_24" -> "credit_card_24"
    "messages_24" -> "envelope_24"
    "external_24" -> "external_link_24"
    else -> icon?.takeIf { it.isNotBlank() }
}
