package app.core

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.graphs.addAccountsGraph
import com.fenvetro.aurora.mobile.android.navigation.graphs.addOrderDetailsNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.homeNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.menuNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.orderEntryNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.portfolioNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.positionDetailsNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.searchNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.symbolDetailsNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.watchlistNavigation

/**
 * Registers every top-level navigation graph into this builder. Each helper adds its destinations
 * to the receiver passed as navGraphBuilder, or as builder for the accounts graph.
 */
fun NavGraphBuilder.registerGraphs(
    navController: NavController,
    analyticsManager: Analytics,
) {
    // One fill-max-size modifier instance, shared by every graph that accepts a modifier.
    val modifier = Modifier.fillMaxSize()

    homeNavigation(
        navController = navController,
        analyticsManager = analyticsManager,
        navGraphBuilder = this
    )
    // Watchlist and order details take only the modifier, with no navController or analytics.
    watchlistNavigation(
        modifier = modifier,
        navGraphBuilder = this
    )
    portfolioNavigation(
        navController = navController,
        analyticsManager = analyticsManager,
        navGraphBuilder = this
    )
    searchNavigation(
        navController = navController,
        analyticsManager = analyticsManager,
        navGraphBuilder = this
    )
    menuNavigation(
        navController = navController,
        analyticsManager = analyticsManager,
        navGraphBuilder = this
    )
    // Symbol details gets navigation but no analytics manager and no modifier.
    symbolDetailsNavigation(
        navController = navController,
        navGraphBuilder = this
    )
    addOrderDetailsNavigation(
        modifier = modifier,
        navGraphBuilder = this
    )
    positionDetailsNavigation(
        modifier = modifier,
        navController = navController,
        navGraphBuilder = this
    )
    orderEntryNavigation(
        modifier = modifier,
        navController = navController,
        navGraphBuilder = this
    )
    // The accounts graph names its receiver parameter builder, not navGraphBuilder.
    addAccountsGraph(
        navController = navController,
        analyticsManager = analyticsManager,
        builder = this
    )
}
