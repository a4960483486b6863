/*
 * Builds the order entry part of the navigation graph. The entry destination reads the order
 * parameters from its arguments, waits for the view model to emit an action, and then navigates to
 * the cash or margin order screen with the same parameters, removing itself from the back stack.
 * The two order destinations host fragments and hand them the back stack entry's arguments
 * unchanged.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import com.fenvetro.aurora.mobile.android.navigation.composable

import com.fenvetro.aurora.mobile.android.navigation.OrderEntryRoute
import com.fenvetro.aurora.mobile.android.navigation.OrderEntryRoute.CashOrderEntryRoute
import com.fenvetro.aurora.mobile.android.navigation.OrderEntryRoute.MarginOrderEntryRoute
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateOrderViewModel
import com.fenvetro.dxmarket.client.ui.order.editor.CreateOrderFragment
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Registers the order entry destinations: the entry screen that forwards to the cash or margin
 * order screen, and the two fragment-backed order screens themselves.
 */
public fun NavGraphBuilder.orderEntryNavigation(
    navController: NavController,
    fragmentModifier: Modifier
) {
    composable(OrderEntryRoute) { entry ->
        val viewModel: CreateOrderViewModel = hiltViewModel()

        // Inside this scope the unqualified getters and the buildRoute in popUpTo resolve to
        // OrderEntryRoute, whereas the branches name their target route explicitly.
        with(OrderEntryRoute) {
            // These values are captured by the effect below and forwarded unchanged to whichever
            // order screen is chosen.
            val symbol = getSymbol(entry.arguments)
            val isPlaceBuyOrder = isBuy(entry.arguments)
            val initialPrice = getPrice(entry.arguments)
            val orderType = getOrderType(entry.arguments)
            val expirationType = getExpirationType(entry.arguments)
            val size = getSize(entry.arguments)

            // Keyed on the view model, so collection restarts only if a different view model is
            // handed out, not on each recomposition.
            LaunchedEffect(viewModel) {
                // Only Action emissions reach the when; anything else the flow emits is dropped.
                viewModel.receiveAsFlow().filterIsInstance<CreateOrderViewModel.Action>().collect { action ->
                    when (action) {
                        // The when is used as an expression, so it must cover every Action; a new
                        // action needs a branch here.
                        CreateOrderViewModel.Action.OpenCashOrder -> CashOrderEntryRoute.buildRoute(
                            symbol = symbol,
                            isBuy = isPlaceBuyOrder,
                            price = initialPrice,
                            orderType = orderType,
                            expirationType = expirationType,
                            size = size
                        )
                        CreateOrderViewModel.Action.OpenMarginOrder -> MarginOrderEntryRoute.buildRoute(
                            symbol = symbol,
                            isBuy = isPlaceBuyOrder,
                            price = initialPrice,
                            orderType = orderType,
                            expirationType = expirationType,
                            size = size
                        )
                    }.also { route ->
                        // Replace the entry screen with the chosen order screen
                        navController.navigate(route.route) {
                            // The entry screen's route is rebuilt from the same parsed values, so
                            // popUpTo only finds that destination if buildRoute reproduces the
                            // route string it was opened with.
                            popUpTo(
                                buildRoute(
                                    symbol = symbol,
                                    isBuy = isPlaceBuyOrder,
                                    price = initialPrice,
                                    orderType = orderType,
                                    expirationType = expirationType,
                                    size = size
                                ).route
                            ) {
                                // Removing the entry screen too means Back from the order screen
                                // skips it instead of re-running the forwarding.
                                inclusive = true
                            }
                        }
                    }
                }
            }
        }
    }
    // requireNotNull throws if the entry has no arguments; otherwise the route's bundle becomes
    // the fragment's arguments.
    composable(MarginOrderEntryRoute) { entry ->
        AndroidFragment<CreateOrderFragment>(
            modifier = fragmentModifier,
            arguments = requireNotNull(entry.arguments),
            fragmentState = rememberFragmentState(),
            onUpdate = {}
        )
    }
    // Same hosting as the margin screen, with the cash order fragment and a no-op update callback.
    composable(CashOrderEntryRoute) { entry ->
        AndroidFragment<CreateCashOrderFragment>(
            modifier = fragmentModifier,
            arguments = requireNotNull(entry.arguments),
            fragmentState = rememberFragmentState(),
            onUpdate = {}
        )
    }
}
