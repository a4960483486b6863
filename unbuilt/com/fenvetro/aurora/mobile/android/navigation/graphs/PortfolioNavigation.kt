package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import core.ScreenName
import com.fenvetro.aurora.mobile.android.navigation.composable
import core.rememberPortfolioListState
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioWidget
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo

fun NavGraphBuilder.portfolioNavigation(
    navController: NavController,
    analytics: Analytics,
) = composable(Routes.Main.Portfolio) { backStackEntry ->
    analytics.logScreen(ScreenName.Portfolio)
    // Tab and positions state are both read from the same navigation arguments; either may be
    // absent, which leaves the defaults below as null.
    val tab = Routes.Main.Portfolio[backStackEntry.arguments]
    val defaultTabState = Routes.Main.Portfolio.positionsState(backStackEntry.arguments)

    // All six view models are scoped to this back stack entry, so they survive recomposition and
    // are cleared when the Portfolio destination is popped.
    val portfolioViewModel = hiltViewModel<PortfolioViewModel>()
    val ordersViewModel = hiltViewModel<OrdersViewModel>()
    val netOrdersViewModel = hiltViewModel<NetOrdersViewModel>()
    val positionsViewModel = hiltViewModel<PositionsViewModel>()
    val netPositionsViewModel = hiltViewModel<NetPositionsViewModel>()
    val accountToolbarViewModel = hiltViewModel<AccountToolbarViewModel>()

    // This same flag drives both the initial expansion of the list state and the NET temporary
    // mode below, so the two stay in step for one navigation.
    val isAggregatedExpanded =
        defaultTabState == Routes.Main.Portfolio.PositionsState.AggregatedExpanded
    val state = rememberPortfolioListState(expanded = isAggregatedExpanded)

    // List to preselect from the tab passed in the navigation arguments, if any
    val defaultTab = remember(tab) {
        when (tab) {
            Routes.Main.Portfolio.Tab.Orders -> PortfolioRepo.ListType.ORDERS
            Routes.Main.Portfolio.Tab.Positions -> PortfolioRepo.ListType.POSITIONS
            else -> null
        }
    }

    // Only AggregatedExpanded maps to a temporary NET display mode; every other state gives null,
    // meaning no temporary override.
    val defaultTempMode = remember(defaultTabState) {
        if (defaultTabState == Routes.Main.Portfolio.PositionsState.AggregatedExpanded) {
            PortfolioRepo.ListDisplayMode.NET
        } else {
            null
        }
    }

    // Keyed on defaultTab, so the preselection is sent once per distinct tab argument and not on
    // every recomposition; with no tab argument nothing is sent and the view model keeps its
    // current list.
    LaunchedEffect(defaultTab) {
        if (defaultTab != null) {
            portfolioViewModel.actionHandler(
                PortfolioViewModel.Input.OnItemSelected(defaultTab),
            )
        }
    }

    // Runs again whenever defaultTabState changes, and sends the mode even when it is null, so a
    // route without AggregatedExpanded clears any temporary NET mode left from an earlier visit.
    LaunchedEffect(defaultTabState) {
        portfolioViewModel.actionHandler(
            PortfolioViewModel.Input.OnPositionSelectListTempMode(mode = defaultTempMode),
        )
    }

    PortfolioWidget(
        state = state,
        accountToolbarViewModel = accountToolbarViewModel,
        portfolioViewModel = portfolioViewModel,
        ordersViewModel = ordersViewModel,
        netOrdersViewModel = netOrdersViewModel,
        positionsViewModel = positionsViewModel,
        netPositionsViewModel = netPositionsViewModel,
    )

    // Each collector is keyed on the effects flow, so it restarts only if the view model exposes a
    // different flow, and stops when this destination leaves composition.
    LaunchedEffect(accountToolbarViewModel.effects) {
        accountToolbarViewModel.effects.collect { effect ->
            when (effect) {
                AccountToolbarViewModel.Effect.DefaultEffect -> {
                    navController.navigate(Routes.Main.Accounts.route)
                }
            }
        }
    }

    LaunchedEffect(ordersViewModel.effects) {
        ordersViewModel.effects.collect { input ->
            when (input) {
                // A null symbol is passed as an empty string because the order details route is
                // built from non-null values.
                OrdersViewModel.Input.Home -> navController.navigate(Routes.Main.Home.route)
                is OrdersViewModel.Input.Detail -> navController.navigate(
                    Routes.OrderDetails.create(
                        orderId = input.item.orderId,
                        symbol = input.item.symbol ?: "",
                        orderType = input.item.orderType.value,
                    ).route,
                )
            }
        }
    }

    LaunchedEffect(netOrdersViewModel.effects) {
        netOrdersViewModel.effects.collect { input ->
            when (input) {
                NetOrdersViewModel.Input.Home -> navController.navigate(Routes.Main.Home.route)
                is NetOrdersViewModel.Input.Detail -> navController.navigate(
                    Routes.OrderDetails.create(
                        orderId = input.item.orderId,
                        symbol = input.item.symbol ?: "",
                        orderType = input.item.orderType.value,
                    ).route,
                )
            }
        }
    }

    LaunchedEffect(positionsViewModel.effects) {
        positionsViewModel.effects.collect { input ->
            when (input) {
                PositionsViewModel.Input.Home -> navController.navigate(Routes.Main.Home.route)
                is PositionsViewModel.Input.Detail -> navController.navigate(
                    Routes.PositionDetails.create(
                        input.item.id,
                    ).route,
                )
            }
        }
    }

    // Open and Select both lead to the same position details screen for the item id.
    LaunchedEffect(netPositionsViewModel.effects) {
        netPositionsViewModel.effects.collect { input ->
            when (input) {
                is NetPositionsViewModel.Input.Open -> navController.navigate(
                    Routes.PositionDetails.create(input.item.id).route,
                )

                NetPositionsViewModel.Input.Home -> navController.navigate(Routes.Main.Home.route)
                is NetPositionsViewModel.Input.Select -> navController.navigate(
                    Routes.PositionDetails.create(input.item.id).route,
                )
            }
        }
    }
}
