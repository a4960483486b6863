/*
 * Registers each feature's navigation graph on a NavGraphBuilder, passing each one only what it
 * takes. Some graphs get the NavController and the Analytics instance, some get only a shared
 * full-size modifier, and the rest get a mix of the two. Every graph registers in the same
 * builder, so route clashes between them surface here.
 */
package app.core

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.graphs.accountsNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.homeNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.menuNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.orderDetailsNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.orderEntryNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.portfolioNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.positionDetailsNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.searchNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.symbolDetailsNavigation
import com.fenvetro.aurora.mobile.android.navigation.graphs.watchlistNavigation

/**
 * Registers every top-level navigation graph of the main screen into this builder.
 */
fun NavGraphBuilder.registerGraphs(
    navController: NavController,
    analyticsManager: Analytics,
) {
    // One fillMaxSize modifier instance is shared by every graph that takes a fragmentModifier, so
    // they all fill the host the same way.
    val modifier = Modifier.fillMaxSize()

    homeNavigation(
        navController = navController,
        analytics = analyticsManager,
    )
    // The watchlist graph gets neither the controller nor analytics, only the layout modifier.
    watchlistNavigation(
        fragmentModifier = modifier,
    )
    portfolioNavigation(
        navController = navController,
        analytics = analyticsManager,
    )
    searchNavigation(
        navController = navController,
        analytics = analyticsManager,
    )
    menuNavigation(
        navController = navController,
        analytics = analyticsManager,
    )
    // Symbol details navigates through the controller but gets no analytics instance.
    symbolDetailsNavigation(
        navController = navController,
    )
    orderDetailsNavigation(
        fragmentModifier = modifier,
    )
    // Position details and order entry take both the modifier and the controller.
    positionDetailsNavigation(
        fragmentModifier = modifier,
        navController = navController,
    )
    orderEntryNavigation(
        fragmentModifier = modifier,
        navController = navController,
    )
    accountsNavigation(
        navController = navController,
        analytics = analyticsManager,
    )
}
