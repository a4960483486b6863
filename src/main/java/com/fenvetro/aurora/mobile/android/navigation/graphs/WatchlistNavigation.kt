/*
 * Registers the watchlist routes, each hosting a fragment through AndroidFragment with the shared
 * modifier. The list, aggregated and choose routes show their fragments with no arguments. The
 * create and edit routes read name, type, active flag and id from the back stack entry's arguments
 * through helpers on their route objects, and pass these values to the fragment in a Bundle.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistsCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.CreateWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowCoordinator

fun NavGraphBuilder.watchlistNavigation(
    fragmentModifier: Modifier,
) {
    // This composable is the project's own overload from the navigation package, taking a route
    // object rather than a route string.
    composable(Routes.Main.WatchlistsScreen) {
        AndroidFragment<WatchlistFlowCoordinator>(fragmentModifier)
    }
    composable(Routes.Main.WatchlistsScreen.aggregated) {
        AndroidFragment<AllWatchlistsCoordinator>(fragmentModifier)
    }
    composable(Routes.Main.WatchlistsScreen.choose) {
        AndroidFragment<AddInstrumentFragment>(fragmentModifier)
    }
    composable(Routes.Main.WatchlistsScreen.Create) {
        val route = Routes.Main.WatchlistsScreen.Create

        // The fragment receives the values under the keys name, type, active and id, so renaming a
        // key here changes what the fragment finds.
        val args = bundleOf(
            "name" to route.getName(it.arguments),
            "type" to route.getType(it.arguments),
            "active" to route.isActive(it.arguments),
            "id" to route.getId(it.arguments),
        )

        AndroidFragment<CreateWatchlistFlowCoordinator>(fragmentModifier, arguments = args)
    }
    composable(Routes.Main.WatchlistsScreen.Edit) {
        val route = Routes.Main.WatchlistsScreen.Edit

        // These arguments are built the same way as the create arguments, so both coordinators get
        // the same keys.
        val args = bundleOf(
            "name" to route.getName(it.arguments),
            "type" to route.getType(it.arguments),
            "active" to route.isActive(it.arguments),
            "id" to route.getId(it.arguments),
        )

        AndroidFragment<EditWatchlistFlowCoordinator>(fragmentModifier, arguments = args)
    }
}
