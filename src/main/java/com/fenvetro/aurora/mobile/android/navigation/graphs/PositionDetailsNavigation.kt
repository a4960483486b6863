/*
 * Registers three navigation destinations for position details. The first is a resolver screen. It
 * sends the position code from its route arguments to the view model, then collects the view
 * model's effects and navigates to the net or single details route, or to the portfolio when
 * nothing is found, removing itself from the back stack. The other two read account id, code and
 * instrument symbol from their route and host a fragment that gets them in an argument bundle.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.presentation.positions.position_details.PositionDetailsViewModel
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Only the resolver destination uses navController; both fragment hosts are laid out with
 * fragmentModifier.
 */
internal fun NavGraphBuilder.positionDetailsNavigation(
    navController: NavController,
    fragmentModifier: Modifier,
) {
    composable(route = Routes.PositionDetails) { entry ->
        val viewModel: PositionDetailsViewModel = hiltViewModel()

        // Keyed on viewModel.onAction, so the selection is sent again only when that value
        // changes, not on every recomposition.
        LaunchedEffect(viewModel.onAction) {
            viewModel.onAction(PositionDetailsViewModel.Input.OnPositionSelected(Routes.PositionDetails.getPositionCode(entry.arguments)))
        }

        LaunchedEffect(viewModel) {
            // Values that are not an Effect are dropped; keying on viewModel restarts collection
            // only when a different view model is supplied.
            viewModel.receiveAsFlow().filterIsInstance<PositionDetailsViewModel.Effect>().collect { effect ->
                val route = when (effect) {
                    is PositionDetailsViewModel.Effect.NetPosition -> Routes.PositionDetails.Net.destination(
                        effect.positionCode,
                        effect.accountId,
                        effect.instrumentSymbol,
                    )

                    is PositionDetailsViewModel.Effect.SinglePosition -> Routes.PositionDetails.Single.destination(
                        effect.positionCode,
                        effect.accountId,
                        effect.instrumentSymbol,
                    )

                    // NotFound is matched as a single value rather than a type check, and it leads
                    // to the portfolio with no position arguments.
                    PositionDetailsViewModel.Effect.NotFound -> Routes.Main.Portfolio.destination()
                }

                // Replace this screen with the resolved destination on the back stack.
                navController.navigate(route.route) {
                    // requireNotNull throws if this entry's destination has no route; inclusive
                    // removes the resolver too, so Back skips it.
                    popUpTo(requireNotNull(entry.destination.route)) { inclusive = true }
                }
            }
        }
    }

    composable(route = Routes.PositionDetails.Single) { entry ->
        val singlePositionRouteArgs = Routes.PositionDetails.Single
        // The three values go into the fragment bundle below, where accountId is converted with
        // toInt.
        val accountId = singlePositionRouteArgs.getAccountId(entry.arguments)
        val code = singlePositionRouteArgs.getCode(entry.arguments)
        val instrumentSymbol = singlePositionRouteArgs.getInstrumentSymbol(entry.arguments)

        AndroidFragment<PositionDetailsFlowCoordinatorImpl>(
            modifier = fragmentModifier,
            fragmentState = rememberFragmentState(),
            arguments = bundleOf(
                "account_id" to accountId.toInt(),
                "code" to code,
                "instrument_symbol" to instrumentSymbol,
            ),
        )
    }

    // Same bundle keys and layout as the single route, but it hosts the net position fragment
    // instead.
    composable(route = Routes.PositionDetails.Net) { entry ->
        val netPositionRouteArgs = Routes.PositionDetails.Net
        val accountId = netPositionRouteArgs.getAccountId(entry.arguments)
        val code = netPositionRouteArgs.getCode(entry.arguments)
        val instrumentSymbol = netPositionRouteArgs.getInstrumentSymbol(entry.arguments)

        AndroidFragment<NetPositionDetailsFlowCoordinator>(
            modifier = fragmentModifier,
            fragmentState = rememberFragmentState(),
            arguments = bundleOf(
                "account_id" to accountId.toInt(),
                "code" to code,
                "instrument_symbol" to instrumentSymbol,
            ),
        )
    }
}
