/*
 * Builds the app's fragments and coordinators with constructor arguments that the default
 * no-argument path cannot supply, and wires each one's open and close callbacks to navigation
 * actions. The fragment manager calls instantiate with a class name. A matching branch builds the
 * object from the delegated models, the Hilt entry point held in dependencies, and bound
 * references to the private navigate methods. Every navigate method reads the controller through
 * currentNavController, so a callback invoked later acts on whichever NavController the supplier
 * returns at that moment. When the supplier returns null, the callback does nothing.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import com.fenvetro.aurora.mobile.android.navigation.OrderEntryRoute
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingCoordinator
import com.fenvetro.aurora.mobile.model.order_form.NewOrderDurationType
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.PositionDetailsDependencies
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenViewModel
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistsCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.CreateWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.CreateWatchlistFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowScope
import com.fenvetro.dxmarket.client.ui.order.editor.CreateOrderFragment
import dagger.hilt.EntryPoints

/**
 * The four delegated interfaces make members such as context resolve to the passed-in objects.
 * hasWatchlistModelObservables and hasWatchlistModelActions are not delegated and are handed
 * directly to the scopes that need them.
 */
class NavigationFragmentFactory(
    val hasContext: HasContext,
    val hasClientModel: HasClientModel,
    val hasSelectedAccountModel: HasSelectedAccountModel,
    val hasWatchlistModel: ClientDependencies,
    val hasWatchlistModelObservables: TreeProvider,
    val hasWatchlistModelActions: HasWatchlistModelActions,
    val navController: () -> NavController?
) : FragmentFactory(),
    HasClientModel by hasClientModel,
    HasContext by hasContext,
    ClientDependencies by hasWatchlistModel,
    HasSelectedAccountModel by hasSelectedAccountModel {

    /**
     * Calls the supplier on every access instead of caching it, so a fragment built earlier still
     * picks up a controller that was swapped in or cleared afterwards.
     */
    private val currentNavController: NavController?
        get() = navController()

    /**
     * context here comes through the HasContext delegation, and this initializer runs once at
     * construction. hasContext must therefore already yield a context when the factory is created.
     */
    val dependencies = EntryPoints.get(
        context.applicationContext,
        AppComponentBase::class.java
    )

    /**
     * The match is on the exact class name that the fragment manager passes. A subclass of a
     * listed type does not match and falls through to the default branch.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            WatchlistFlowCoordinator::class.java.name -> {
                // This local shadows the dependencies property for the rest of the branch. It
                // holds the user preferences object, which becomes the coordinator's scope.
                val dependencies = dependencies.userPreferences()
                // In this mapping, openSymbolDetails goes to the instrument route and
                // openAddInstrument goes to the markets trading route. openEditWatchlist goes to
                // the watchlist details route and openCreateWatchlist goes to the watchlist editor
                // route.
                WatchlistFlowCoordinator(
                    scope = dependencies,
                    openSymbolDetails = ::navigateToWatchlistSearch,
                    openAddInstrument = ::navigateToMainTrading,
                    openAccountDetails = ::navigateToMainOverview,
                    openAllWatchlists = ::navigateToAllWatchlists,
                    openEditWatchlist = ::navigateToWatchlistDetails,
                    openCreateWatchlist = ::navigateToWatchlistEditor
                )
            }
            AllWatchlistsCoordinator::class.java.name -> {
                // navigateToWatchlist is passed inside the scope's initial data rather than as a
                // coordinator callback, so opening a watchlist from this screen goes through the
                // scope.
                AllWatchlistsCoordinator(
                    scope = AllWatchlistsScope(
                        AllWatchlistsScope.InitialData(
                            context = context,
                            actions = hasWatchlistModelActions,
                            observables = hasWatchlistModelObservables,
                            preferencesHelper = dependencies.watchlistsPreferences(),
                            navigateToWatchlist = ::navigateToWatchlist
                        )
                    ),
                    closeScreenCallback = ::navigateUpFromAllWatchlists
                )
            }
            TradingScreenFlowCoordinator::class.java.name -> {
                // The screen receives the client, context and selected-account models as passed
                // in, plus the settings repository from the entry point.
                TradingScreenFlowCoordinator(
                    initialData = TradingScreenViewModel.InitialData(
                        hasClient = hasClientModel,
                        hasContext = hasContext,
                        hasSelectedAccountModel = hasSelectedAccountModel,
                        prefs = dependencies.settingsRepo()
                    ),
                    closeScreenCallback = ::navigateUpFromTradingScreen,
                    onCreateOrder = ::openOrderEditorFromWatchlist
                )
            }
            CreateOrderFragment::class.java.name -> {
                // The factory's context is cast to DataHost here. A context that does not
                // implement it throws ClassCastException when this fragment is instantiated.
                CreateOrderFragment(context as DataHost).apply {
                    dismissCallback = ::navigateUpFromCreateOrder
                }
            }
            CreateCashOrderFragment::class.java.name -> {
                // The close callback goes in through the constructor, not through a property
                // assigned afterwards as with CreateOrderFragment.
                CreateCashOrderFragment(::navigateUpFromCashOrder)
            }
            TradingCoordinator::class.java.name -> {
                TradingCoordinator(
                    onBackPressed = ::navigateUpFromTrading,
                    onCreateOrder = ::openOrderEditor,
                    openInstrumentInfo = ::navigateToSymbolDetails
                )
            }
            PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                // The quote service is passed as the positions observables source. The
                // net-position branch below makes its own call for the same purpose.
                val liveQuoteDataSource = dependencies.quoteService()
                PositionDetailsFlowCoordinatorImpl(
                    initialData = PositionDetailsFlowScope.InitialData(
                        hasClient = hasClientModel,
                        context = hasContext,
                        hasPositionsObservables = liveQuoteDataSource,
                        appConfigRepo = dependencies.appConfigRepo()
                    ),
                    closeFlow = ::navigateUpFromPositionDetails
                )
            }
            NetPositionDetailsFlowCoordinator::class.java.name -> {
                val liveQuoteDataSource = dependencies.quoteService()
                NetPositionDetailsFlowCoordinator(
                    initialData = PositionDetailsDependencies.InitialData(
                        hasClient = hasClientModel,
                        hasContext = hasContext,
                        hasPositionsObservables = liveQuoteDataSource,
                        appConfigRepo = dependencies.appConfigRepo()
                    ),
                    closeNetPositionFlow = ::navigateUpFromNetPositionDetails
                )
            }
            OrderDetailsFlowCoordinatorImpl::class.java.name -> {
                // Order data comes from the entry point's order service; the context and client
                // models are passed as is.
                OrderDetailsFlowCoordinatorImpl(
                    initialData = OrderDetailsFlowScope.InitialData(
                        hasOrderData = dependencies.orderService(),
                        hasContext = hasContext,
                        hasClient = hasClientModel
                    ),
                    closeOrderDetailsFlow = ::navigateUpFromOrderDetails
                )
            }
            AddInstrumentFragment::class.java.name -> {
                AddInstrumentFragment(
                    exchange = dependencies.preferencesAccessor() as WatchListSearchExchange,
                    onClose = ::navigateUpFromAddInstrument
                )
            }
            CreateWatchlistFlowCoordinator::class.java.name -> {
                // The create and edit scopes both take the watchlist model, the history service as
                // search observables, and the actions. Only the create scope also receives the
                // context.
                CreateWatchlistFlowCoordinator(
                    initial = CreateWatchlistFlowScope.InitialData(
                        hasContext = hasContext,
                        hasWatchlistModel = hasWatchlistModel,
                        hasSearchObservables = dependencies.historyService(),
                        hasWatchlistModelActions = hasWatchlistModelActions
                    ),
                    onClose = ::navigateUpFromCreateWatchlist
                )
            }
            EditWatchlistFlowCoordinator::class.java.name -> {
                EditWatchlistFlowCoordinator(
                    initial = EditWatchlistFlowScope.InitialData(
                        hasWatchlistModel = hasWatchlistModel,
                        hasSearchObservables = dependencies.historyService(),
                        hasWatchlistModelActions = hasWatchlistModelActions
                    ),
                    closeScreenCallback = ::navigateUpFromEditWatchlist
                )
            }
            else -> {
                // Any other class goes to the base FragmentFactory, which builds it through its
                // public no-argument constructor.
                super.instantiate(classLoader, className)
            }
        }
    }

    private fun navigateUpFromAllWatchlists() {
        // Like the other plain navigateUp callbacks, this pops one destination and does nothing if
        // no controller is available.
        currentNavController?.navigateUp()
    }

    private fun navigateUpFromOrderDetails() {
        currentNavController?.navigateUp()
    }

    // Going up is skipped when the portfolio screen is already shown.
    private fun navigateUpFromNetPositionDetails() {
        // A null controller ends the call with no navigation. A null current destination makes the
        // route null, which differs from the portfolio route, so navigateUp still runs.
        val navController = currentNavController ?: return
        if (navController.currentDestination?.route != Routes.Main.Portfolio.route) {
            navController.navigateUp()
        }
    }

    private fun navigateUpFromCashOrder() {
        currentNavController?.navigateUp()
    }

    // Going up is skipped when the portfolio screen is already shown.
    private fun navigateUpFromPositionDetails() {
        // Same check as navigateUpFromNetPositionDetails, including the case where a null current
        // destination still leads to navigateUp.
        val navController = currentNavController ?: return
        if (navController.currentDestination?.route != Routes.Main.Portfolio.route) {
            navController.navigateUp()
        }
    }

    private fun navigateUpFromTradingScreen() {
        currentNavController?.navigateUp()
    }

    private fun navigateUpFromTrading() {
        currentNavController?.navigateUp()
    }

    private fun navigateToSymbolDetails(symbol: String, companyName: String) {
        // Both values go into the instrument details route in this order: symbol, then company
        // name.
        currentNavController?.navigate(
            Routes.Instrument.Details.buildRoute(
                symbol,
                companyName
            ).route
        )
    }

    private fun navigateToMainTrading() {
        currentNavController?.navigate(
            Routes.Main.Markets.tradingRoute().route
        )
    }

    private fun navigateToMainOverview() {
        currentNavController?.navigate(Routes.Main.Home.route)
    }

    private fun navigateToAllWatchlists(extras: FragmentNavigator.Extras?) {
        currentNavController?.navigate(Routes.Main.WatchlistsScreen.aggregated.route)
    }

    private fun navigateToWatchlistDetails(watchlistScreenData: WatchlistScreenData) {
        // The route is built from the screen data's name, type, isActive and id, in that order.
        // The two editor routes below take the same four fields.
        currentNavController?.navigate(
            Routes.Main.Markets.WatchlistDetails.buildRoute(
                watchlistScreenData.name,
                watchlistScreenData.type,
                watchlistScreenData.isActive,
                watchlistScreenData.id
            )
                .route
        )
    }

    private fun navigateToWatchlist(watchlistScreenData: WatchlistScreenData) {
        // Builds the same editor route as navigateToWatchlistEditor. This one is reached from the
        // all-watchlists scope, the other from WatchlistFlowCoordinator's create callback.
        currentNavController?.navigate(
            Routes.Main.Markets.WatchlistEditor.buildRoute(
                watchlistScreenData.name,
                watchlistScreenData.type,
                watchlistScreenData.isActive,
                watchlistScreenData.id
            )
                .route
        )
    }

    private fun navigateToWatchlistEditor(watchlistScreenData: WatchlistScreenData) {
        currentNavController?.navigate(
            Routes.Main.Markets.WatchlistEditor.buildRoute(
                watchlistScreenData.name,
                watchlistScreenData.type,
                watchlistScreenData.isActive,
                watchlistScreenData.id
            )
                .route
        )
    }

    /**
     * Wired as WatchlistFlowCoordinator's openSymbolDetails, this navigates to the instrument
     * route built from the symbol alone.
     */
    private fun navigateToWatchlistSearch(symbol: String) {
        currentNavController?.navigate(
            Routes.Instrument.createRoute(
                symbol
            ).route
        )
    }

    private fun openOrderEditorFromWatchlist(
        symbol: String,
        isBuy: Boolean,
        intendedPrice: DecimalValue,
        orderType: NewOrderType,
        timeInForce: NewOrderDurationType,
        price: DecimalValue?
    ) {
        // Each argument is turned into route text: the prices by toString, the order type by
        // toRouteValue and the time in force by its name. price?.toString() passes null, not the
        // text "null", when no price is set. This path is reached from
        // TradingScreenFlowCoordinator's onCreateOrder.
        currentNavController?.navigate(
            OrderEntryRoute.buildRoute(
                symbol, isBuy, intendedPrice.toString(), orderType.toRouteValue(), timeInForce.name,
                price?.toString()
            ).route
        )
    }

    private fun navigateUpFromAddInstrument() {
        currentNavController?.navigateUp()
    }

    private fun navigateUpFromEditWatchlist() {
        currentNavController?.navigateUp()
    }

    private fun navigateUpFromCreateWatchlist() {
        currentNavController?.navigateUp()
    }

    private fun navigateUpFromCreateOrder() {
        currentNavController?.navigateUp()
    }

    private fun openOrderEditor(
        symbol: String,
        isBuy: Boolean,
        intendedPrice: DecimalValue,
        orderType: NewOrderType,
        timeInForce: NewOrderDurationType,
        price: DecimalValue?
    ) {
        // The route construction matches openOrderEditorFromWatchlist, but this path is reached
        // from TradingCoordinator's onCreateOrder. Both entry points open the same order entry
        // destination.
        currentNavController?.navigate(
            OrderEntryRoute.buildRoute(
                symbol, isBuy, intendedPrice.toString(), orderType.toRouteValue(), timeInForce.name,
                price?.toString()
            ).route
        )
    }
}
