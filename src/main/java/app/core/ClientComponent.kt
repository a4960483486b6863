/*
 * Holds the per-session client object graph. It delegates several interfaces to InitialData and
 * builds repositories, models and interactors lazily on first access, most of them from the
 * AppComponentBase entry point that is fetched once at construction. The lazy properties depend on
 * each other: reading clientWatchlistModel resolves watchlistTree and allWatchlistsModel, and
 * allWatchlistsModel in turn resolves watchlistRepository and sortingController. attach clears any
 * existing client on the AuthenticatedContext and then installs a new component whose logout
 * callback clears it again.
 */
package app.core

import android.content.Context
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.dxmarket.client.application.SelectedAccountModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.ui.message.EventManagerImpl
import com.fenvetro.dxmarket.client.ui.message.EventMessageMapper
import com.fenvetro.dxmarket.client.ui.message.EventSource
import dagger.hilt.EntryPoints
import io.reactivex.Observable

class ClientComponent(
    initial: InitialData,
    onLoggedOut: () -> Unit,
) : ClientDependencies,
    HasSelectedAccountModel,
    HasClientModel by initial.hasClientModel,
    HasContext by initial.hasContext,
    HasVendorFactory by initial.hasVendorFactory,
    HasWatchlistModelActions by initial.watchlistModelActions,
    TreeProvider,
    VendorSource by initial.vendorSource {
    // Один раз при создании клиента достаём AppComponent
    private val appComponent: AppComponentBase =
        EntryPoints.get(context.applicationContext, AppComponentBase::class.java)

    /**
     * LogoutHandler gets this component and the onLoggedOut callback that attach supplies.
     */
    val logoutApi: LogoutApi by lazy {
        LogoutHandler(this, onLoggedOut)
    }

    /**
     * The provider is queried once here and the result is cached; selectedAccountModel below calls
     * the provider separately rather than reusing this value.
     */
    val accountRepo by lazy {
        appComponent.accountsRepoProvider().get()
    }

    /**
     * The first read also creates watchlistRepository and sortingController, which this model
     * receives.
     */
    override val allWatchlistsModel: AllWatchlistsModel by lazy {
        AllWatchlistModelImpl(watchlistRepository, sortingController)
    }

    val watchlistRepository: WatchlistRepository by lazy {
        WatchlistRepository(appComponent.api())
    }

    val currentAccountInteractor: CurrentAccountInteractor by lazy {
        appComponent.currentAccountInteractor()
    }

    val authState: AuthStateAware by lazy {
        appComponent.authStateAware()
    }

    /**
     * Reading this forces accountRepo, which the event manager takes together with the API, the
     * event repo and resources.
     */
    val eventSource: EventSource by lazy {
        EventManagerImpl(
            appComponent.api(),
            appComponent.eventRepo(),
            context.resources,
            accountRepo,
        )
    }

    /**
     * Maps the event stream of eventSource into lists of notification actions, so the first read
     * also creates eventSource.
     */
    val valueSupplier: ValueSupplier<Observable<List<NotificationAction>>> by lazy {
        EventMessageMapper(
            eventSource.events(),
            context.resources,
        )
    }

    /**
     * Built with no collectors, so the returned AnalyticCollectors wraps an empty list.
     */
    private val analyticCollectors by lazy { AnalyticCollectors(emptyList()) }

    fun analyticCollectors(): AnalyticCollectors = analyticCollectors

    /**
     * Returns the same lazily built instance that clientWatchlistModel receives, so both share one
     * watchlist tree.
     */
    override fun getTree(): WatchlistDataSource = watchlistTree

    private val watchlistTree: WatchlistDataSource by lazy {
        WatchlistContentRepository(appComponent.api().watchlistApi())
    }

    override val selectedAccountModel: SelectedAccountModel by lazy {
        SelectedAccountModelImpl(
            appComponent.accountsRepoProvider().get(),
            currentAccountInteractor,
        )
    }

    /**
     * actions comes from the HasWatchlistModelActions delegate, that is, from
     * initial.watchlistModelActions.
     */
    override val clientWatchlistModel: WatchlistModel by lazy {
        WatchlistInteractor(
            actions,
            watchlistTree,
            allWatchlistsModel,
        )
    }

    /**
     * The preferences are keyed by the current user; orEmpty replaces a null user with an empty
     * string.
     */
    private val sortingController: WatchlistSortingController by lazy {
        WatchlistPreferences(
            context,
            appComponent.currentUserInteractor().currentUser.orEmpty(),
        )
    }

    companion object {
        // Создаёт клиентский компонент и привязывает его к контексту приложения
        fun attach(appCtx: Context) {
            val appScope: AppScope = getAppScope(appCtx)
            // Throws ClassCastException if the application context does not implement
            // AuthenticatedContext.
            val authCtx = appCtx as AuthenticatedContext
            // The old client is cleared before the new one is set, so the context never holds two
            // at once.
            authCtx.clearClient()
            authCtx.setClient(
                ClientComponent(
                    InitialData(
                        appScope,
                        object : HasClientModel {
                            // clientModel is read from appScope on each call instead of being
                            // captured once.
                            override fun clientModel() = appScope.clientModel()
                        },
                        appScope,
                        appScope.activityProvider(),
                    ),
                    // При выходе отвязываем клиента
                    onLoggedOut = { authCtx.clearClient() },
                ),
            )
        }
    }

    data class InitialData(
        val hasContext: HasContext,
        val hasClientModel: HasClientModel,
        val hasVendorFactory: HasVendorFactory,
        val activityProvider: ActivityProvider,
    ) {
        /**
         * The by-delegation in ClientComponent evaluates these lazies during its construction, and
         * each provider calls baseClient() in its own initializer, so the base client must already
         * be available at that point.
         */
        val watchlistModelActions: HasWatchlistModelActions by lazy { ScreenModelProvider(this) }

        val vendorSource: VendorSource by lazy { VendorProvider(this) }

        private class ScreenModelProvider(initState: InitialData) : HasWatchlistModelActions {
            override val actions: WatchlistModelActions =
                WatchlistModelActionsImpl(initState.hasClientModel.baseClient())
        }

        private class VendorProvider(initState: InitialData) : VendorSource {
            override val vendorHelper: VendorHelper = VendorHelperImpl(initState.hasClientModel.baseClient())
        }
    }
}
