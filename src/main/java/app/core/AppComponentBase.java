/*
 * Declares, as abstract methods, the objects the app pulls from its singleton component, and
 * implements the Hilt entry points by bridging two of them. The retained-component builder and the
 * fragment context-fix flag set both forward to other accessors here. Implementations supply every
 * abstract accessor, and this class adds no state of its own.
 */
package app.core;

import java.util.Set;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.EventRepo;
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo;
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo;
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo;
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo;
import com.fenvetro.aurora.wl.App;

import dagger.Lazy;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

/**
 * The app's component: what the app's classes read from it (through EntryPoints.get on the
 * application context), the injection of the application, and the builders of the
 * activity-retained and service components.
 */
public abstract class AppComponentBase implements SingletonComponent, GeneratedInjector<App>,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent,
        WatchlistDependencies, QuoteDetailsEntryPoint {

    public abstract CurrentAccountInteractor currentAccountInteractor();

    public abstract ApiFactory api();

    public abstract PipeFactory pipeFactory();

    public abstract Notifier notifier();

    /**
     * Returns a raw dagger Lazy, so the accounts repo it wraps is created only on the first get()
     * call, and later calls on that Lazy return the same instance.
     */
    public abstract Lazy lazyAccountsRepo();

    @Override
    public abstract ServiceBuilder serviceComponentBuilder();

    @Override
    public abstract void inject(App app);

    public abstract DataSourceProvider pipeRegistry();

    public abstract HasWatchlistsPreferences watchlistsPreferences();

    /**
     * Unlike lazyAccountsRepo, this Provider hands out an AccountsRepo on each get(); whether that
     * is a new instance depends on the binding's scope.
     */
    public abstract Provider<AccountsRepo> accountsRepoProvider();

    public abstract HistoryService historyService();

    public abstract AppComponent userPreferences();

    /** The Hilt flags that are switched off. */
    public abstract Set disabledFeatures();

    public abstract ResolvedValue preferencesAccessor();

    public abstract SettingsRepo settingsRepo();

    public abstract CurrentUserInteractor currentUserInteractor();

    public abstract AppConfigRepo appConfigRepo();

    public abstract ConnectionStateAware connectionStateAware();

    public abstract OrderService orderService();

    public abstract QuoteService quoteService();

    public abstract OrdersRepo ordersRepo();

    /**
     * Has the same return type as currentAccountInteractor; both accessors exist side by side.
     */
    public abstract CurrentAccountInteractor accountInteractor();

    public abstract EventRepo eventRepo();

    public abstract AuthStateAware authStateAware();

    public abstract ActivityRetainedBuilder activityRetainedComponentBuilder();

    /**
     * Satisfies the Hilt builder entry point by returning activityRetainedComponentBuilder, so
     * ActivityRetainedBuilder has to be a subtype of ActivityRetainedComponentBuilder for this to
     * compile.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return activityRetainedComponentBuilder();
    }

    /**
     * Reports disabledFeatures as the FragmentGetContextFix flag set; the raw Set is cast
     * unchecked, so its elements are taken as Boolean without any check here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return disabledFeatures();
    }
}
