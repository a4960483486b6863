/*
 * Hosts the watchlist navigation graph and turns the watchlist screen's event stream into calls to
 * the navigation lambdas supplied by its creator. While started, it observes
 * scope.getWatchlistScreen().state on the main thread and maps each WatchlistEvent to one lambda.
 * Its fragment factory builds FullWatchlistCoordinator from the shared AppComponent. That screen's
 * navigation events come back through handleFullEvent, which re-sends them as requests on the same
 * watchlist screen so they reach the onStart subscription. Back presses go to handleBackPress, and
 * destruction clears the watchlist in the scope.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.core.AppComponent
import app.core.CloseTransition
import app.core.FlowCoordinator
import app.core.WatchlistDirections
import app.core.bindTo
import app.core.createOnBackPressedCallback
import app.core.toNavAction
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistActions
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistScope
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Objects

class WatchlistFlowCoordinator(
        private val scope: AppComponent,
        private val openSymbolDetails: (symbol: String) -> Unit,
        private val openAddInstrument: () -> Unit,
        private val openAccountDetails: () -> Unit,
        private val openAllWatchlists: (FragmentNavigator.Extras?) -> Unit,
        private val openEditWatchlist: (watchlist: WatchlistScreenData) -> Unit,
        private val openCreateWatchlist: (watchlist: WatchlistScreenData) -> Unit
) : FlowCoordinator() {

    override val navGraphId = R.xml.watchlist_flow
    /**
     * lazy builds the callback on first access and then reuses the same instance.
     */
    override val backPressedCallback: Lazy<OnBackPressedCallback> = lazy { createOnBackPressedCallback { handleBackPress() } }
    override val fragmentFactory = lazy<FragmentFactory> { object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            // Only FullWatchlistCoordinator gets constructor arguments; every other class name
            // falls through to the default instantiation.
            return if (className == FullWatchlistCoordinator::class.java.name) {
                // The same AppComponent fills every model slot. requireContext() throws if the
                // coordinator is not attached, so this factory must only run while it is.
                FullWatchlistCoordinator(
                        initialData = FullWatchlistScope.InitialData(
                                hasClientModel = scope,
                                hasSelectedAccountModel = scope,
                                hasWatchlistModelObservables = scope,
                                hasWatchlistsPreferences = scope,
                                ctx = requireContext(),
                        ),
                        closeTransition = CloseTransition(::handleFullEvent)
                )
            } else {
                super.instantiate(classLoader, className)
            }
        }
    } }

    // On the root watchlist screen "back" sends the app to background instead of leaving the flow.
    private fun handleBackPress() {
        // A null destination does not match the root id, so it takes the navigateUp branch.
        val destinationId = navController.currentDestination?.id
        if (destinationId == R.id.watchlistFragment) {
            // If activity is null, nothing happens; otherwise the whole task moves to the
            // background.
            activity?.moveTaskToBack(true)
        } else {
            navController.navigateUp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.clearWatchlist()
    }

    override fun onStart() {
        super.onStart()

        // Uses viewLifecycleOwner, which throws when no view exists, so this relies on onStart
        // running after the view is created.
        scope.getWatchlistScreen().state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is WatchlistActions.WatchlistEvent.InstrumentDetails ->
                            openSymbolDetails(it.symbol)
                        WatchlistActions.WatchlistEvent.AddInstrumentEvent -> openAddInstrument()
                        WatchlistActions.WatchlistEvent.AccountDetailsEvent -> openAccountDetails()
                        WatchlistActions.WatchlistEvent.AllWatchlistsEvent -> {
                            // If the watchlist info card is present in the current view, it is
                            // passed as a shared element named by R.string.transitionCard for the
                            // all-watchlists transition.
                            val cardView = view?.findViewById<CardView>(R.id.watchlistCellInfo)
                                    ?.takeIf { Objects.nonNull(it) }
                            if (cardView != null) {
                                openAllWatchlists(
                                        FragmentNavigatorExtras(cardView to getString(R.string.transitionCard))
                                )
                            } else {
                                // With no view or no card, navigation proceeds without a shared
                                // element.
                                openAllWatchlists(null)
                            }
                        }
                        is WatchlistActions.WatchlistEvent.EditWatchlist ->
                            openEditWatchlist(it.watchlist)
                        WatchlistActions.WatchlistEvent.OpenWatchlistEvent ->
                            WatchlistDirections.showWatchlist().toNavAction()
                    }
                }
                .bindTo(viewLifecycleOwner.lifecycle)
    }

    /**
     * Routes full-screen events back onto the watchlist screen, so they arrive at the onStart
     * subscription as WatchlistEvents. BackEvent becomes all watchlists, DismissEvent becomes
     * account details, and RefreshEvent becomes add instrument.
     */
    private fun handleFullEvent(event: FullWatchlistActions.NavigationEvent) {
        when (event) {
            FullWatchlistActions.NavigationEvent.BackEvent ->
                scope.getWatchlistScreen().openAllWatchlists()
            is FullWatchlistActions.NavigationEvent.OpenEditWatchlistEvent ->
                scope.getWatchlistScreen().openEditWatchlist(event.watchlist)
            is FullWatchlistActions.NavigationEvent.OpenInstrumentDetailsEvent ->
                scope.getWatchlistScreen().openInstrumentDetails(event.symbol)
            FullWatchlistActions.NavigationEvent.DismissEvent ->
                scope.getWatchlistScreen().openAccountDetails()
            FullWatchlistActions.NavigationEvent.RefreshEvent ->
                scope.getWatchlistScreen().openAddInstrument()
        }
    }
}
