/*
 * Builds the application's object graph as a tree of nested components. AppComponentBuilder
 * creates the root AppComponentImpl, which owns the long-lived interactors, repositories and
 * connection and auth state objects. The root hands itself to builders for service,
 * activity-retained, activity, view-model, fragment and view components, and each of these reads
 * its dependencies back through the root's providers and factory methods. Every binding is served
 * by an integer-keyed SwitchingProvider whose get() switches on the id; a DoubleCheck or
 * SingleCheck wrapper makes it one cached instance per component, while a bare provider builds
 * anew on each call. Objects that depend on each other in cycles are first given empty
 * DelegateFactory fields that are filled in later, so initialize must run before initialize2 and
 * no get() may happen before both are done.
 */
package app.core;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;
import com.fenvetro.aurora.mobile.android.interactors.AccountStatementInteractor;
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor;
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor;
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor;
import com.fenvetro.aurora.mobile.android.interactors.OneClickTradingInteractor;
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor;
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor;
import com.fenvetro.aurora.mobile.android.interactors.RecentSearchesInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthStateContext;
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthorizationPending;
import com.fenvetro.aurora.mobile.android.interactors.authentication.Authorized;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutWatcherInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.NotAuthorized;
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider;
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected;
import com.fenvetro.aurora.mobile.android.interactors.connection.Connecting;
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext;
import com.fenvetro.aurora.mobile.android.interactors.connection.Disconnected;
import com.fenvetro.aurora.mobile.android.interactors.connection.TransportLifecycleObserver;
import com.fenvetro.aurora.mobile.android.interactors.history.HistoryInteractor;
import com.fenvetro.aurora.mobile.android.navigation.graphs.OnboardViewModel;
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel;
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel;
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountSelectorFragment;
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.base.vm.BaseViewModelInjector;
import com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptViewModel;
import com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel;
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel;
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel;
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel;
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel;
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel;
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel;
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel;
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel;
import com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateOrderViewModel;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment;
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel;
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel;
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel;
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel;
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel;
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel;
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.positions.position_details.PositionDetailsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel;
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel;
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity;
import com.fenvetro.aurora.mobile.android.presentation.root.RootViewModel;
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel;
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel;
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel;
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel;
import com.fenvetro.aurora.mobile.android.presentation.symbol_details.SymbolDetailsViewModel;
import com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel;
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingFragment;
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel;
import com.fenvetro.aurora.mobile.android.repos.AuthRepo;
import com.fenvetro.aurora.mobile.android.repos.BiometricRepo;
import com.fenvetro.aurora.mobile.android.repos.EventRepo;
import com.fenvetro.aurora.mobile.android.repos.LoginRepo;
import com.fenvetro.aurora.mobile.android.repos.OnboardRepo;
import com.fenvetro.aurora.mobile.android.repos.PasscodeRepo;
import com.fenvetro.aurora.mobile.android.repos.PermissionsRepo;
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;
import com.fenvetro.aurora.mobile.android.repos.account.AccountStatementRepo;
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo;
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo;
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver;
import com.fenvetro.aurora.mobile.android.repos.favourites.FavouritesRepo;
import com.fenvetro.aurora.mobile.android.repos.history.HistoryRepo;
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo;
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo;
import com.fenvetro.aurora.mobile.android.repos.news.NewsRepo;
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo;
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo;
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo;
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo;
import com.fenvetro.aurora.mobile.android.services.FirebasePushService;
import com.fenvetro.aurora.wl.App;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchange;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidgetInjector;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchange;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetInjector;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchange;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidgetInjector;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursExchange;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidgetInjector;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment;
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment;
import com.fenvetro.dxmarket.client.ui.generic.activity.MainViewModel;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment;
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import io.reactivex.Observable;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.Koin;

import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own; it only groups the component implementations and their builders as
 * static nested classes, and builder() is the only way shown to start a root component.
 */
public abstract class DaggerAppComponent {

    /**
     * Returns a fresh builder on each call. Components built from separate builders share no
     * cached objects, so two builder().build() chains give two independent graphs, each with its
     * own PipeFactory, app scope and Koin container.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the module instances for the root component. Only contextHolder has a setter and is
     * required; the other module fields are public and, when left null, are replaced in build() by
     * a default instance made with the no-argument constructor.
     */
    public static final class AppComponentBuilder {
        public AppModule appModule;
        public DeviceIdModule deviceIdModule;
        public CacheModule cacheModule;
        public ContextHolder contextHolder;
        public AuthModule authModule;
        public ComponentFactory componentFactory;
        public ConnectionModule connectionModule;
        public DeviceModule deviceModule;
        public StorageModule storageModule;
        public KoinInteropModule koinModule;
        public SessionServiceModule sessionServiceModule;
        public ServiceModule serviceModule;
        public CurrentUserModule currentUserModule;
        public PipesFactory pipesFactory;

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a missing context is
         * reported here at the call site rather than later in build(). Returns this so calls can
         * be chained before build().
         */
        public AppComponentBuilder setContextModule(ContextHolder contextModule) {
            contextHolder = Preconditions.checkNotNull(contextModule);
            return this;
        }

        /**
         * Defaults are written back into the builder's own fields, so calling build() twice on one
         * builder hands the same module objects to both components, while each component still
         * keeps its own provider caches. For example, two builds share one AppModule, but each
         * builds its own CacheSource on its first get().
         */
        public AppComponentBase build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (deviceIdModule == null) {
                deviceIdModule = new DeviceIdModule();
            }
            if (cacheModule == null) {
                cacheModule = new CacheModule();
            }
            // Throws IllegalStateException when setContextModule was never called. Every
            // context-dependent binding reads this holder and there is no default for it, so the
            // check cannot be skipped like the module defaults around it.
            Preconditions.checkBuilderRequirement(contextHolder, ContextHolder.class);
            if (authModule == null) {
                authModule = new AuthModule();
            }
            if (componentFactory == null) {
                componentFactory = new ComponentFactory();
            }
            if (connectionModule == null) {
                connectionModule = new ConnectionModule();
            }
            if (deviceModule == null) {
                deviceModule = new DeviceModule();
            }
            if (storageModule == null) {
                storageModule = new StorageModule();
            }
            if (koinModule == null) {
                koinModule = new KoinInteropModule();
            }
            if (sessionServiceModule == null) {
                sessionServiceModule = new SessionServiceModule();
            }
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            if (currentUserModule == null) {
                currentUserModule = new CurrentUserModule();
            }
            if (pipesFactory == null) {
                pipesFactory = new PipesFactory();
            }
            // Each constructor parameter has a distinct type, so a misordered argument fails to
            // compile rather than silently wiring one module in place of another.
            return new AppComponentImpl(appModule, deviceIdModule, cacheModule, contextHolder, authModule,
                    componentFactory, connectionModule, deviceModule, storageModule, koinModule, sessionServiceModule,
                    serviceModule, currentUserModule, pipesFactory);
        }

        public AppComponentBuilder() {}
    }

    /**
     * Root of the graph. Each provider field holds either a bare SwitchingProvider, a DoubleCheck
     * wrapper, a SingleCheck wrapper, or a DelegateFactory that is filled in during
     * initialization. Factory methods that have no provider field build a new object on every
     * call, so callers never share those results through this class.
     */
    public static final class AppComponentImpl extends AppComponentBase {
        /**
         * Provider fields are assigned once, in initialize or initialize2, and
         * SwitchingProvider.get() reads them from appComponentImpl when it runs rather than
         * copying them at construction. Some cases pass these Provider objects into constructors,
         * and those objects stay valid only because the fields are never reassigned.
         */
        public Provider authStateContextProvider;
        public Provider notAuthorizedProvider;
        public Provider authorizationPendingProvider;
        public Provider authRepoProvider;
        public Provider currentAccountInteractorProvider;
        public Provider loginInteractorProvider;
        public Provider authorizedProvider;
        public Provider connectionStateContextProvider;
        public Provider disconnectedProvider;
        public Provider connectingProvider;
        public Provider connectedProvider;
        public Provider transportLifecycleObserverProvider;
        public Provider biometricInteractorProvider;
        public Provider passcodeInteractorProvider;
        public Provider logoutInteractorProvider;
        public Provider logoutWatcherInteractorProvider;
        public Provider exDividendsExchangeFactoryProvider;
        public Provider financingExchangeFactoryProvider;
        public Provider instrumentDetailsExchangeFactoryProvider;
        public Provider tradingHoursExchangeFactoryProvider;
        public Provider cacheSourceProvider;
        public Provider appScopeProvider;
        public Provider koinScopeProvider;
        public Provider connectionSpecProvider;
        public Provider pipeFactoryProvider;
        public Provider apiProvider;
        public Provider currentUserInteractorProvider;
        public Provider settingsRepoProvider;
        public Provider userPreferencesProvider;
        public Provider appConfigRepoProvider;
        public Provider pipeRegistryProvider;
        public Provider accountsRepoProvider;
        /**
         * Self-reference handed to every SwitchingProvider and nested builder, so all of them call
         * back into this same instance and share its cached objects.
         */
        public final AppComponentImpl appComponentImpl = this;
        /**
         * Module instances kept for the factory methods and SwitchingProvider cases to call into
         * after construction; they come from the builder and are not replaced.
         */
        public final CacheModule cacheModule;
        public final ContextHolder contextHolder;
        public final CurrentUserModule currentUserModule;
        public final DeviceModule deviceModule;
        public final KoinInteropModule koinModule;
        public final ServiceModule serviceModule;
        public final ConnectionModule connectionModule;
        public final DeviceIdModule deviceIdModule;
        public final StorageModule storageModule;
        public final SessionServiceModule sessionServiceModule;
        public final ComponentFactory componentFactory;
        public final PipesFactory pipesFactory;
        public final AuthModule authModule;
        public final AppModule appModule;

        /**
         * Stores the modules and then runs both initializers. No get() is made during
         * construction, so nothing in the graph is built until a caller first asks for it.
         */
        public AppComponentImpl(AppModule appModuleParam, DeviceIdModule deviceIdModuleParam,
                CacheModule cacheModuleParam, ContextHolder contextModuleParam, AuthModule authModuleParam,
                ComponentFactory componentFactoryParam, ConnectionModule connectionModuleParam,
                DeviceModule deviceModuleParam, StorageModule storageModuleParam, KoinInteropModule koinModuleParam,
                SessionServiceModule sessionServiceModuleParam, ServiceModule serviceModuleParam,
                CurrentUserModule currentUserModuleParam, PipesFactory pipesFactoryParam) {
            this.cacheModule = cacheModuleParam;
            this.contextHolder = contextModuleParam;
            this.currentUserModule = currentUserModuleParam;
            this.deviceModule = deviceModuleParam;
            this.koinModule = koinModuleParam;
            this.serviceModule = serviceModuleParam;
            this.connectionModule = connectionModuleParam;
            this.deviceIdModule = deviceIdModuleParam;
            this.storageModule = storageModuleParam;
            this.sessionServiceModule = sessionServiceModuleParam;
            this.componentFactory = componentFactoryParam;
            this.pipesFactory = pipesFactoryParam;
            this.authModule = authModuleParam;
            this.appModule = appModuleParam;
            initialize(appModuleParam, deviceIdModuleParam, cacheModuleParam, contextModuleParam, authModuleParam,
                    componentFactoryParam, connectionModuleParam, deviceModuleParam, storageModuleParam,
                    koinModuleParam, sessionServiceModuleParam, serviceModuleParam, currentUserModuleParam,
                    pipesFactoryParam);
            // Must follow initialize: initialize creates connectionStateContextProvider as an
            // empty DelegateFactory and initialize2 sets its delegate. Reversing the two calls
            // would hand a null field to setDelegate and fail.
            initialize2(appModuleParam, deviceIdModuleParam, cacheModuleParam, contextModuleParam, authModuleParam,
                    componentFactoryParam, connectionModuleParam, deviceModuleParam, storageModuleParam,
                    koinModuleParam, sessionServiceModuleParam, serviceModuleParam, currentUserModuleParam,
                    pipesFactoryParam);
        }

        /**
         * A new CurrentUserProvider per call. It uses the cached CurrentUserInteractor, so all holders
         * see the same user interactor.
         */
        public CurrentUserProvider userScopeHolder() {
            // currentUserInteractorProvider.get() resolves the DelegateFactory and may, on first
            // use, build the Koin container through case 1, so this method must not be reached
            // before both delegates are set in initialize.
            return ViewModelScreenFactory.createViewModel(currentUserModule, ContextFactory.getContext(contextHolder),
                    (CurrentUserInteractor) currentUserInteractorProvider.get());
        }

        /**
         * Builds a new UserRepo, and through userApi() a new UserApi lookup, on every call;
         * MenuViewModel, ProfileDeletionViewModel and SettingsViewModel therefore each receive
         * their own repo.
         */
        public UserRepo userRepo() {
            return new UserRepo(userApi());
        }

        /**
         * Each typed API method asks serviceModule to derive the API from the ApiFactory.
         * apiProvider is unscoped, so every such call reruns case 4, which reuses the single
         * cached PipeFactory.
         */
        public AccountStatementApi accountStatementApi() {
            return AccountStatementApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        public AccountsApi accountsApi() {
            return AccountsApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        public AuthApi authApi() {
            return AuthApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        /**
         * Calls ClientComponentFactory.create afresh on each call with the application context;
         * clientSession() and case 8 each call this method separately.
         */
        public ClientComponent clientComponent() {
            return ClientComponentFactory.create(componentFactory, ContextFactory.getContext(contextHolder));
        }

        /**
         * BiometricRepo, OnboardRepo, PasscodeRepo, EventRepo, SettingsRepo and AuthRepo all wrap
         * the store returned by preferencesStore(), which is looked up from Koin each time one of
         * them is built.
         */
        public BiometricRepo biometricRepo() {
            return new BiometricRepo(preferencesStore());
        }

        public ChartsApi chartsApi() {
            return ChartsApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        /**
         * Called only while building the PipeFactory in case 5; transportConfig() reads the
         * context again on each call, so the handshake settings reflect the context at that
         * moment.
         */
        public ApiClientBuilder transportFactory() {
            return TransportFactoryFactory.create(serviceModule, transportConfig());
        }

        public HandshakeSettings transportConfig() {
            return TransportConfigFactory.create(serviceModule, ContextFactory.getContext(contextHolder));
        }

        /**
         * Wraps the cached CachingConnectionSpecProvider, so any spec source built here is backed
         * by the same single provider instance for this component.
         */
        public ConnectionSpecsProvider connectionSpecSource() {
            return ConnectionSpecSourceFactory.create(connectionModule,
                    (CachingConnectionSpecProvider) connectionSpecProvider.get());
        }

        /**
         * This and the other methods that pass koinScopeProvider.get() resolve their binding from
         * the Koin container. The container itself is cached by the DoubleCheck around case 3, so
         * only the first such call pays for building it.
         */
        public SessionRepository selectedAccountStore() {
            return SelectedAccountStoreFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        /**
         * A new EnvInteractor per call, combining the device id, the environments configured in
         * serviceModule and a new EnvRepo. CachingConnectionSpecProvider, ConnectionStateContext,
         * DebugViewModel, LoginViewModel and the server dialogs each receive separate instances.
         */
        public EnvInteractor envInteractor() {
            return new EnvInteractor(deviceId(), serviceModule.environments(), envRepo());
        }

        /**
         * DispatcherFactory.create() is called for each EnvRepo, while the CoroutineScope is the
         * single cached app scope, so every EnvRepo launches its work in the same scope object.
         */
        public EnvRepo envRepo() {
            return new EnvRepo(DispatcherFactory.create(), (CoroutineScope) appScopeProvider.get(),
                    ContextFactory.getContext(contextHolder), envRepoDataStore());
        }

        /**
         * A new EnvStorage over the DataStore that storageModule obtains from Koin; envResolver()
         * builds one of these per EnvResolver.
         */
        public EnvStorage envStorage() {
            return new EnvStorage(envStorageDataStore());
        }

        /**
         * Called only from case 6, so in practice one EnvResolver is built per
         * CachingConnectionSpecProvider, together with its own EnvStorage and reporter lookup.
         */
        public EnvResolver envResolver() {
            return new EnvResolver(envStorage(), errorReporter());
        }

        /**
         * Looked up from Koin on each call; every inject*ViewModel method below calls this, so
         * each injected view model receives whatever Koin returns at that moment.
         */
        public ErrorI18n errorI18n() {
            return ErrorI18nFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        public FavouritesApi favouritesApi() {
            return FavouritesApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        /**
         * sessionEvents() feeds LogoutWatcherInteractor in case 24; like the other Koin lookups it
         * performs a fresh container lookup per call.
         */
        public AccountsUseCase sessionEvents() {
            return SessionEventsFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        /**
         * Used by CreateOrderViewModel and MainViewModel; the declared return type is whatever
         * OrderEntryNavigatorFactory.create returns.
         */
        public GetCurrentAccountBinding orderEntryNavigator() {
            return OrderEntryNavigatorFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        /**
         * Called while building CurrentUserInteractor in case 1 and LogoutWatcherInteractor in
         * case 24; this is one of the paths that makes case 1 depend on the Koin container.
         */
        public CurrentUserUseCase userSessionStore() {
            return UserSessionStoreFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        public HistoryApi historyApi() {
            return HistoryApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        /**
         * currentAccountInteractorProvider is unscoped, so each call builds a new
         * CurrentAccountInteractor with its own AccountsRepo; accountInteractor() further down
         * behaves the same way.
         */
        @Override
        public CurrentAccountInteractor currentAccountInteractor() {
            return (CurrentAccountInteractor) currentAccountInteractorProvider.get();
        }

        public final void initialize(AppModule appModuleParam, DeviceIdModule deviceIdModuleParam,
                CacheModule cacheModuleParam, ContextHolder contextModuleParam, AuthModule authModuleParam,
                ComponentFactory componentFactoryParam, ConnectionModule connectionModuleParam,
                DeviceModule deviceModuleParam, StorageModule storageModuleParam, KoinInteropModule koinModuleParam,
                SessionServiceModule sessionServiceModuleParam, ServiceModule serviceModuleParam,
                CurrentUserModule currentUserModuleParam, PipesFactory pipesFactoryParam) {
            // DoubleCheck gives one CacheSource per component, built on the first get() from the
            // application context; injectApp is the reader shown here.
            cacheSourceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
            // The app coroutine scope is cached, so every binding below that takes a
            // CoroutineScope receives this same instance.
            appScopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
            // koinScopeProvider starts as an empty DelegateFactory because case 3 needs
            // apiProvider, pipeFactoryProvider and currentUserInteractorProvider.
            // currentUserInteractor (case 1) in turn reaches the Koin scope through
            // userSessionStore() and userEvents(). The delegate is filled in once all three fields
            // exist.
            koinScopeProvider = new DelegateFactory();
            // Cached so the PipeFactory and any later spec source share one
            // CachingConnectionSpecProvider, built once from a new EnvInteractor and EnvResolver.
            connectionSpecProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
            // One PipeFactory per component. Case 4 builds the ApiFactory from it and most
            // stateful bindings read it, so the transport and specs it was created with apply
            // across the whole graph.
            pipeFactoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
            // Left unscoped: every api() call and every typed API method reruns case 4 against the
            // cached PipeFactory.
            apiProvider = new SwitchingProvider(appComponentImpl, 4);
            // Created empty so that the Provider object exists before case 3 hands it to the Koin
            // container; the DoubleCheck delegate set below makes all users share one interactor.
            currentUserInteractorProvider = new DelegateFactory();
            // This must run before anything calls koinScopeProvider.get(); an unset
            // DelegateFactory cannot serve a value. Nothing in the constructor calls get(), so
            // setting it here is enough.
            DelegateFactory.setDelegate(koinScopeProvider,
                    DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3)));
            // Calls through this field, through currentUserInteractor() and through the Provider
            // given to the Koin container all return one cached CurrentUserInteractor.
            DelegateFactory.setDelegate(currentUserInteractorProvider,
                    DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1)));
            // Unscoped: each get() builds a new SettingsRepo. MainViewModel, RootViewModel and
            // WebLoginViewModel receive the Provider itself, so they can obtain new repos on their
            // own schedule.
            settingsRepoProvider = new SwitchingProvider(appComponentImpl, 7);
            // Cached: case 8 runs once per component, so its ClientComponent and the shared
            // CurrentUserInteractor are bound for the lifetime of this component.
            userPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
            // One AppConfigRepo per component, shared by LoginInteractor, view models,
            // QuoteDetailsFlowCoordinatorImpl and TradingFragment.
            appConfigRepoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
            // Cached registry built from the same PipeFactory that every other binding uses.
            pipeRegistryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
            // Unscoped: each get() builds a new AccountsRepo with its own Koin store lookup and
            // AccountsApi, while all of them share the app scope.
            accountsRepoProvider = new SwitchingProvider(appComponentImpl, 11);
            // AuthStateContext takes a Lazy of NotAuthorized, NotAuthorized takes the context and
            // a Provider of AuthorizationPending, and AuthorizationPending takes the context plus
            // Providers of NotAuthorized and Authorized. Creating these three fields as empty
            // DelegateFactory objects first gives each a stable Provider that the others can hold
            // before any of them is built.
            authStateContextProvider = new DelegateFactory();
            notAuthorizedProvider = new DelegateFactory();
            authorizationPendingProvider = new DelegateFactory();
            // Unscoped: BiometricInteractor, PasscodeInteractor and LogoutInteractor each call
            // get() and receive their own AuthRepo; LoginInteractor receives this Provider instead
            // of a value.
            authRepoProvider = new SwitchingProvider(appComponentImpl, 17);
            currentAccountInteractorProvider = new SwitchingProvider(appComponentImpl, 18);
            // Unscoped: each AuthorizationPending and each Authorized calls get() and receives its
            // own LoginInteractor with all of that interactor's dependencies.
            loginInteractorProvider = new SwitchingProvider(appComponentImpl, 16);
            // Not cached and not a DelegateFactory. It is only handed out as a Provider, so every
            // get() made through it builds a new Authorized bound to the single cached
            // AuthStateContext.
            authorizedProvider = new SwitchingProvider(appComponentImpl, 15);
            // The delegates for the two states are bare SwitchingProviders, so every get() builds
            // a new NotAuthorized or AuthorizationPending; only the context set next is cached.
            DelegateFactory.setDelegate(authorizationPendingProvider, new SwitchingProvider(appComponentImpl, 14));
            DelegateFactory.setDelegate(notAuthorizedProvider, new SwitchingProvider(appComponentImpl, 13));
            // The Lazy of NotAuthorized is made inside case 12 from the already filled
            // notAuthorizedProvider, and making a Lazy calls no get(), so building the context
            // builds no state object.
            DelegateFactory.setDelegate(authStateContextProvider,
                    DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12)));
            // Only created here; its delegate is set in initialize2 together with the other
            // connection bindings.
            connectionStateContextProvider = new DelegateFactory();
        }

        /**
         * Unscoped: each call reruns case 4, which reads the cached PipeFactory and builds the
         * PipeFactory first if it has never been built.
         */
        @Override
        public ApiFactory api() {
            return (ApiFactory) apiProvider.get();
        }

        /**
         * Returns the single cached PipeFactory. The first call anywhere builds it, which in turn
         * builds the transport and the CachingConnectionSpecProvider.
         */
        @Override
        public PipeFactory pipeFactory() {
            return (PipeFactory) pipeFactoryProvider.get();
        }

        /**
         * Continues initialize and relies on it: connectionStateContextProvider must already hold
         * its empty DelegateFactory.
         */
        public final void initialize2(AppModule appModuleParam, DeviceIdModule deviceIdModuleParam,
                CacheModule cacheModuleParam, ContextHolder contextModuleParam, AuthModule authModuleParam,
                ComponentFactory componentFactoryParam, ConnectionModule connectionModuleParam,
                DeviceModule deviceModuleParam, StorageModule storageModuleParam, KoinInteropModule koinModuleParam,
                SessionServiceModule sessionServiceModuleParam, ServiceModule serviceModuleParam,
                CurrentUserModule currentUserModuleParam, PipesFactory pipesFactoryParam) {
            // ConnectionStateContext takes a Lazy of Disconnected, Disconnected takes the context
            // and a Provider of Connecting, Connecting takes Providers of Disconnected and
            // Connected, and Connected takes Providers of Connecting and Disconnected. The two
            // empty DelegateFactory objects give those Providers a fixed identity before their
            // delegates exist.
            disconnectedProvider = new DelegateFactory();
            connectingProvider = new DelegateFactory();
            // No DelegateFactory is needed: connectedProvider is read from the field only inside
            // case 21 at get() time, by which point this assignment has run.
            connectedProvider = new SwitchingProvider(appComponentImpl, 22);
            // Connecting is cached, unlike Disconnected and Connected, so every Provider of
            // Connecting yields one instance per component while the other two are rebuilt on each
            // get().
            DelegateFactory.setDelegate(connectingProvider,
                    DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21)));
            DelegateFactory.setDelegate(disconnectedProvider, new SwitchingProvider(appComponentImpl, 20));
            // Fills the DelegateFactory created in initialize; after this line every connection
            // binding can resolve, and the context itself is cached.
            DelegateFactory.setDelegate(connectionStateContextProvider,
                    DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19)));
            // One TransportLifecycleObserver per component, so every RootActivity injection,
            // including one for a recreated activity, receives the same observer.
            transportLifecycleObserverProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
            // Biometric, passcode and logout interactors are unscoped: each get() builds a new
            // instance with new repos, apart from the shared AuthStateContext and app scope.
            biometricInteractorProvider = new SwitchingProvider(appComponentImpl, 26);
            passcodeInteractorProvider = new SwitchingProvider(appComponentImpl, 27);
            logoutInteractorProvider = new SwitchingProvider(appComponentImpl, 25);
            // Cached, so every RootActivity receives the same watcher. It receives the unscoped
            // logoutInteractorProvider, so each LogoutInteractor it gets from that Provider is
            // new.
            logoutWatcherInteractorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
            // These four factories are wrapped in SingleCheck rather than DoubleCheck. Each
            // get() still returns a factory that builds a new exchange per symbol.
            exDividendsExchangeFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
            financingExchangeFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
            instrumentDetailsExchangeFactoryProvider =
                    SingleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
            tradingHoursExchangeFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
        }

        /**
         * Looked up from Koin on every call; Authorized, Connecting and many view models,
         * fragments and views call it separately.
         */
        @Override
        public Notifier notifier() {
            return NotifierFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        /**
         * Sets the cached CacheSource and a new userScopeHolder on the App. Calling it twice sets
         * the same CacheSource again but a second, different holder object.
         */
        public final App injectApp(App app) {
            AppInjector.setCacheSource(app, (CacheSource) cacheSourceProvider.get());
            AppInjector.setUserScopeHolder(app, userScopeHolder());
            return app;
        }

        /**
         * Each call returns a new Lazy. The first get() on a given Lazy builds an AccountsRepo and
         * later gets on it return that repo, but two Lazy objects from two calls hold separate
         * repos.
         */
        @Override
        public Lazy lazyAccountsRepo() {
            return DoubleCheck.lazy(accountsRepoProvider);
        }

        public InstrumentApi instrumentApi() {
            return InstrumentApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        @Override
        public ServiceBuilder serviceComponentBuilder() {
            // A new builder per call; the service must be set on it before build().
            return new ServiceComponentBuilder(appComponentImpl);
        }

        /**
         * A new LoginRepo per call, each over a new AuthApi; LoginInteractor builds one every time
         * it is constructed.
         */
        public LoginRepo loginRepo() {
            return new LoginRepo(authApi());
        }

        @Override
        public void inject(App app) {
            injectApp(app);
        }

        /**
         * envRepo() calls this each time it builds an EnvRepo, so every EnvRepo triggers its own
         * lookup through storageModule.
         */
        public DataStore envRepoDataStore() {
            return EnvRepoDataStoreFactory.create(storageModule, (Koin) koinScopeProvider.get());
        }

        /**
         * Returns the single cached registry from case 10.
         */
        @Override
        public DataSourceProvider pipeRegistry() {
            return (DataSourceProvider) pipeRegistryProvider.get();
        }

        public DataStore envStorageDataStore() {
            return EnvStorageDataStoreFactory.create(storageModule, (Koin) koinScopeProvider.get());
        }

        /**
         * Built per call from the context and the shared CurrentUserInteractor; nothing here
         * caches the result.
         */
        @Override
        public HasWatchlistsPreferences watchlistsPreferences() {
            return WatchlistsPreferencesFactory.create(sessionServiceModule, ContextFactory.getContext(contextHolder),
                    (CurrentUserInteractor) currentUserInteractorProvider.get());
        }

        public DataStore appConfigDataStore() {
            return AppConfigDataStoreFactory.create(storageModule, (Koin) koinScopeProvider.get());
        }

        /**
         * Returns the unscoped Provider itself, so callers decide when and how often to build an
         * AccountsRepo; each get() through it builds a new one.
         */
        @Override
        public Provider accountsRepoProvider() {
            return accountsRepoProvider;
        }

        /**
         * Recomputed from the context by deviceIdModule on each call; envInteractor() calls it for
         * every EnvInteractor it builds.
         */
        public long deviceId() {
            return deviceIdModule.deviceId(ContextFactory.getContext(contextHolder));
        }

        @Override
        public HistoryService historyService() {
            // Built per call from the cached PipeFactory.
            return RepositoryResolver.resolve(sessionServiceModule, (PipeFactory) pipeFactoryProvider.get());
        }

        public NewsApi newsApi() {
            return NewsApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        @Override
        public AppComponent userPreferences() {
            // Returns the single cached value built by case 8.
            return (AppComponent) userPreferencesProvider.get();
        }

        public NotificationChannel notificationChannel() {
            return NotificationChannelFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        @Override
        public Set disabledFeatures() {
            // Always the same empty set; ImmutableSet.of() returns an immutable set, so an add by
            // a caller throws UnsupportedOperationException.
            return ImmutableSet.of();
        }

        public Observable instrumentDetailsSource() {
            // Builds a new client session, and with it a new ClientComponent, on every call; the
            // InstrumentDetails exchange factory calls this once per exchange it creates.
            return StateLoader.loadState(sessionServiceModule, clientSession());
        }

        @Override
        public ResolvedValue preferencesAccessor() {
            // Built per call around the cached value of case 8, so all results wrap the same
            // underlying object.
            return ReadyResolver.resolve(sessionServiceModule, (AppComponent) userPreferencesProvider.get());
        }

        public OnboardRepo onboardRepo() {
            return new OnboardRepo(preferencesStore());
        }

        /**
         * Unscoped: returns a new SettingsRepo on each call.
         */
        @Override
        public SettingsRepo settingsRepo() {
            return (SettingsRepo) settingsRepoProvider.get();
        }

        public OrdersApi ordersApi() {
            return OrdersApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        @Override
        public CurrentUserInteractor currentUserInteractor() {
            // Shares the one cached interactor held behind the DelegateFactory.
            return (CurrentUserInteractor) currentUserInteractorProvider.get();
        }

        public PasscodeRepo passcodeRepo() {
            return new PasscodeRepo(preferencesStore());
        }

        @Override
        public AppConfigRepo appConfigRepo() {
            // Returns the single cached AppConfigRepo.
            return (AppConfigRepo) appConfigRepoProvider.get();
        }

        public PositionsApi positionsApi() {
            return PositionsApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        @Override
        public ConnectionStateAware connectionStateAware() {
            // A new wrapper per call around the single cached ConnectionStateContext; the first
            // call anywhere builds that context.
            return ConnectionStateAwareFactory.create(connectionModule,
                    (ConnectionStateContext) connectionStateContextProvider.get());
        }

        public PushTokenInteractor pushTokenInteractor() {
            // A new PushTokenInteractor per call with a new UserRepo; LoginInteractor,
            // LogoutInteractor, DebugViewModel and FirebasePushService each receive their own, all
            // sharing the app scope.
            return new PushTokenInteractor(userRepo(), (CoroutineScope) appScopeProvider.get(),
                    ContextFactory.getContext(contextHolder));
        }

        @Override
        public OrderService orderService() {
            // Built per call from the cached PipeFactory and an ApiFactory that case 4 rebuilds
            // for this call.
            return OrderServiceFactory.create(sessionServiceModule, (PipeFactory) pipeFactoryProvider.get(),
                    (ApiFactory) apiProvider.get());
        }

        public ErrorReporter errorReporter() {
            // Looked up from Koin on each call; almost every interactor, state object and view
            // model injection below calls it separately.
            return ErrorReporterFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        @Override
        public QuoteService quoteService() {
            // Same construction pattern as orderService(): cached PipeFactory plus a freshly
            // obtained ApiFactory on each call.
            return QuoteServiceFactory.create(sessionServiceModule, (PipeFactory) pipeFactoryProvider.get(),
                    (ApiFactory) apiProvider.get());
        }

        public ResolveUrlParamsUseCase menuConfig() {
            return MenuConfigFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        @Override
        public OrdersRepo ordersRepo() {
            // A new OrdersRepo per call over a new OrdersApi; NetOrdersViewModel, OrdersViewModel
            // and ModifyCashOrderViewModel each get their own.
            return new OrdersRepo(ordersApi());
        }

        public SelectedAccountModel clientSession() {
            // Calls clientComponent() each time, so every session comes from its own
            // ClientComponentFactory.create call.
            return ClientSessionFactory.create(sessionServiceModule, clientComponent());
        }

        @Override
        public CurrentAccountInteractor accountInteractor() {
            // Same behaviour as currentAccountInteractor(): unscoped, a new instance per call.
            return (CurrentAccountInteractor) currentAccountInteractorProvider.get();
        }

        public SetCurrentAccountContract accountEvents() {
            // Passed to CurrentAccountInteractor in case 18 and to MainViewModel; each call is a
            // separate Koin lookup.
            return AccountEventsFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        @Override
        public EventRepo eventRepo() {
            return new EventRepo(preferencesStore());
        }

        public SetCurrentUserContract userEvents() {
            // Called from case 1; together with userSessionStore() it is why building
            // CurrentUserInteractor needs the Koin container.
            return UserEventsFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        @Override
        public AuthStateAware authStateAware() {
            // A new wrapper per call around the single cached AuthStateContext; the first call
            // anywhere builds that context, but none of its states.
            return AuthStateAwareFactory.create(authModule, (AuthStateContext) authStateContextProvider.get());
        }

        public SessionRecorder sessionRecorder() {
            // Used by LoginInteractor and DebugViewModel; each call is a separate Koin lookup.
            return SessionRecorderFactory.create(koinModule, (Koin) koinScopeProvider.get());
        }

        @Override
        public ActivityRetainedBuilder activityRetainedComponentBuilder() {
            // A new builder per call; each ActivityRetainedComponentImpl it builds has its own
            // cached RetainedComponent.
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        public StatisticsObservables exchangeDataSource() {
            // Rebuilt per call from the cached PipeFactory; the exchange factories in cases 28 to
            // 31 call it once per exchange they create.
            return TypeResolutionHelper.resolveType(sessionServiceModule, (PipeFactory) pipeFactoryProvider.get());
        }

        public UserApi userApi() {
            return UserApiFactory.create(serviceModule, (ApiFactory) apiProvider.get());
        }

        public CurrentUserDataStore preferencesStore() {
            // Called by every preferences-backed repo in this file each time one of those repos is
            // built.
            return PreferencesStoreFactory.create(storageModule, (Koin) koinScopeProvider.get());
        }

        /**
         * One class serves the root bindings with ids 0 to 31, and id picks the case. Construction
         * happens inside get(), so no dependency is touched until a caller asks, and the fields
         * read from appComponentImpl are the ones set during initialization.
         */
        public static final class SwitchingProvider implements Provider {
            public final AppComponentImpl appComponentImpl;
            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        return CacheSourceFactory.create(appComponentImpl.cacheModule,
                                ContextFactory.getContext(appComponentImpl.contextHolder));
                    case 1:
                        // Takes the cached app scope plus two Koin lookups, so the first get()
                        // here builds the Koin container if it does not exist yet.
                        return new CurrentUserInteractor((CoroutineScope) appComponentImpl.appScopeProvider.get(),
                                appComponentImpl.userSessionStore(), appComponentImpl.userEvents());
                    case 2:
                        return AppScopeFactory.create(appComponentImpl.deviceModule);
                    case 3:
                        {
                            // Passes the three Provider objects rather than their values; this
                            // case calls get() on none of them, so the ApiFactory, PipeFactory and
                            // CurrentUserInteractor are not built here.
                            KoinInteropModule module = appComponentImpl.koinModule;
                            Context context = ContextFactory.getContext(appComponentImpl.contextHolder);
                            return KoinScopeFactory.create(module, context, appComponentImpl.apiProvider,
                                    appComponentImpl.pipeFactoryProvider,
                                    appComponentImpl.currentUserInteractorProvider);
                        }
                    case 4:
                        // Reads the cached PipeFactory, so the first ApiFactory build also builds
                        // the PipeFactory, its transport and its spec source.
                        return ApiFactoryProvider.provideApiFactory(appComponentImpl.serviceModule,
                                (PipeFactory) appComponentImpl.pipeFactoryProvider.get());
                    case 5:
                        // The PipeFactory combines a new transport built from new
                        // HandshakeSettings with the spec source backed by the cached
                        // CachingConnectionSpecProvider; this runs once per component because the
                        // provider is cached.
                        return PipeFactoryFactory.create(appComponentImpl.serviceModule,
                                appComponentImpl.transportFactory(), appComponentImpl.connectionSpecSource());
                    case 6:
                        // Runs once per component under the DoubleCheck; its EnvInteractor and
                        // EnvResolver are built only for it.
                        return new CachingConnectionSpecProvider(appComponentImpl.envInteractor(),
                                appComponentImpl.envResolver());
                    case 7:
                        return new SettingsRepo(appComponentImpl.preferencesStore());
                    case 8:
                        // Builds a new ClientComponent and reads the shared CurrentUserInteractor,
                        // so this is one of the paths that can trigger building the Koin
                        // container.
                        return UserPreferencesFactory.create(appComponentImpl.sessionServiceModule,
                                appComponentImpl.clientComponent(),
                                (CurrentUserInteractor) appComponentImpl.currentUserInteractorProvider.get());
                    case 9:
                        return new AppConfigRepo(appComponentImpl.appConfigDataStore(),
                                ContextFactory.getContext(appComponentImpl.contextHolder));
                    case 10:
                        return PipeRegistryFactory.create(appComponentImpl.pipesFactory,
                                (PipeFactory) appComponentImpl.pipeFactoryProvider.get());
                    case 11:
                        // Each AccountsRepo gets its own store lookup and AccountsApi but the
                        // shared app scope.
                        return new AccountsRepo((CoroutineScope) appComponentImpl.appScopeProvider.get(),
                                appComponentImpl.preferencesStore(), appComponentImpl.accountsApi());
                    case 12:
                        // NotAuthorized is passed as a Lazy. Its first get() goes through the
                        // DelegateFactory to case 13, which reads this same context from the
                        // cached provider; that works only because by then this constructor has
                        // returned and the context is stored.
                        return new AuthStateContext(DoubleCheck.lazy(appComponentImpl.notAuthorizedProvider),
                                (CoroutineScope) appComponentImpl.appScopeProvider.get(),
                                (PipeFactory) appComponentImpl.pipeFactoryProvider.get(),
                                appComponentImpl.errorReporter());
                    case 13:
                        // Receives the cached context directly but AuthorizationPending only as a
                        // Provider, so a NotAuthorized never builds that state until it calls
                        // get().
                        return new NotAuthorized((AuthStateContext) appComponentImpl.authStateContextProvider.get(),
                                appComponentImpl.authorizationPendingProvider);
                    case 14:
                        // Calls loginInteractorProvider.get(), which is unscoped, so each
                        // AuthorizationPending gets its own new LoginInteractor with all of that
                        // interactor's dependencies.
                        return new AuthorizationPending(
                                (AuthStateContext) appComponentImpl.authStateContextProvider.get(),
                                appComponentImpl.notAuthorizedProvider, appComponentImpl.authorizedProvider,
                                (PipeFactory) appComponentImpl.pipeFactoryProvider.get(),
                                (LoginInteractor) appComponentImpl.loginInteractorProvider.get());
                    case 15:
                        // Like AuthorizationPending it receives sibling states as Providers; it
                        // also takes a notifier and ResultUnwrapper.unwrapResult(appModule), both
                        // fetched each time an Authorized is built.
                        return new Authorized((AuthStateContext) appComponentImpl.authStateContextProvider.get(),
                                appComponentImpl.notAuthorizedProvider, appComponentImpl.authorizationPendingProvider,
                                (LoginInteractor) appComponentImpl.loginInteractorProvider.get(),
                                (PipeFactory) appComponentImpl.pipeFactoryProvider.get(), appComponentImpl.notifier(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
                    case 16:
                        // AuthRepo and CurrentAccountInteractor arrive as Providers and are built
                        // only when the interactor asks, while a new PushTokenInteractor,
                        // LoginRepo, AuthApi and reporter are built eagerly for every
                        // LoginInteractor.
                        return new LoginInteractor(
                                (CurrentUserInteractor) appComponentImpl.currentUserInteractorProvider.get(),
                                appComponentImpl.authRepoProvider, appComponentImpl.currentAccountInteractorProvider,
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get(),
                                appComponentImpl.sessionRecorder(), appComponentImpl.pushTokenInteractor(),
                                appComponentImpl.errorReporter(), appComponentImpl.loginRepo(),
                                (CoroutineScope) appComponentImpl.appScopeProvider.get());
                    case 17:
                        return new AuthRepo(appComponentImpl.preferencesStore());
                    case 18:
                        // accountsRepoProvider is unscoped, so each CurrentAccountInteractor has
                        // its own AccountsRepo, while its reporter, store and account events come
                        // from separate Koin lookups.
                        return new CurrentAccountInteractor(appComponentImpl.errorReporter(),
                                appComponentImpl.selectedAccountStore(),
                                (AccountsRepo) appComponentImpl.accountsRepoProvider.get(),
                                appComponentImpl.accountEvents());
                    case 19:
                        // Disconnected is passed as a Lazy, so building the context builds no
                        // connection state; it also receives its own new EnvInteractor.
                        return new ConnectionStateContext((CoroutineScope) appComponentImpl.appScopeProvider.get(),
                                DoubleCheck.lazy(appComponentImpl.disconnectedProvider),
                                (PipeFactory) appComponentImpl.pipeFactoryProvider.get(),
                                appComponentImpl.envInteractor(), appComponentImpl.errorReporter());
                    case 20:
                        // Reads the cached context and receives Connecting as a Provider; since
                        // Connecting is cached, every Disconnected that calls get() reaches the
                        // same Connecting.
                        return new Disconnected((PipeFactory) appComponentImpl.pipeFactoryProvider.get(),
                                (ConnectionStateContext) appComponentImpl.connectionStateContextProvider.get(),
                                appComponentImpl.connectingProvider);
                    case 21:
                        // Runs at most once per component because of its DoubleCheck; it holds
                        // Providers of Disconnected and Connected, each of which builds a new
                        // state on get().
                        return new Connecting((PipeFactory) appComponentImpl.pipeFactoryProvider.get(),
                                appComponentImpl.notifier(),
                                (ConnectionStateContext) appComponentImpl.connectionStateContextProvider.get(),
                                appComponentImpl.disconnectedProvider, appComponentImpl.connectedProvider,
                                (CoroutineScope) appComponentImpl.appScopeProvider.get());
                    case 22:
                        // Each Connected is new and holds Providers back to Connecting and
                        // Disconnected.
                        return new Connected((PipeFactory) appComponentImpl.pipeFactoryProvider.get(),
                                (ConnectionStateContext) appComponentImpl.connectionStateContextProvider.get(),
                                appComponentImpl.connectingProvider, appComponentImpl.disconnectedProvider);
                    case 23:
                        // Built once under the DoubleCheck, so its first get() may also build the
                        // ConnectionStateContext and the PipeFactory.
                        return new TransportLifecycleObserver(
                                (ConnectionStateContext) appComponentImpl.connectionStateContextProvider.get(),
                                (CoroutineScope) appComponentImpl.appScopeProvider.get());
                    case 24:
                        // LogoutInteractor arrives as a Provider, so building the watcher does not
                        // build it; each get() through that Provider builds a new
                        // LogoutInteractor.
                        return new LogoutWatcherInteractor(appComponentImpl.sessionEvents(),
                                appComponentImpl.userSessionStore(), appComponentImpl.logoutInteractorProvider,
                                (CoroutineScope) appComponentImpl.appScopeProvider.get());
                    case 25:
                        // Builds a new AuthRepo, PushTokenInteractor, BiometricInteractor and
                        // PasscodeInteractor for each LogoutInteractor, while the AuthStateContext
                        // and app scope are the shared ones.
                        return new LogoutInteractor((AuthRepo) appComponentImpl.authRepoProvider.get(),
                                appComponentImpl.pushTokenInteractor(), appComponentImpl.errorReporter(),
                                (AuthStateContext) appComponentImpl.authStateContextProvider.get(),
                                (BiometricInteractor) appComponentImpl.biometricInteractorProvider.get(),
                                (PasscodeInteractor) appComponentImpl.passcodeInteractorProvider.get(),
                                (CoroutineScope) appComponentImpl.appScopeProvider.get());
                    case 26:
                        // Each BiometricInteractor gets its own BiometricRepo, AuthRepo and
                        // OnboardRepo plus the context.
                        return new BiometricInteractor(appComponentImpl.biometricRepo(),
                                (AuthRepo) appComponentImpl.authRepoProvider.get(), appComponentImpl.onboardRepo(),
                                ContextFactory.getContext(appComponentImpl.contextHolder));
                    case 27:
                        // Same shape as case 26 but with a PasscodeRepo and the app scope instead
                        // of the context.
                        return new PasscodeInteractor(appComponentImpl.passcodeRepo(),
                                (AuthRepo) appComponentImpl.authRepoProvider.get(), appComponentImpl.onboardRepo(),
                                (CoroutineScope) appComponentImpl.appScopeProvider.get());
                    case 28:
                        // The returned factory creates a new exchange for each call, each with a
                        // newly built exchangeDataSource(); two create calls with the same symbol
                        // return two distinct exchanges.
                        return new ExDividendsExchange.ExchangeFactory() {
                            @Override
                            public ExDividendsExchangeImpl create(String symbol) {
                                return new ExDividendsExchangeImpl(symbol, appComponentImpl.exchangeDataSource());
                            }
                        };
                    case 29:
                        // Same pattern as case 28 for the financing widget: one factory object, a
                        // new exchange and data source per create call.
                        return new FinancingWidgetExchange.ExchangeFactory() {
                            @Override
                            public FinancingWidgetExchangeImpl create(String symbol) {
                                return new FinancingWidgetExchangeImpl(symbol, appComponentImpl.exchangeDataSource());
                            }
                        };
                    case 30:
                        return new InstrumentDetailsExchange.ExchangeFactory() {
                            @Override
                            public InstrumentDetailsExchangeImpl create(String symbol) {
                                // Besides the shared data-source construction, each
                                // instrument-details exchange also triggers
                                // instrumentDetailsSource(), which builds a new client session and
                                // ClientComponent.
                                return new InstrumentDetailsExchangeImpl(symbol,
                                        appComponentImpl.exchangeDataSource(),
                                        appComponentImpl.instrumentDetailsSource());
                            }
                        };
                    case 31:
                        return new TradingHoursExchange.ExchangeFactory() {
                            @Override
                            public TradingHoursExchangeImpl create(String symbol) {
                                // The trading-hours exchange also receives the context, read from
                                // contextHolder on each create call.
                                return new TradingHoursExchangeImpl(symbol, appComponentImpl.exchangeDataSource(),
                                        ContextFactory.getContext(appComponentImpl.contextHolder));
                            }
                        };
                    default:
                        // Unknown ids throw AssertionError. Ids are assigned only in initialize
                        // and initialize2, so adding a binding means adding both a case here and
                        // an assignment there.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Caches nothing of its own; every injection pulls either fresh or root-cached objects from
     * appComponentImpl.
     */
    public static final class ServiceComponentImpl extends ServiceComponentBase {
        public final ServiceComponentImpl serviceComponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(FirebasePushService service) {
            injectFirebasePushService(service);
        }

        /**
         * Each call gives the service a new PushTokenInteractor, new ConnectionStateAware and
         * AuthStateAware wrappers over the shared contexts, and a reporter from Koin; the first
         * call may be what builds those two contexts.
         */
        public final FirebasePushService injectFirebasePushService(FirebasePushService service) {
            FirebasePushInjector.setPushInteractor(service, appComponentImpl.pushTokenInteractor());
            FirebasePushInjector.setConnectionStateAware(service, appComponentImpl.connectionStateAware());
            FirebasePushInjector.setAuthStateAware(service, appComponentImpl.authStateAware());
            FirebasePushInjector.setReporter(service, appComponentImpl.errorReporter());
            return service;
        }
    }

    /**
     * One of these is made per ActivityComponentImpl parent chain through
     * ActivityRetainedComponentBuilder, and it hands itself to the activity builders it creates.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public Provider retainedProvider;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedModule activityRetainedModule) {
            this.appComponentImpl = appComponentImpl;
            initialize(activityRetainedModule);
        }

        @Override
        public ComponentBuilder getActivityComponentBuilder() {
            // A new ActivityComponentBuilder per call, bound to this retained component, so every
            // activity built through it shares this component's RetainedComponent.
            return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public RetainedComponent getRetainedComponent() {
            // Cached per retained component: repeated calls on one instance return the same
            // object, while a different ActivityRetainedComponentImpl builds its own.
            return (RetainedComponent) retainedProvider.get();
        }

        public final void initialize(ActivityRetainedModule activityRetainedModule) {
            // DoubleCheck makes RetainedFactory.create() run at most once for this component, on
            // the first getRetainedComponent() call.
            retainedProvider = DoubleCheck.provider(
                    new ActivityRetainedProvider(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        public static final class ActivityRetainedProvider implements Provider {
            public final AppComponentImpl appComponentImpl;
            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            public final int id;

            public ActivityRetainedProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Only id 0 is ever assigned, in initialize; any other id throws AssertionError.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return RetainedFactory.create();
            }
        }
    }

    /**
     * A ViewModelComponentBuilder builds one of these per request. Every provider field holds a
     * bare SwitchingProvider, so each get() constructs a new view model, and only root-level
     * caches are shared between instances.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponentBase {
        public Provider positionDetailsViewModelProvider;
        public Provider positionsViewModelProvider;
        public Provider profileDeletionViewModelProvider;
        public Provider pushNotificationPermissionViewModelProvider;
        public Provider rootViewModelProvider;
        public Provider searchViewModelProvider;
        public Provider serverAddViewModelProvider;
        public Provider serverSelectViewModelProvider;
        public Provider settingsViewModelProvider;
        public Provider signupViewModelProvider;
        public Provider splashViewModelProvider;
        public Provider symbolDetailsViewModelProvider;
        public Provider themeSwitcherViewModelProvider;
        public Provider webLoginViewModelProvider;
        public Provider webViewViewModelProvider;
        public Provider passcodeEnterViewModelProvider;
        public Provider portfolioViewModelProvider;
        public Provider accountStatementViewModelProvider;
        public Provider accountToolbarViewModelProvider;
        public Provider accountsViewModelProvider;
        public Provider biometricPromptViewModelProvider;
        public Provider biometricSetupViewModelProvider;
        public Provider cashBalancesViewModelProvider;
        public Provider createCashOrderViewModelProvider;
        public Provider createOrderViewModelProvider;
        public Provider debugViewModelProvider;
        public Provider historyViewModelProvider;
        public Provider lastUserLoginViewModelProvider;
        public Provider loginViewModelProvider;
        public Provider mainViewModelProvider;
        public Provider menuViewModelProvider;
        public Provider modifyCashOrderViewModelProvider;
        public Provider netOrdersViewModelProvider;
        public Provider netPositionsViewModelProvider;
        public Provider newsListViewModelProvider;
        public Provider securitySettingsProvider;
        public Provider onboardViewModelProvider;
        public Provider ordersViewModelProvider;
        public Provider passcodeChangeViewModelProvider;
        public Provider passcodeCreateViewModelProvider;
        public final ViewModelComponentImpl viewModelComponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handle,
                ViewModelModule params) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            initialize(handle, params);
            initialize2(handle, params);
        }

        /**
         * A new interactor per call with a new AccountStatementRepo and dispatcher; only the app
         * scope is shared.
         */
        public AccountStatementInteractor accountStatementInteractor() {
            return new AccountStatementInteractor((CoroutineScope) appComponentImpl.appScopeProvider.get(),
                    ContextFactory.getContext(appComponentImpl.contextHolder), accountStatementRepo(),
                    appComponentImpl.notifier(), DispatcherFactory.create());
        }

        public AccountStatementRepo accountStatementRepo() {
            return new AccountStatementRepo(appComponentImpl.accountStatementApi());
        }

        public ChartsRepo chartsRepo() {
            return new ChartsRepo(appComponentImpl.chartsApi());
        }

        /**
         * Built per call from a new AuthApi and the AppModule result; LoginViewModel,
         * SignupViewModel and SplashViewModel each get their own.
         */
        public ExternalLinksInteractor externalLinksInteractor() {
            return new ExternalLinksInteractor(appComponentImpl.authApi(),
                    ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
        }

        public FavouritesRepo favouritesRepo() {
            return new FavouritesRepo(appComponentImpl.favouritesApi());
        }

        /**
         * Each HistoryInteractor gets a new HistoryRepo and a new CurrentAccountInteractor, since
         * that provider is unscoped.
         */
        public HistoryInteractor historyInteractor() {
            return new HistoryInteractor(historyRepo(),
                    (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get());
        }

        public HistoryRepo historyRepo() {
            return new HistoryRepo(appComponentImpl.historyApi());
        }

        /**
         * Assigns ids 0 to 24. securitySettingsProvider gets id 19 and onboardViewModelProvider
         * gets id 18; the id, not the order of assignment, decides which case runs.
         */
        public final void initialize(SavedStateHandle handle, ViewModelModule params) {
            accountStatementViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            accountToolbarViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            accountsViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            biometricPromptViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            biometricSetupViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            cashBalancesViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            createCashOrderViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            createOrderViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            debugViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            historyViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            lastUserLoginViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            loginViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            mainViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            menuViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            modifyCashOrderViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            netOrdersViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            netPositionsViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            newsListViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            securitySettingsProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            onboardViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            ordersViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            passcodeChangeViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            passcodeCreateViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            passcodeEnterViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            portfolioViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
        }

        /**
         * Assigns ids 25 to 39; together with initialize every id from 0 to 39 has exactly one
         * field.
         */
        public final void initialize2(SavedStateHandle handle, ViewModelModule params) {
            positionDetailsViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
            positionsViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            profileDeletionViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            pushNotificationPermissionViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            rootViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            searchViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
            serverAddViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
            serverSelectViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
            settingsViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
            signupViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
            splashViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
            symbolDetailsViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
            themeSwitcherViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 37);
            webLoginViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 38);
            webViewViewModelProvider =
                    new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 39);
        }

        /**
         * Runs after the factory has built the model and sets errorI18n and the reporter through
         * BaseViewModelInjector; each inject*ViewModel method below performs the same two calls on
         * its own type.
         */
        public final AccountStatementViewModel injectAccountStatementViewModel(AccountStatementViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final AccountToolbarViewModel injectAccountToolbarViewModel(AccountToolbarViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final AccountsViewModel injectAccountsViewModel(AccountsViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final CashBalancesViewModel injectCashBalancesViewModel(CashBalancesViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final CreateCashOrderViewModel injectCreateCashOrderViewModel(CreateCashOrderViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final HistoryViewModel injectHistoryViewModel(HistoryViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        /**
         * Both values are looked up from Koin at injection time, so a LoginViewModel created later
         * may receive different objects if the Koin bindings return new ones.
         */
        public final LoginViewModel injectLoginViewModel(LoginViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final MenuViewModel injectMenuViewModel(MenuViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final ModifyCashOrderViewModel injectModifyCashOrderViewModel(ModifyCashOrderViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final NetOrdersViewModel injectNetOrdersViewModel(NetOrdersViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final NetPositionsViewModel injectNetPositionsViewModel(NetPositionsViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final NewsListViewModel injectNewsListViewModel(NewsListViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        /**
         * Maps each view model's key string to its Provider, 39 entries. securitySettingsProvider
         * is left out because only case 18 reaches it, through a Lazy. LazyClassKeyMap answers a
         * lookup by Class with the entry for that class's name, and a duplicate key would make
         * build() throw IllegalArgumentException.
         */
        @Override
        public Map getViewModelMap() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(39)
                    .put(AccountStatementViewModelBindingKey.key, accountStatementViewModelProvider)
                    .put(AccountToolbarViewModelBindingKey.key, accountToolbarViewModelProvider)
                    .put(AccountsViewModelRef.className, accountsViewModelProvider)
                    .put(BiometricPromptViewModelBindingKey.key, biometricPromptViewModelProvider)
                    .put(BiometricSetupViewModelBindingKey.key, biometricSetupViewModelProvider)
                    .put(CashBalancesViewModelBindingKey.key, cashBalancesViewModelProvider)
                    .put(CreateCashOrderViewModelNames.CLASS_NAME, createCashOrderViewModelProvider)
                    .put(CreateOrderViewModelBindingKey.key, createOrderViewModelProvider)
                    .put(DebugViewModelBindingKey.key, debugViewModelProvider)
                    .put(HistoryViewModelBindingKey.key, historyViewModelProvider)
                    .put(LastUserLoginViewModelBindingKey.key, lastUserLoginViewModelProvider)
                    .put(LoginViewModelBindingKey.key, loginViewModelProvider)
                    .put(ViewModelNames.className, mainViewModelProvider)
                    .put(MenuViewModelNames.MENU_VIEW_MODEL, menuViewModelProvider)
                    .put(ModifyCashOrderViewModelBindingKey.key, modifyCashOrderViewModelProvider)
                    .put(NetOrdersViewModelBindingKey.key, netOrdersViewModelProvider)
                    .put(NetPositionsViewModelBindingKey.key, netPositionsViewModelProvider)
                    .put(NewsViewModelRef.vmf, newsListViewModelProvider)
                    .put(OnboardViewModelBindingKey.key, onboardViewModelProvider)
                    .put(OrdersViewModelBindingKey.key, ordersViewModelProvider)
                    .put(PasscodeChangeViewModelBindingKey.key, passcodeChangeViewModelProvider)
                    .put(ViewModelClassNames.viewModelClassName, passcodeCreateViewModelProvider)
                    .put(PasscodeEnterViewModelBindingKey.key, passcodeEnterViewModelProvider)
                    .put(PortfolioViewModelBindingKey.key, portfolioViewModelProvider)
                    .put(PositionDetailsViewModelBindingKey.key, positionDetailsViewModelProvider)
                    .put(PositionsViewModelBindingKey.key, positionsViewModelProvider)
                    .put(ProfileDeletionViewModelBindingKey.key, profileDeletionViewModelProvider)
                    .put(PushNotificationPermissionViewModelBindingKey.key, pushNotificationPermissionViewModelProvider)
                    .put(RootViewModelBindingKey.key, rootViewModelProvider)
                    .put(ViewModelClassNames.searchViewModelClassName, searchViewModelProvider)
                    .put(ServerAddViewModelNames.serverAddViewModelName, serverAddViewModelProvider)
                    .put(ServerSelectViewModelRef.className, serverSelectViewModelProvider)
                    .put(SettingsViewModelBindingKey.key, settingsViewModelProvider)
                    .put(SignupViewModelNames.signupViewModelClassName, signupViewModelProvider)
                    .put(SplashViewModelBindingKey.key, splashViewModelProvider)
                    .put(SymbolDetailsViewModelNames.symbolDetailsViewModelClassName, symbolDetailsViewModelProvider)
                    .put(ThemeSwitcherViewModelBindingKey.key, themeSwitcherViewModelProvider)
                    .put(WebLoginViewModelBindingKey.key, webLoginViewModelProvider)
                    .put(WebViewViewModelBindingKey.key, webViewViewModelProvider).build());
        }

        /**
         * Same pair of Koin lookups as the other member-injection methods, applied to an
         * OrdersViewModel returned by its factory in case 20.
         */
        public final OrdersViewModel injectOrdersViewModel(OrdersViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        @Override
        public Map getDefaultViewModelMap() {
            // Always empty, so no view model has a default binding from this component.
            return ImmutableMap.of();
        }

        public final PasscodeChangeViewModel injectPasscodeChangeViewModel(PasscodeChangeViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final PasscodeCreateViewModel injectPasscodeCreateViewModel(PasscodeCreateViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final PasscodeEnterViewModel injectPasscodeEnterViewModel(PasscodeEnterViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final PortfolioViewModel injectPortfolioViewModel(PortfolioViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final PositionDetailsViewModel injectPositionDetailsViewModel(PositionDetailsViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        /**
         * Used by case 26; PositionDetailsViewModel in case 25 goes through its own method even
         * though both models take a new PositionsRepo.
         */
        public final PositionsViewModel injectPositionsViewModel(PositionsViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final SearchViewModel injectSearchViewModel(SearchViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final ServerAddViewModel injectServerAddViewModel(ServerAddViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final ServerSelectViewModel injectServerSelectViewModel(ServerSelectViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final SettingsViewModel injectSettingsViewModel(SettingsViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final SignupViewModel injectSignupViewModel(SignupViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final SplashViewModel injectSplashViewModel(SplashViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final SymbolDetailsViewModel injectSymbolDetailsViewModel(SymbolDetailsViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final ThemeSwitcherViewModel injectThemeSwitcherViewModel(ThemeSwitcherViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        public final WebLoginViewModel injectWebLoginViewModel(WebLoginViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        /**
         * Last of the member-injection methods; case 39 calls it on the WebViewViewModel built
         * from the cached AppConfigRepo and a new SettingsRepo.
         */
        public final WebViewViewModel injectWebViewViewModel(WebViewViewModel model) {
            BaseViewModelInjector.setErrorI18n(model, appComponentImpl.errorI18n());
            BaseViewModelInjector.setReporter(model, appComponentImpl.errorReporter());
            return model;
        }

        /**
         * A new InstrumentRepo per call; SearchViewModel receives two of them, one directly and
         * one inside RecentSearchesInteractor.
         */
        public InstrumentRepo instrumentRepo() {
            return new InstrumentRepo(appComponentImpl.instrumentApi());
        }

        /**
         * Each NewsRepo gets a new NewsApi, its own store lookup and its own dispatcher from
         * DispatcherFactory.create().
         */
        public NewsRepo newsRepo() {
            return new NewsRepo(appComponentImpl.newsApi(), appComponentImpl.preferencesStore(),
                    DispatcherFactory.create());
        }

        /**
         * Combines a new CurrentAccountInteractor and a new SettingsRepo with the cached
         * AppConfigRepo.
         */
        public OneClickTradingInteractor oneClickTradingInteractor() {
            return new OneClickTradingInteractor(
                    (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get(),
                    (SettingsRepo) appComponentImpl.settingsRepoProvider.get(),
                    (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get());
        }

        /**
         * A new OrderEntryRepo per call; CreateCashOrderViewModel and ModifyCashOrderViewModel
         * each get their own.
         */
        public OrderEntryRepo orderEntryRepo() {
            return new OrderEntryRepo(appComponentImpl.ordersApi(),
                    ContextFactory.getContext(appComponentImpl.contextHolder));
        }

        /**
         * PermissionsRepo, PortfolioRepo and RecentSearchesRepo each wrap the store returned by a
         * new preferencesStore() lookup.
         */
        public PermissionsRepo permissionsRepo() {
            return new PermissionsRepo(appComponentImpl.preferencesStore());
        }

        public PortfolioRepo portfolioRepo() {
            return new PortfolioRepo(appComponentImpl.preferencesStore());
        }

        public PositionsRepo positionsRepo() {
            return new PositionsRepo(appComponentImpl.positionsApi());
        }

        /**
         * Built from two new repos on each call; SearchViewModel is the only caller shown.
         */
        public RecentSearchesInteractor recentSearchesInteractor() {
            return new RecentSearchesInteractor(recentSearchesRepo(), instrumentRepo());
        }

        public RecentSearchesRepo recentSearchesRepo() {
            return new RecentSearchesRepo(appComponentImpl.preferencesStore());
        }

        /**
         * Holds the three enclosing components so a case can combine root bindings with this
         * view-model component's factory methods and inject* methods.
         */
        public static final class SwitchingProvider implements Provider {
            public final AppComponentImpl appComponentImpl;
            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            public final ViewModelComponentImpl viewModelComponentImpl;
            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // The factory builds the model, then injectAccountStatementViewModel sets
                        // its two extra fields; the injected object is what get() returns.
                        return viewModelComponentImpl.injectAccountStatementViewModel(
                                AccountStatementViewModelFactory.create(
                                        (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get(),
                                        (AccountsRepo) appComponentImpl.accountsRepoProvider.get(),
                                        viewModelComponentImpl.accountStatementInteractor(), appComponentImpl.notifier()));
                    case 1:
                        // The model receives the AppModule result through
                        // ResultUnwrapper.unwrapResult, which is called anew for each model; many
                        // cases below do the same.
                        return viewModelComponentImpl.injectAccountToolbarViewModel(
                                AccountToolbarViewModelFactory.create(
                                        (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get(),
                                        ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                        (AccountsRepo) appComponentImpl.accountsRepoProvider.get()));
                    case 2:
                        return viewModelComponentImpl.injectAccountsViewModel(
                                AccountsViewModelFactory.create((AccountsRepo) appComponentImpl.accountsRepoProvider.get(),
                                        (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get(),
                                        ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                        appComponentImpl.notifier()));
                    case 3:
                        // Built with new and not passed through an inject* method, as are cases 4,
                        // 7, 8, 10, 12, 18, 27, 28 and 29. BiometricInteractor arrives as a Lazy,
                        // so it is built on the model's first get() on that Lazy.
                        return new BiometricPromptViewModel(
                                (CurrentUserInteractor) appComponentImpl.currentUserInteractorProvider.get(),
                                DoubleCheck.lazy(appComponentImpl.biometricInteractorProvider),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
                    case 4:
                        // Unlike case 3, BiometricInteractor is built eagerly here by calling
                        // get() on the unscoped provider.
                        return new BiometricSetupViewModel(
                                (BiometricInteractor) appComponentImpl.biometricInteractorProvider.get(),
                                appComponentImpl.notifier());
                    case 5:
                        // The model receives a new AccountsRepo of its own because
                        // accountsRepoProvider is unscoped.
                        return viewModelComponentImpl.injectCashBalancesViewModel(
                                CashBalancesViewModelFactory.create((AccountsRepo) appComponentImpl.accountsRepoProvider.get()));
                    case 6:
                        return viewModelComponentImpl.injectCreateCashOrderViewModel(
                                CreateCashOrderViewModelFactory.create(viewModelComponentImpl.instrumentRepo(),
                                        viewModelComponentImpl.orderEntryRepo(), appComponentImpl.notifier()));
                    case 7:
                        // Receives only the navigator from a Koin lookup.
                        return new CreateOrderViewModel(appComponentImpl.orderEntryNavigator());
                    case 8:
                        // Builds a new EnvInteractor and PushTokenInteractor for each
                        // DebugViewModel, while AppConfigRepo is the shared one.
                        return new DebugViewModel(appComponentImpl.envInteractor(),
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get(),
                                appComponentImpl.sessionRecorder(), appComponentImpl.connectionStateAware(),
                                appComponentImpl.pushTokenInteractor());
                    case 9:
                        return viewModelComponentImpl.injectHistoryViewModel(HistoryViewModelFactory.create(
                                (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get(),
                                viewModelComponentImpl.historyInteractor(), appComponentImpl.notifier(),
                                (AccountsRepo) appComponentImpl.accountsRepoProvider.get()));
                    case 10:
                        // LogoutInteractor is passed as the unscoped Provider, so each get() the
                        // model makes builds a new one.
                        return new LastUserLoginViewModel(appComponentImpl.authStateAware(), appComponentImpl.notifier(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                appComponentImpl.logoutInteractorProvider);
                    case 11:
                        // BiometricInteractor is passed as a Lazy, while AuthStateAware and
                        // ConnectionStateAware are new wrappers over the shared contexts.
                        return viewModelComponentImpl.injectLoginViewModel(LoginViewModelFactory.create(
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get(),
                                appComponentImpl.authStateAware(), viewModelComponentImpl.externalLinksInteractor(),
                                DoubleCheck.lazy(appComponentImpl.biometricInteractorProvider),
                                appComponentImpl.envInteractor(), appComponentImpl.notifier(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                appComponentImpl.connectionStateAware()));
                    case 12:
                        // SettingsRepo is passed as the unscoped Provider, so each get() the model
                        // makes builds a new SettingsRepo.
                        return new MainViewModel(ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                appComponentImpl.settingsRepoProvider,
                                (CurrentUserInteractor) appComponentImpl.currentUserInteractorProvider.get(),
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get(),
                                appComponentImpl.orderEntryNavigator(), appComponentImpl.accountEvents(),
                                appComponentImpl.errorReporter());
                    case 13:
                        // Each MenuViewModel gets a new UserRepo and its own menuConfig lookup,
                        // alongside the shared CurrentUserInteractor.
                        return viewModelComponentImpl.injectMenuViewModel(MenuViewModelFactory.create(
                                (CurrentUserInteractor) appComponentImpl.currentUserInteractorProvider.get(),
                                appComponentImpl.userRepo(), ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                appComponentImpl.menuConfig(), appComponentImpl.notifier()));
                    case 14:
                        // A new OrderEntryRepo, OrdersRepo and ChartsRepo are built for each
                        // ModifyCashOrderViewModel.
                        return viewModelComponentImpl.injectModifyCashOrderViewModel(
                                ModifyCashOrderViewModelFactory.create(viewModelComponentImpl.orderEntryRepo(),
                                        appComponentImpl.ordersRepo(), viewModelComponentImpl.chartsRepo(),
                                        appComponentImpl.notifier()));
                    case 15:
                        return viewModelComponentImpl.injectNetOrdersViewModel(NetOrdersViewModelFactory.create(
                                appComponentImpl.ordersRepo(), appComponentImpl.notifier(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 16:
                        return viewModelComponentImpl.injectNetPositionsViewModel(NetPositionsViewModelFactory.create(
                                viewModelComponentImpl.positionsRepo(),
                                (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get(),
                                appComponentImpl.notifier(), ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 17:
                        return viewModelComponentImpl.injectNewsListViewModel(
                                NewsListViewModelFactory.create(viewModelComponentImpl.newsRepo()));
                    case 18:
                        // SecuritySettings comes through a Lazy over the unscoped provider 19, so
                        // it is built on the first get() on that Lazy and reused for this
                        // OnboardViewModel only.
                        return new OnboardViewModel(DoubleCheck.lazy(viewModelComponentImpl.securitySettingsProvider),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
                    case 19:
                        // Not a view model and absent from getViewModelMap; it is reached only
                        // through the Lazy in case 18.
                        return new SecuritySettings((PasscodeInteractor) appComponentImpl.passcodeInteractorProvider.get(),
                                (BiometricInteractor) appComponentImpl.biometricInteractorProvider.get(),
                                appComponentImpl.onboardRepo(),
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get());
                    case 20:
                        return viewModelComponentImpl.injectOrdersViewModel(OrdersViewModelFactory.create(
                                appComponentImpl.ordersRepo(), appComponentImpl.notifier(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 21:
                        // Both interactors are built eagerly, and LogoutInteractor in turn builds
                        // its own passcode and biometric interactors, so this model ends up with
                        // two separate PasscodeInteractor instances.
                        return viewModelComponentImpl.injectPasscodeChangeViewModel(PasscodeChangeViewModelFactory.create(
                                (PasscodeInteractor) appComponentImpl.passcodeInteractorProvider.get(),
                                (LogoutInteractor) appComponentImpl.logoutInteractorProvider.get(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 22:
                        return viewModelComponentImpl.injectPasscodeCreateViewModel(PasscodeCreateViewModelFactory.create(
                                (PasscodeInteractor) appComponentImpl.passcodeInteractorProvider.get(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 23:
                        {
                            // The passcode interactor is fetched into a local first;
                            // biometricInteractorProvider is passed as a Provider rather than a
                            // value, so biometric objects are built only when the model asks.
                            PasscodeInteractor interactor =
                                    (PasscodeInteractor) appComponentImpl.passcodeInteractorProvider.get();
                            return viewModelComponentImpl.injectPasscodeEnterViewModel(
                                    PasscodeEnterViewModelFactory.create(interactor,
                                            appComponentImpl.biometricInteractorProvider, appComponentImpl.notifier(),
                                            ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                        }
                    case 24:
                        return viewModelComponentImpl.injectPortfolioViewModel(PortfolioViewModelFactory.create(
                                viewModelComponentImpl.portfolioRepo(),
                                (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 25:
                        return viewModelComponentImpl.injectPositionDetailsViewModel(
                                PositionDetailsViewModelFactory.create(viewModelComponentImpl.positionsRepo()));
                    case 26:
                        return viewModelComponentImpl.injectPositionsViewModel(PositionsViewModelFactory.create(
                                viewModelComponentImpl.positionsRepo(),
                                (CurrentAccountInteractor) appComponentImpl.currentAccountInteractorProvider.get(),
                                appComponentImpl.notifier(), ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 27:
                        return new ProfileDeletionViewModel(appComponentImpl.userRepo(), appComponentImpl.notifier(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
                    case 28:
                        return new PushNotificationPermissionViewModel(viewModelComponentImpl.permissionsRepo());
                    case 29:
                        // Gets the shared CurrentUserInteractor and the unscoped SettingsRepo
                        // Provider.
                        return new RootViewModel(
                                (CurrentUserInteractor) appComponentImpl.currentUserInteractorProvider.get(),
                                appComponentImpl.settingsRepoProvider);
                    case 30:
                        // Builds new InstrumentRepo, RecentSearchesInteractor and FavouritesRepo
                        // objects for each SearchViewModel.
                        return viewModelComponentImpl.injectSearchViewModel(SearchViewModelFactory.create(
                                viewModelComponentImpl.instrumentRepo(), viewModelComponentImpl.recentSearchesInteractor(),
                                viewModelComponentImpl.favouritesRepo(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule), appComponentImpl.notifier()));
                    case 31:
                        return viewModelComponentImpl.injectServerAddViewModel(ServerAddViewModelFactory.create(
                                appComponentImpl.envInteractor(), appComponentImpl.notifier()));
                    case 32:
                        return viewModelComponentImpl.injectServerSelectViewModel(
                                ServerSelectViewModelFactory.create(appComponentImpl.envInteractor()));
                    case 33:
                        // Builds new biometric, passcode, logout and one-click-trading interactors
                        // plus a new SettingsRepo and UserRepo for each SettingsViewModel.
                        return viewModelComponentImpl.injectSettingsViewModel(SettingsViewModelFactory.create(
                                (BiometricInteractor) appComponentImpl.biometricInteractorProvider.get(),
                                (PasscodeInteractor) appComponentImpl.passcodeInteractorProvider.get(),
                                (SettingsRepo) appComponentImpl.settingsRepoProvider.get(),
                                viewModelComponentImpl.oneClickTradingInteractor(),
                                (LogoutInteractor) appComponentImpl.logoutInteractorProvider.get(),
                                appComponentImpl.userRepo(), ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                appComponentImpl.notifier()));
                    case 34:
                        return viewModelComponentImpl.injectSignupViewModel(SignupViewModelFactory.create(
                                viewModelComponentImpl.externalLinksInteractor(),
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get(), appComponentImpl.notifier(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 35:
                        // PasscodeInteractor and LoginInteractor are both passed as Lazy wrappers,
                        // so neither is built until the splash model calls get() on them.
                        return viewModelComponentImpl.injectSplashViewModel(SplashViewModelFactory.create(
                                (CurrentUserInteractor) appComponentImpl.currentUserInteractorProvider.get(),
                                DoubleCheck.lazy(appComponentImpl.passcodeInteractorProvider),
                                viewModelComponentImpl.externalLinksInteractor(),
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule),
                                appComponentImpl.connectionStateAware(),
                                DoubleCheck.lazy(appComponentImpl.loginInteractorProvider)));
                    case 36:
                        return viewModelComponentImpl.injectSymbolDetailsViewModel(SymbolDetailsViewModelFactory.create(
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get()));
                    case 37:
                        return viewModelComponentImpl.injectThemeSwitcherViewModel(ThemeSwitcherViewModelFactory.create(
                                (SettingsRepo) appComponentImpl.settingsRepoProvider.get(),
                                ResultUnwrapper.unwrapResult(appComponentImpl.appModule)));
                    case 38:
                        {
                            // Both wrappers are built before the factory call; each is new but
                            // wraps the shared context.
                            AuthStateAware authStateAware = appComponentImpl.authStateAware();
                            ConnectionStateAware connectionStateAware = appComponentImpl.connectionStateAware();
                            return viewModelComponentImpl.injectWebLoginViewModel(WebLoginViewModelFactory.create(
                                    authStateAware, connectionStateAware, appComponentImpl.settingsRepoProvider,
                                    (CurrentUserInteractor) appComponentImpl.currentUserInteractorProvider.get()));
                        }
                    case 39:
                        return viewModelComponentImpl.injectWebViewViewModel(WebViewViewModelFactory.create(
                                (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get(),
                                (SettingsRepo) appComponentImpl.settingsRepoProvider.get()));
                    default:
                        // Ids outside 0 to 39 throw AssertionError.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Caches nothing and only holds its parents; each method builds builders or injects fields
     * from root-level bindings.
     */
    public static final class ActivityComponentImpl extends ActivityComponentBase {
        public final ActivityComponentImpl activityComponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public ActivityComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelFactories.FactoryHolder getViewModelFactoriesHolder() {
            // Builds a new key map and a new ViewModelComponentBuilder on every call; the builder
            // carries this activity's retained component into every view-model component it
            // builds.
            return ViewModelFactoryHelper.create(getViewModelKeys(),
                    new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public Map getViewModelKeys() {
            // 39 entries keyed by class-name strings; each ...KeyProvider.provide() is called when
            // this method runs, so every call rebuilds the whole map.
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(39)
                    .put(AccountStatementViewModelKey.key, AccountStatementViewModelKeyProvider.provide())
                    .put(AccountToolbarViewModelKey.key, AccountToolbarViewModelKeyProvider.provide())
                    .put(AccountsViewModelRef.className, AccountsViewModelKeyProvider.provide())
                    .put(BiometricPromptViewModelKey.key, BiometricPromptViewModelKeyProvider.provide())
                    .put(BiometricSetupViewModelKey.key, BiometricSetupViewModelKeyProvider.provide())
                    .put(CashBalancesViewModelKey.key, CashBalancesViewModelKeyProvider.provide())
                    .put(CreateCashOrderViewModelNames.CLASS_NAME, CreateCashOrderViewModelKeyProvider.provide())
                    .put(CreateOrderViewModelKey.key, CreateOrderViewModelKeyProvider.provide())
                    .put(DebugViewModelKey.key, DebugViewModelKeyProvider.provide())
                    .put(HistoryViewModelKey.key, HistoryViewModelKeyProvider.provide())
                    .put(LastUserLoginViewModelKey.key, LastUserLoginViewModelKeyProvider.provide())
                    .put(LoginViewModelKey.key, LoginViewModelKeyProvider.provide())
                    .put(ViewModelNames.className, MainViewModelKeyProvider.provide())
                    .put(MenuViewModelNames.MENU_VIEW_MODEL, MenuViewModelKeyProvider.provide())
                    .put(ModifyCashOrderViewModelKey.key, ModifyCashOrderViewModelKeyProvider.provide())
                    .put(NetOrdersViewModelKey.key, NetOrdersViewModelKeyProvider.provide())
                    .put(NetPositionsViewModelKey.key, NetPositionsViewModelKeyProvider.provide())
                    .put(NewsViewModelRef.vmf, NewsListViewModelKeyProvider.provide())
                    .put(OnboardViewModelKey.key, OnboardViewModelKeyProvider.provide())
                    .put(OrdersViewModelKey.key, OrdersViewModelKeyProvider.provide())
                    .put(PasscodeChangeViewModelKey.key, PasscodeChangeViewModelKeyProvider.provide())
                    .put(ViewModelClassNames.viewModelClassName, PasscodeCreateViewModelKeyProvider.provide())
                    .put(PasscodeEnterViewModelKey.key, PasscodeEnterViewModelKeyProvider.provide())
                    .put(PortfolioViewModelKey.key, PortfolioViewModelKeyProvider.provide())
                    .put(PositionDetailsViewModelKey.key, PositionDetailsViewModelKeyProvider.provide())
                    .put(PositionsViewModelKey.key, PositionsViewModelKeyProvider.provide())
                    .put(ProfileDeletionViewModelKey.key, ProfileDeletionViewModelKeyProvider.provide())
                    .put(PushNotificationPermissionViewModelKey.key,
                            PushNotificationPermissionViewModelKeyProvider.provide())
                    .put(RootViewModelKey.key, RootViewModelKeyProvider.provide())
                    .put(SearchViewModelRefs.searchViewModelClassName, SearchViewModelKeyProvider.provide())
                    .put(ServerAddViewModelNames.serverAddViewModelName, ServerAddViewModelKeyProvider.provide())
                    .put(ServerSelectViewModelRef.className, ServerSelectViewModelKeyProvider.provide())
                    .put(SettingsViewModelKey.key, SettingsViewModelKeyProvider.provide())
                    .put(SignupViewModelNames.signupViewModelClassName, SignupViewModelKeyProvider.provide())
                    .put(SplashViewModelKey.key, SplashViewModelKeyProvider.provide())
                    .put(SymbolDetailsViewModelNames.symbolDetailsViewModelClassName, SymbolDetailsViewModelKeyProvider.provide())
                    .put(ThemeSwitcherViewModelKey.key, ThemeSwitcherViewModelKeyProvider.provide())
                    .put(WebLoginViewModelKey.key, WebLoginViewModelKeyProvider.provide())
                    .put(WebViewViewModelKey.key, WebViewViewModelKeyProvider.provide()).build());
        }

        @Override
        public ViewComponentBuilderApi getViewComponentBuilder() {
            // A new builder per call, bound to this activity and its retained component.
            return new ViewComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        @Override
        public void inject(RootActivity activity) {
            injectRootActivity(activity);
        }

        @Override
        public ViewModelBuilder getViewModelBuilder() {
            // A new view-model builder per call, like the one inside
            // getViewModelFactoriesHolder().
            return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public FragmentBuilder getFragmentBuilder() {
            // A new fragment builder per call, bound to this activity component.
            return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        /**
         * TransportLifecycleObserver and LogoutWatcherInteractor are the cached root instances, so
         * every RootActivity receives the same two objects; the notification channel,
         * AuthStateAware and notifier are fetched anew for each activity.
         */
        public final RootActivity injectRootActivity(RootActivity activity) {
            RootActivityInjector.setAppResult(activity, ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
            RootActivityInjector.setNotificationChannel(activity, appComponentImpl.notificationChannel());
            RootActivityInjector.setAuthStateAware(activity, appComponentImpl.authStateAware());
            RootActivityInjector.setTransportLifecycleObserver(activity,
                    (TransportLifecycleObserver) appComponentImpl.transportLifecycleObserverProvider.get());
            RootActivityInjector.setNotifier(activity, appComponentImpl.notifier());
            RootActivityInjector.setLogoutWatcherInteractor(activity,
                    (LogoutWatcherInteractor) appComponentImpl.logoutWatcherInteractorProvider.get());
            return activity;
        }
    }

    /**
     * Holds its parents and injects only StudiesListView, from a Koin notifier lookup.
     */
    public static final class ViewComponentImpl extends ViewComponentBase {
        public final ViewComponentImpl viewComponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        public ViewComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
                View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public void inject(StudiesListView view) {
            injectStudiesListView(view);
        }

        public final StudiesListView injectStudiesListView(StudiesListView view) {
            StudiesListViewBinder.setNotifier(view, appComponentImpl.notifier());
            return view;
        }
    }

    /**
     * Caches nothing; each inject* method sets fields on the fragment, widget or coordinator from
     * root-level bindings read at injection time.
     */
    public static final class FragmentComponentImpl extends FragmentComponentBase {
        public final FragmentComponentImpl fragmentComponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        public FragmentComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
                Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        public final ChartFragment injectChartFragment(ChartFragment fragment) {
            ChartFragmentInjector.setNotifier(fragment, appComponentImpl.notifier());
            return fragment;
        }

        /**
         * Every ExDividendsWidget receives the SingleCheck-cached factory; each factory call then
         * makes a separate exchange.
         */
        public final ExDividendsWidget injectExDividendsWidget(ExDividendsWidget widget) {
            ExDividendsWidgetInjector.setExchangeFactory(widget,
                    (ExDividendsExchange.ExchangeFactory) appComponentImpl.exDividendsExchangeFactoryProvider.get());
            return widget;
        }

        public final FinancingWidget injectFinancingWidget(FinancingWidget widget) {
            FinancingWidgetInjector.setExchangeFactory(widget,
                    (FinancingWidgetExchange.ExchangeFactory) appComponentImpl.financingExchangeFactoryProvider.get());
            return widget;
        }

        public final InstrumentDetailsWidget injectInstrumentDetailsWidget(InstrumentDetailsWidget widget) {
            InstrumentDetailsWidgetInjector.setExchangeFactory(widget,
                    (InstrumentDetailsExchange.ExchangeFactory) appComponentImpl.instrumentDetailsExchangeFactoryProvider.get());
            return widget;
        }

        public final MainFragment injectMainFragment(MainFragment fragment) {
            // The notification channel and the AppModule result are both obtained anew for each
            // MainFragment.
            MainFragmentInjector.setNotificationChannel(fragment, appComponentImpl.notificationChannel());
            MainFragmentInjector.setAppResult(fragment, ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
            return fragment;
        }

        public final NetPositionDetailsFragment injectNetPositionDetailsFragment(NetPositionDetailsFragment fragment) {
            NetPositionDetailsInjector.setNotifier(fragment, appComponentImpl.notifier());
            return fragment;
        }

        public final OcoOrderDetailsFragment injectOcoOrderDetailsFragment(OcoOrderDetailsFragment fragment) {
            OcoOrderDetailsInjector.setNotifier(fragment, appComponentImpl.notifier());
            return fragment;
        }

        public final OrderCancelConfirmationDialog injectOrderCancelConfirmationDialog(
                OrderCancelConfirmationDialog dialog) {
            OrderCancelConfirmationDialogInjector.setNotifier(dialog, appComponentImpl.notifier());
            return dialog;
        }

        public final OrderEditorFragment injectOrderEditorFragment(OrderEditorFragment fragment) {
            OrderEditorFragmentInjector.setNotifier(fragment, appComponentImpl.notifier());
            return fragment;
        }

        public final PositionCloseByFragment injectPositionCloseByFragment(PositionCloseByFragment fragment) {
            PositionCloseByFragmentInjector.setNotifier(fragment, appComponentImpl.notifier());
            return fragment;
        }

        public final PositionCloseConfirmationDialog injectPositionCloseConfirmationDialog(
                PositionCloseConfirmationDialog dialog) {
            PositionCloseConfirmationInjector.setDialogNotification(dialog, appComponentImpl.notifier());
            return dialog;
        }

        public final QuoteDetailsFlowCoordinatorImpl injectQuoteDetailsFlowCoordinatorImpl(
                QuoteDetailsFlowCoordinatorImpl impl) {
            // apiProvider is unscoped, so each coordinator receives an ApiFactory from a new run
            // of case 4, over the shared PipeFactory.
            QuoteDetailsInjector.injectNavigator(impl, (ApiFactory) appComponentImpl.apiProvider.get());
            QuoteDetailsInjector.injectNotifications(impl, appComponentImpl.notifier());
            QuoteDetailsInjector.injectConfigRepo(impl,
                    (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get());
            return impl;
        }

        public final SingleOrderDetailsFragment injectSingleOrderDetailsFragment(SingleOrderDetailsFragment fragment) {
            FragmentBindings.bindNotification(fragment, appComponentImpl.notifier());
            return fragment;
        }

        public final StudiesListFragment injectStudiesListFragment(StudiesListFragment fragment) {
            StudiesListFragmentInjector.setAppResult(fragment, ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
            StudiesListFragmentInjector.setNotifier(fragment, appComponentImpl.notifier());
            return fragment;
        }

        public final TradingFragment injectTradingFragment(TradingFragment fragment) {
            // Each TradingFragment gets a new SettingsRepo but the shared AppConfigRepo.
            TradingFragmentInjector.setSettingsRepo(fragment, (SettingsRepo) appComponentImpl.settingsRepoProvider.get());
            TradingFragmentInjector.setAppConfigRepo(fragment,
                    (AppConfigRepo) appComponentImpl.appConfigRepoProvider.get());
            return fragment;
        }

        public final TradingHoursWidget injectTradingHoursWidget(TradingHoursWidget widget) {
            // Same pattern as the other widget injections: one cached factory shared by all
            // TradingHoursWidget instances.
            TradingHoursWidgetInjector.setExchangeFactory(widget,
                    (TradingHoursExchange.ExchangeFactory) appComponentImpl.tradingHoursExchangeFactoryProvider.get());
            return widget;
        }

        public final TradingScreenFlowCoordinator injectTradingScreenFlowCoordinator(
                TradingScreenFlowCoordinator coordinator) {
            // Receives an ApiFactory from a new run of case 4, like
            // QuoteDetailsFlowCoordinatorImpl.
            TradingScreenFlowCoordinatorInjector.setApi(coordinator, (ApiFactory) appComponentImpl.apiProvider.get());
            return coordinator;
        }

        @Override
        public ViewModelFactories.FactoryHolder getViewModelFactoriesHolder() {
            // Delegates to the activity, so view models requested from a fragment are built with
            // the activity's retained component.
            return activityComponentImpl.getViewModelFactoriesHolder();
        }

        @Override
        public void inject(OcoOrderDetailsFragment fragment) {
            injectOcoOrderDetailsFragment(fragment);
        }

        @Override
        public void inject(NetPositionDetailsFragment fragment) {
            injectNetPositionDetailsFragment(fragment);
        }

        @Override
        public void inject(WatchlistFlowCoordinator coordinator) {}

        @Override
        public void inject(StudiesListFragment fragment) {
            injectStudiesListFragment(fragment);
        }

        @Override
        public void inject(ModifyCashOrderFragment fragment) {}

        @Override
        public void inject(OrderEditorFragment fragment) {
            injectOrderEditorFragment(fragment);
        }

        @Override
        public void inject(MainFragment fragment) {
            injectMainFragment(fragment);
        }

        @Override
        public ViewBuilder getViewBuilder() {
            // A new view builder per call that carries this fragment component along with its
            // parents.
            return new ViewWithFragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, fragmentComponentImpl);
        }

        @Override
        public void inject(InstrumentDetailsWidget widget) {
            injectInstrumentDetailsWidget(widget);
        }

        @Override
        public void inject(QuoteDetailsFlowCoordinatorImpl impl) {
            injectQuoteDetailsFlowCoordinatorImpl(impl);
        }

        @Override
        public void inject(AccountSelectorFragment fragment) {
            injectAccountSelectorFragment(fragment);
        }

        @Override
        public void inject(ChartFragment fragment) {
            injectChartFragment(fragment);
        }

        @Override
        public void inject(TradingScreenFlowCoordinator coordinator) {
            injectTradingScreenFlowCoordinator(coordinator);
        }

        @Override
        public void inject(TradingFragment fragment) {
            injectTradingFragment(fragment);
        }

        @Override
        public void inject(CreateCashOrderFragment fragment) {}

        @Override
        public void inject(PositionCloseByFragment fragment) {
            injectPositionCloseByFragment(fragment);
        }

        @Override
        public void inject(AddInstrumentFragment fragment) {
            injectAddInstrumentFragment(fragment);
        }

        @Override
        public void inject(SingleOrderDetailsFragment fragment) {
            injectSingleOrderDetailsFragment(fragment);
        }

        @Override
        public void inject(PositionCloseConfirmationDialog dialog) {
            injectPositionCloseConfirmationDialog(dialog);
        }

        @Override
        public void inject(ExDividendsWidget widget) {
            injectExDividendsWidget(widget);
        }

        @Override
        public void inject(OrderCancelConfirmationDialog dialog) {
            injectOrderCancelConfirmationDialog(dialog);
        }

        @Override
        public void inject(FinancingWidget widget) {
            injectFinancingWidget(widget);
        }

        @Override
        public void inject(TradingHoursWidget widget) {
            injectTradingHoursWidget(widget);
        }

        public final AccountSelectorFragment injectAccountSelectorFragment(AccountSelectorFragment fragment) {
            // The fragment receives only the AppModule result through
            // AccountSelectorFragmentHelper.
            AccountSelectorFragmentHelper.setFragmentState(fragment,
                    ResultUnwrapper.unwrapResult(appComponentImpl.appModule));
            return fragment;
        }

        public final AddInstrumentFragment injectAddInstrumentFragment(AddInstrumentFragment fragment) {
            AddInstrumentFragmentInjector.setNotifier(fragment, appComponentImpl.notifier());
            return fragment;
        }
    }

    /**
     * Holds its parents and the fragment component; it injects nothing itself.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
        public final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;

        public ViewWithFragmentComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
                FragmentComponentImpl fragmentComponentImpl, View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * build() throws IllegalStateException until setService has been called. The builder keeps its
     * service, so calling build() again returns another component for the same service.
     */
    public static final class ServiceComponentBuilder implements ServiceBuilder {
        public Service service;
        public final AppComponentImpl appComponentImpl;

        @Override
        public ServiceComponentBase build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponentImpl, service);
        }

        @Override
        public ServiceComponentBuilder setService(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        public ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Both the SavedStateHandle and the ViewModelModule must be set before build(); each missing
     * one makes build() throw IllegalStateException.
     */
    public static final class ViewModelComponentBuilder implements ViewModelBuilder {
        public SavedStateHandle handle;
        public ViewModelModule params;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ViewModelComponentBase build() {
            Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(params, ViewModelModule.class);
            // A new ViewModelComponentImpl per build, so each view-model request gets fresh
            // provider fields over the same root and retained components.
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, handle, params);
        }

        @Override
        public ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle) {
            this.handle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder setViewModelParams(ViewModelModule params) {
            this.params = Preconditions.checkNotNull(params);
            return this;
        }

        public ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Requires a View before build(); setView rejects null immediately with NullPointerException.
     */
    public static final class ViewComponentBuilder implements ViewComponentBuilderApi {
        public View view;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        @Override
        public ViewComponentBase build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
        }

        @Override
        public ViewComponentBuilder setView(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public ViewComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Same required-view pattern as ViewComponentBuilder, but the component it builds also carries
     * the fragment component.
     */
    public static final class ViewWithFragmentComponentBuilder implements ViewBuilder {
        public View view;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;

        @Override
        public ViewWithFragmentComponentBase build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl, fragmentComponentImpl, view);
        }

        @Override
        public ViewWithFragmentComponentBuilder withView(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public ViewWithFragmentComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
                FragmentComponentImpl fragmentComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }
    }

    /**
     * Requires a Fragment before build(); the fragment is checked for presence and passed on to
     * FragmentComponentImpl.
     */
    public static final class FragmentComponentBuilder implements FragmentBuilder {
        public Fragment fragment;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        public final ActivityComponentImpl activityComponentImpl;

        @Override
        public FragmentComponentBase build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl,
                    fragment);
        }

        @Override
        public FragmentComponentBuilder setFragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        public FragmentComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Requires an Activity before build(); each build returns a new ActivityComponentImpl sharing
     * this builder's retained component.
     */
    public static final class ActivityComponentBuilder implements ComponentBuilder {
        public Activity activity;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ActivityComponentBuilder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }

        public ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Requires an ActivityRetainedModule before build(); each build creates a new retained
     * component with its own cached RetainedComponent.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedBuilder {
        public ActivityRetainedModule module;
        public final AppComponentImpl appComponentImpl;

        @Override
        public ActivityRetainedComponentBase build() {
            Preconditions.checkBuilderRequirement(module, ActivityRetainedModule.class);
            return new ActivityRetainedComponentImpl(appComponentImpl, module);
        }

        @Override
        public ActivityRetainedComponentBuilder setModule(ActivityRetainedModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
}
