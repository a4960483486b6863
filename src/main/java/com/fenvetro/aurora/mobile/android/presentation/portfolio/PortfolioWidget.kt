/*
 * Builds the portfolio screen by placing an account toolbar above a portfolio body inside a
 * Material Scaffold. The state from PortfolioViewModel drives both the toolbar actions and the
 * body. The same PortfolioListState holder is passed to both of them. That holder also supplies
 * the toggle state for the net orders list, and the toggle and expansion state for the net
 * positions list. The orders, net orders, positions and net positions widgets are handed to
 * PortfolioContent as composable slot lambdas, and each one is bound to its own view model. The
 * padding values from the Scaffold are applied to the body so that it is laid out clear of the top
 * bar.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarWidget
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersWidget
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersWidget
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsWidget
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsWidget

import app.core.PortfolioListState

/**
 * Each view model parameter defaults to hiltViewModel(), which resolves the instance from the
 * nearest ViewModelStoreOwner. Recompositions under the same owner therefore reuse the same
 * instances rather than creating new ones, and callers such as tests or previews can pass their
 * own. The netOrdersToggle, netPositionsToggle and netPositionsExpanded calls on
 * portfolioStateHolder sit inside the slot lambdas. They are evaluated each time those slots
 * compose, not once when PortfolioWidget is called.
 */
@Composable
internal fun PortfolioWidget(
    portfolioStateHolder: PortfolioListState,
    modifier: Modifier = Modifier,
    accountToolbarViewModel: AccountToolbarViewModel = hiltViewModel(),
    portfolioViewModel: PortfolioViewModel = hiltViewModel(),
    ordersViewModel: OrdersViewModel = hiltViewModel(),
    netOrdersViewModel: NetOrdersViewModel = hiltViewModel(),
    positionsViewModel: PositionsViewModel = hiltViewModel(),
    netPositionsViewModel: NetPositionsViewModel = hiltViewModel(),
) {
    // The top bar actions and the content each collect portfolioViewModel.getState()
    // separately, so both lambdas recompose from the same state flow on their own. Clicks in the
    // toolbar go through the same onAction that the content receives.
    Scaffold(
        modifier = modifier,
        topBar = {
            AccountToolbarWidget(
                model = accountToolbarViewModel,
                actions = {
                    val portfolioState by portfolioViewModel.getState().collectAsState()
                    PortfolioTopBarActions(
                        state = portfolioState,
                        portfolioState = portfolioStateHolder,
                        onAction = { portfolioViewModel.onAction(it) }
                    )
                }
            )
        },
        content = { paddingValues ->
            val screenState by portfolioViewModel.getState().collectAsState()
            PortfolioContent(
                state = screenState,
                onAction = portfolioViewModel.onAction,
                portfolioState = portfolioStateHolder,
                modifier = Modifier.padding(paddingValues),
                ordersContent = {
                    OrdersWidget(
                        ordersViewModel = ordersViewModel,
                    )
                },
                netOrdersContent = {
                    NetOrdersWidget(
                        netOrdersViewModel = netOrdersViewModel,
                        totalToggle = portfolioStateHolder.netOrdersToggle(),
                    )
                },
                positionsContent = {
                    PositionsWidget(
                        positionsViewModel = positionsViewModel
                    )
                },
                netPositionsContent = {
                    NetPositionsWidget(
                        expandableListState = portfolioStateHolder.netPositionsToggle(),
                        expanded = portfolioStateHolder.netPositionsExpanded(),
                        model = netPositionsViewModel,
                    )
                }
            )
        }
    )
}
