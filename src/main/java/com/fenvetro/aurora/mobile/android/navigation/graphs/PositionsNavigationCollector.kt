/*
 * Maps positions-summary labels to navigation. A when picks the route for each label, and one
 * navigate call follows, so every branch only builds a route and never navigates itself.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract
import kotlinx.coroutines.flow.FlowCollector

class PositionsNavigationCollector(
    private val navController: NavController
) : FlowCollector<PositionsSummaryContract.PositionsSummaryEffect.PositionsSummaryLabel> {
    override suspend fun emit(value: PositionsSummaryContract.PositionsSummaryEffect.PositionsSummaryLabel) =
        handlePositionsAction(value)

    private suspend fun handlePositionsAction(action: PositionsSummaryContract.PositionsSummaryEffect.PositionsSummaryLabel) {
        // Exhaustive over the label types, so any new label type needs a branch here before this
        // compiles.
        val route = when (action) {
            is PositionsSummaryContract.PositionsSummaryEffect.PositionsSummaryLabel.ShowAllPositions -> {
                // Opens the portfolio on its positions tab with the positions state set to
                // aggregated-expanded.
                Routes.Main.Portfolio.route(
                    Routes.Main.Portfolio.Tab.Positions,
                    Routes.Main.Portfolio.PositionsState.AggregatedExpanded
                )
            }

            is PositionsSummaryContract.PositionsSummaryEffect.PositionsSummaryLabel.ShowPosition -> {
                // Uses the position code from the label to build the details route.
                Routes.AccountPositionDetails.route(action.position.code)
            }
        }
        // Both branches yield a route object, and its route string is the destination.
        navController.navigate(route.route)
    }
}
