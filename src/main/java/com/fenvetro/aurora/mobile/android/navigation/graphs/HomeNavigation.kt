/*
 * Registers the home destination in the navigation graph and connects four feature view models to
 * navigation. Each view model comes from Koin. A LaunchedEffect collects that view model's store
 * labels, keeps only the label type its collector handles, and passes them to a collector that
 * calls the NavController. The effects run while the home destination is in composition and are
 * cancelled when it leaves. The screen itself is drawn by HomeScreen.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.AccountsViewModel
import app.core.Analytics
import app.core.HomeScreen
import app.core.OrdersSummaryViewModel
import app.core.PositionsSummaryViewModel
import app.core.ScreenName
import app.core.ShortcutsViewModel
import app.core.composableRoute
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.homeNavigation(
    navController: NavController,
    analytics: Analytics
) {
    composableRoute(Routes.Main.Home) {
        analytics.logScreen(ScreenName.Home)
        // The theme is read from the Material colors here. It is passed both to the accounts and
        // shortcuts view models and to their collectors, so link labels open the variant that
        // matches the current theme.
        val isDarkTheme = !MaterialTheme.colors.isLight
        val accountsViewModel: AccountsViewModel = koinViewModel { parametersOf(isDarkTheme) }
        // Keyed on the store, so if the view model exposes a different store, the old collection
        // is cancelled and a new one starts. Labels of other types are filtered out before they
        // reach the collector.
        LaunchedEffect(accountsViewModel.store) {
            accountsViewModel.store.labels
                .filterIsInstance<AccountsStore.AccountsLabel.AccountsLabelEvent>()
                .collect(AccountsNavigationCollector(navController, isDarkTheme))
        }
        val shortcutsViewModel: ShortcutsViewModel = koinViewModel { parametersOf(isDarkTheme) }
        LaunchedEffect(shortcutsViewModel.store) {
            shortcutsViewModel.store.labels
                .filterIsInstance<ShortcutsContract.Label.LinkLabel>()
                .collect(ShortcutsNavigationCollector(isDarkTheme, navController))
        }
        // No Koin parameters are passed here, and the orders and positions collectors take only
        // the NavController.
        val ordersSummaryViewModel: OrdersSummaryViewModel = koinViewModel()
        LaunchedEffect(ordersSummaryViewModel.store) {
            ordersSummaryViewModel.store.labels
                .filterIsInstance<OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel>()
                .collect(OrdersSummaryNavigationCollector(navController))
        }
        val positionsSummaryViewModel: PositionsSummaryViewModel = koinViewModel()
        LaunchedEffect(positionsSummaryViewModel) {
            positionsSummaryViewModel.store.labels
                .filterIsInstance<PositionsSummaryContract.PositionsSummaryEffect.PositionsSummaryLabel>()
                .collect(PositionsNavigationCollector(navController))
        }
        HomeScreen(
            shortcutsViewModel = shortcutsViewModel,
            accountsViewModel = accountsViewModel,
            ordersSummaryViewModel = ordersSummaryViewModel
        )
    }
}
