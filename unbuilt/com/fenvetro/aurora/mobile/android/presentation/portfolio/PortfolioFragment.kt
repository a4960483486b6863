/*
 * Hosts the portfolio screens in a Compose navigation graph inside this fragment's view.
 * onCreateView attaches a PortfolioController, then returns a ComposeView whose content creates a
 * NavController. It registers a destination listener that shows the app loader on the portfolio
 * start route and hides it on any other route, and it builds the NavHost from
 * portfolioDestinations. The three open-details callbacks, the watchlists callback and analytics
 * are all passed into that graph.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.graphs.portfolioDestinations
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.dxmarket.client.presentation.common.generic.activity.MainFragment
import app.core.Analytics
import q.BaseFragment
import q.PortfolioController
import q.attachController
import q.findMainFragment
import q.hideAppLoader
import q.showAppLoader

class PortfolioFragment(
    private val openPositionDetails: OpenPositionDetails,
    private val openNetPositionsDetails: OpenNetPositionDetails,
    private val openOrderDetails: OpenOrderDetails,
) : BaseFragment() {

    /**
     * Must be assigned before the first composition of the view returned by onCreateView, because
     * the NavHost builder reads it there; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        attachController(PortfolioController())

        // The cast throws if findMainFragment does not return a MainFragment, but it only runs
        // when a destination invokes the callback, not while the view is created.
        val goToWatchlistsCallback = {
            (requireActivity().findMainFragment() as MainFragment).navigateToHome()
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which also
            // runs onDispose below and detaches the destination listener.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = rememberNavController()

                // The loader is shown only while the portfolio start screen is the current destination.
                DisposableEffect(true) {
                    val callback = NavController.OnDestinationChangedListener { _, destination, _ ->
                        when (destination.route) {
                            Routes.MainRoute.PortfolioRoutes.Portfolio.route -> showAppLoader()
                            else -> {
                                hideAppLoader()
                            }
                        }
                    }

                    navController.addOnDestinationChangedListener(callback)
                    onDispose {
                        navController.removeOnDestinationChangedListener(callback)
                    }
                }

                AuroraTheme {
                    NavHost(
                        navController = navController,
                        startDestination = Routes.MainRoute.PortfolioRoutes.Portfolio.route
                    ) {
                        portfolioDestinations(
                            navController = navController,
                            goToWatchlistsCallback = goToWatchlistsCallback,
                            openPositionDetails = openPositionDetails,
                            openNetPositionsDetails = openNetPositionsDetails,
                            openOrderDetails = openOrderDetails,
                            analytics = analytics
                        )
                    }
                }
            }
        }
    }
}
