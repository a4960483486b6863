/*
 * Registers the Portfolio destination in the navigation graph. It reads a tab and a positions
 * state from the back-stack entry's arguments, gets six Hilt view models, and sends the preset
 * choices derived from those arguments to the portfolio view model. It then renders
 * PortfolioWidget with all six view models and collects one-off effects from five of them. Each
 * effect that calls for it becomes a navigate call on navController. The argument-derived values
 * are remembered with keys, so the preselection effects run again only when those arguments
 * change, not on every recomposition.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.ScreenName
import com.fenvetro.aurora.mobile.android.navigation.composable
import app.core.rememberPortfolioListState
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
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import kotlinx.coroutines.flow.filterIsInstance

fun NavGraphBuilder.portfolioNavigation(
    navController: NavController,
    analytics: Analytics,
) = composable(Routes.Main.Portfolio) { backStackEntry ->
    analytics.logScreen(ScreenName.Portfolio)
    val tab = Routes.Main.Portfolio[backStackEntry.arguments]
    val defaultTabState = Routes.Main.Portfolio.positionsState(backStackEntry.arguments)

    val portfolioViewModel = hiltViewModel<PortfolioViewModel>()
    val ordersViewModel = hiltViewModel<OrdersViewModel>()
    val netOrdersViewModel = hiltViewModel<NetOrdersViewModel>()
    val positionsViewModel = hiltViewModel<PositionsViewModel>()
    val netPositionsViewModel = hiltViewModel<NetPositionsViewModel>()
    val accountToolbarViewModel = hiltViewModel<AccountToolbarViewModel>()

    // Only AggregatedExpanded starts the list state expanded. Any other value gives false.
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

    // AggregatedExpanded maps to NET, and every other state maps to null. The null is still sent
    // by the effect below rather than skipped.
    val defaultTempMode = remember(defaultTabState) {
        if (defaultTabState == Routes.Main.Portfolio.PositionsState.AggregatedExpanded) {
            PortfolioRepo.ListDisplayMode.NET
        } else {
            null
        }
    }

    // Keyed on defaultTab, so it fires on first composition and again only if the tab argument
    // changes. A null tab sends nothing, leaving the view model's current selection as it is.
    LaunchedEffect(defaultTab) {
        if (defaultTab != null) {
            portfolioViewModel.onAction(
                PortfolioViewModel.Input.OnItemSelected(defaultTab),
            )
        }
    }

    // Unlike the tab effect, this one sends even a null mode. So each time this effect runs, the
    // view model gets the temporary mode chosen from the arguments.
    LaunchedEffect(defaultTabState) {
        portfolioViewModel.onAction(
            PortfolioViewModel.Input.OnPositionSelectListTempMode(item = defaultTempMode),
        )
    }

    PortfolioWidget(
        portfolioStateHolder = state,
        accountToolbarViewModel = accountToolbarViewModel,
        portfolioViewModel = portfolioViewModel,
        ordersViewModel = ordersViewModel,
        netOrdersViewModel = netOrdersViewModel,
        positionsViewModel = positionsViewModel,
        netPositionsViewModel = netPositionsViewModel,
    )

    // Each collector is keyed on its view model, so it restarts only if a different view model is
    // handed out, and stops when this destination leaves composition.
    LaunchedEffect(accountToolbarViewModel) {
        // filterIsInstance keeps only items of the Effect type and drops anything else the flow
        // emits.
        accountToolbarViewModel.receiveAsFlow().filterIsInstance<AccountToolbarViewModel.Effect>().collect { effect ->
            when (effect) {
                AccountToolbarViewModel.Effect.Load -> {
                    // Load opens the Accounts screen on top of this one.
                    navController.navigate(Routes.Main.Accounts.route)
                }
            }
        }
    }

    LaunchedEffect(ordersViewModel) {
        ordersViewModel.receiveAsFlow().filterIsInstance<OrdersViewModel.Action>().collect { input ->
            when (input) {
                // Opened needs no navigation, so it is ignored here.
                OrdersViewModel.Action.Opened -> Unit
                is OrdersViewModel.Action.OrderDetails -> navController.navigate(input.order.detailsRoute().route)
            }
        }
    }

    LaunchedEffect(netOrdersViewModel) {
        netOrdersViewModel.receiveAsFlow().filterIsInstance<NetOrdersViewModel.ViewEffect>().collect { input ->
            when (input) {
                // Done needs no navigation, so it is ignored here.
                NetOrdersViewModel.ViewEffect.Done -> Unit
                is NetOrdersViewModel.ViewEffect.OrderDetails -> navController.navigate(input.order.detailsRoute().route)
            }
        }
    }

    LaunchedEffect(positionsViewModel) {
        positionsViewModel.receiveAsFlow().filterIsInstance<PositionsViewModel.Effect>().collect { input ->
            when (input) {
                // Back calls navigate with the Home route instead of popping the stack. A plain
                // navigate call pushes Home as a new back-stack entry.
                PositionsViewModel.Effect.Back -> navController.navigate(Routes.Main.Home.route)
                is PositionsViewModel.Effect.PositionDetails -> navController.navigate(
                    Routes.PositionDetails.create(
                        input.position.code,
                    ).route,
                )
            }
        }
    }

    // A position and an aggregated (net) position both lead to the position details screen for
    // its code.
    LaunchedEffect(netPositionsViewModel) {
        netPositionsViewModel.receiveAsFlow().filterIsInstance<NetPositionsViewModel.Effect>().collect { input ->
            when (input) {
                is NetPositionsViewModel.Effect.NetPositionDetails -> navController.navigate(
                    Routes.PositionDetails.create(input.position.code).route,
                )

                // PortfolioTabOpened leads to no navigation from this destination.
                NetPositionsViewModel.Effect.PortfolioTabOpened -> Unit
                is NetPositionsViewModel.Effect.PositionDetails -> navController.navigate(
                    Routes.PositionDetails.create(input.position.code).route,
                )
            }
        }
    }
}

/**
 * The order details route of a group's (first) order: its id, its OCO group id and the instrument.
 */
private fun OrderGroupData.detailsRoute() = orders.first().let { order ->
    Routes.OrderDetails.create(
        orderId = order.id,
        orderGroupId = order.groupId,
        symbol = order.instrument.symbol,
    )
}
