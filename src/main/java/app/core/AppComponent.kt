/*
 * Assembles the app's shared objects: it forwards seven interfaces to the matching fields of
 * InitialData through Kotlin class delegation and builds everything else lazily. Each lazy value
 * comes from a companion factory that receives the component itself, so a factory can read other
 * lazy values and build them first. For example, the watchlist search exchange builds the
 * instrument search and the watchlist store. Of its own properties, only orderEditorDataHolder is
 * built during construction, and that requires the context to be a DataHost.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchViewModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistActionRelay
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistActions
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

/**
 * Each delegate is the object held in initialData when the component is built; HistoryService is
 * served by the search supplier that InitialData creates.
 */
class AppComponent(private val initialData: InitialData) :
    HasClientModel by initialData.hasClientModel,
    HistoryService by initialData.searchSupplier,
    HasContext by initialData.hasContext,
    ClientDependencies by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    TreeProvider by initialData.hasWatchlistModelObservables,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasWatchlistsPreferences {

    /**
     * Creates the preferences on the first call, using the user id current at that moment.
     */
    override fun watchlistsPreferences(): WatchlistSortingController {
        return sortingPreferences
    }

    fun clearWatchlist() {
        watchlistsPreferences().clear()
    }

    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val hasWatchlistModel: ClientDependencies,
        val hasWatchlistModelObservables: TreeProvider,
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val currUser: CurrentUserInteractor,
        val hasContext: HasContext
    ) {
        /**
         * Runs when InitialData is constructed, so building it (or calling copy()) calls
         * apiClient() and creates a new feed.
         */
        val searchSupplier = InstrumentSearchFeed(hasClientModel.apiClient()).searchSupplier
    }

    /**
     * currUser.currentUser is read only on first access; a null user gives an empty id, and the
     * result stays fixed for the component's life.
     */
    private val sortingPreferences: WatchlistSortingController by lazy {
        WatchlistPreferences(
            ctx = context,
            userId = initialData.currUser.currentUser ?: ""
        )
    }
    fun getInstrumentSearch(): InstrumentSearchContract = instrumentSearch
    /**
     * Renamed so the private getter generated for this lazy property does not share the JVM
     * signature getInstrumentSearch() with the public function above; the other renamed properties
     * follow the same rule.
     */
    @get:JvmName("instrumentSearchValue")
    private val instrumentSearch: InstrumentSearchContract by lazy { createInstrumentSearch(this) }
    fun getWatchListSearchExchange(): ResolvedValue = watchListSearchExchange
    @get:JvmName("watchListSearchExchangeValue")
    private val watchListSearchExchange: ResolvedValue by lazy { createWatchListSearchExchange(this) }
    fun getWatchlistModel(): ChangeTracker = watchlistModel
    @get:JvmName("watchlistModelValue")
    private val watchlistModel: ChangeTracker by lazy { createWatchlistModel(this) }
    fun getOrderMaxStrings() = orderMaxStrings
    @get:JvmName("orderMaxStringsValue")
    private val orderMaxStrings by lazy { createOrderMaxStrings(this) }
    fun getOrderMinStrings() = orderMinStrings
    @get:JvmName("orderMinStringsValue")
    private val orderMinStrings by lazy { createOrderMinStrings(this) }
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race with another
     * thread; the other lazies use the default synchronized mode.
     */
    private val accountModelDataHolder by lazy(mode = LazyThreadSafetyMode.NONE) { createAccountModelDataHolder(this) }
    private val orderEditorModelProvider by lazy { createOrderEditorModelProvider(this) }
    fun getWatchlistScreen(): WatchlistActions = watchlistScreen
    @get:JvmName("watchlistScreenValue")
    private val watchlistScreen: WatchlistActions by lazy { createWatchlistScreen() }

    /**
     * Built in the constructor, so the dataHost cast runs then and throws ClassCastException if
     * the context is not a DataHost.
     */
    private val orderEditorDataHolder = OrderEditorDataHolder(dataHost = dataHost)
    private val dataHost: DataHost
        get() = context as DataHost

    private companion object {
        /**
         * Each factory takes the component and uses run, so its body can read the component's
         * private lazy values directly.
         */
        fun createInstrumentSearch(appComponent: AppComponent) =
            appComponent.run {
                SearchViewModelImpl(provideValue())
            }

        fun createWatchListSearchExchange(appComponent: AppComponent) =
            appComponent.run {
                // Reading instrumentSearch and watchlistModel here builds them first if needed;
                // the watchlists observable is fetched once, at creation.
                WatchListSearchExchange(
                    watchListContent = clientWatchlistModel.getWatchlistsObservable(),
                    searchInstrumentModel = instrumentSearch,
                    addInstrumentModel = watchlistModel
                )
            }

        fun createOrderMinStrings(appComponent: AppComponent) =
            appComponent.run {
                SearchAdapter(context.resources)
            }

        fun createOrderMaxStrings(appComponent: AppComponent) =
            appComponent.run {
                PortfolioAdapter(
                    resources = context.resources
                )
            }

        fun createWatchlistModel(appComponent: AppComponent) =
            appComponent.run {
                WatchlistStore(
                    watchlistModel = clientWatchlistModel
                )
            }

        fun createOrderEditorModelProvider(appComponent: AppComponent) =
            appComponent.run {
                // Forces orderMinStrings and orderMaxStrings when the order editor model
                // provider is first built.
                OrderEditorModelProvider(
                    OrderEditorFactory(
                        OrderEntryFactory(),
                        orderMinStrings,
                        orderMaxStrings
                    )
                )
            }

        fun createAccountModelDataHolder(appComponent: AppComponent) =
            appComponent.run {
                AccountModelDataHolder(dataHost = context as DataHost)
            }

        fun createWatchlistScreen() = WatchlistActionRelay()
    }
}
