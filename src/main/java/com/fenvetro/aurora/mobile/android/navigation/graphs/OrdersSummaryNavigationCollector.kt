/*
 * Maps orders-summary labels to navigation. A when picks a route object for each label, and a
 * single navigate call at the end opens it.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract
import kotlinx.coroutines.flow.FlowCollector

class OrdersSummaryNavigationCollector(
    private val navController: NavController
) : FlowCollector<OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel> {
    override suspend fun emit(value: OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel) =
        handleOrdersSummaryAction(value)

    private suspend fun handleOrdersSummaryAction(action: OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel) {
        // The when is used as an expression, so every label type must map to a route. OpenOrders
        // selects the portfolio route on its orders tab, and ShowWatchlists selects the watchlists
        // route.
        val route = when (action) {
            OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel.OpenOrders -> Routes.Main.Portfolio.route(
                Routes.Main.Portfolio.Tab.Orders
            )

            is OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel.ShowWatchlists -> Routes.Main.Watchlists
        }
        // Only the route string of the chosen object is handed to the NavController.
        navController.navigate(route.route)
    }
}
