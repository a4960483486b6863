package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.core.AppComponent
import app.core.KFragment
import app.core.NavigationEventListener
import app.core.OrderNavDirections
import app.core.disposeOnDestroyView
import app.core.exhaustive
import app.core.lazyNavController
import app.core.mainScheduler
import app.core.onBackPressed
import app.core.toNavAction
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistActions
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistScope
import java.util.Objects

class WatchlistFlowCoordinator(
        private val scope: AppComponent,
        private val openSymbolDetails: (symbol: String) -> Unit,
        private val openAddInstrument: () -> Unit,
        private val openAccountDetails: () -> Unit,
        private val openAllWatchlists: (FragmentNavigator.Extras?) -> Unit,
        private val openEditWatchlist: (watchlist: WatchlistScreenData) -> Unit,
        private val openCreateWatchlist: (watchlist: WatchlistScreenData) -> Unit
) : KFragment() {

    override val navControllerLazy: Lazy<NavController> = lazyNavController(R.id.fragmentContainer)
    override val backCallback: Lazy<OnBackPressedCallback> = lazy { onBackPressed { handleBackPress() } }
    /**
     * Builds FullWatchlistCoordinator with its scope and navigation callback, since it has no
     * no-arg constructor; every other class falls through to the default reflective instantiation.
     */
    private val fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return if (className == FullWatchlistCoordinator::class.java.name) {
                FullWatchlistCoordinator(
                        initialData = FullWatchlistScope.InitialData(
                                watchlistContentProvider = scope,
                                createOrderSettings = scope,
                                listManagement = scope,
                                pushable = requireContext(),
                        ),
                        onNavigationEvent = NavigationEventListener(::handleFullEvent)
                )
            } else {
                super.instantiate(classLoader, className)
            }
        }
    }

    // On the root watchlist screen "back" sends the app to background instead of leaving the flow.
    private fun handleBackPress() {
        // A null current destination is treated like any non-root screen and goes to navigateUp.
        val destinationId = navController.currentDestination?.id
        if (destinationId == R.id.watchlistFragment) {
            activity?.moveTaskToBack(true)
        } else {
            navController.navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be installed before super.onCreate, because that call restores child
        // fragments and would otherwise rebuild FullWatchlistCoordinator without its constructor
        // arguments.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Watchlist state in the shared scope is cleared only when this fragment is destroyed, not
        // when its view is.
        scope.clearWatchlist()
    }

    override fun onStart() {
        super.onStart()

        // Subscribed in onStart but disposed with the view lifecycle, so events emitted while no
        // subscription is active are not replayed.
        scope.watchlistScreen.state
                .P {
                    when (it) {
                        is WatchlistActions.WatchlistEvent.InstrumentDetails ->
                            openSymbolDetails(it.symbol)
                        WatchlistActions.WatchlistEvent.AddInstrumentEvent -> openAddInstrument()
                        WatchlistActions.WatchlistEvent.AccountDetailsEvent -> openAccountDetails()
                        WatchlistActions.WatchlistEvent.AllWatchlistsEvent -> {
                            // The card is passed as a shared-element transition source when
                            // present; if the view or card is absent, the screen still opens, only
                            // without the transition.
                            val cardView = view?.findViewById<CardView>(R.id.watchlistCellInfo)
                                    ?.takeIf { Objects.nonNull(it) }
                            if (cardView != null) {
                                openAllWatchlists(
                                        FragmentNavigatorExtras(cardView to getString(R.string.transitionCard))
                                )
                            } else {
                                openAllWatchlists(null)
                            }
                        }
                        is WatchlistActions.WatchlistEvent.EditWatchlist ->
                            openEditWatchlist(it.watchlist)
                        // Only builds a navigation action here; nothing in this branch navigates
                        // with it.
                        WatchlistActions.WatchlistEvent.OpenWatchlistEvent ->
                            OrderNavDirections.openWatchlist().toNavAction()
                    }
                }
                .S(mainScheduler)
                .X()
                .disposeOnDestroyView(viewLifecycleOwner.lifecycle)
    }

    /**
     * Full-watchlist navigation events are re-emitted through watchlistScreen, so they reach the
     * handlers in onStart rather than navigating directly.
     */
    private fun handleFullEvent(event: FullWatchlistActions.NavigationEvent) {
        when (event) {
            FullWatchlistActions.NavigationEvent.BackEvent ->
                scope.watchlistScreen.openAllWatchlists()
            is FullWatchlistActions.NavigationEvent.OpenEditWatchlistEvent ->
                scope.watchlistScreen.openEditWatchlist(event.watchlist)
            is FullWatchlistActions.NavigationEvent.OpenInstrumentDetailsEvent ->
                scope.watchlistScreen.openInstrumentDetails(event.symbol)
            // Dismiss is routed to account details and refresh to add-instrument; the mapping is
            // by event, not by name.
            FullWatchlistActions.NavigationEvent.DismissEvent ->
                scope.watchlistScreen.openAccountDetails()
            FullWatchlistActions.NavigationEvent.RefreshEvent ->
                scope.watchlistScreen.openAddInstrument()
        }.exhaustive
    }
}
