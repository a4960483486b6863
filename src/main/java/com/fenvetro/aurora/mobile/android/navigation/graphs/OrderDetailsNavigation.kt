/*
 * Adds the order details destination. It reads three values from the back stack entry's arguments
 * and hosts OrderDetailsFlowCoordinatorImpl as a fragment inside Compose, handing the values to it
 * in a new bundle.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.aurora.mobile.android.navigation.composable

internal fun NavGraphBuilder.orderDetailsNavigation(
    fragmentModifier: Modifier,
) {
    composable(
        route = Routes.OrderDetails,
    ) {
        // The arguments bundle is nullable, and how a missing bundle is handled is left to the
        // Routes helpers.
        val orderId = Routes.OrderDetails.orderId(it.arguments)
        val orderGroupId = Routes.OrderDetails.orderGroupId(it.arguments)
        val instrumentCode = Routes.OrderDetails.instrumentSymbol(it.arguments)

        // rememberFragmentState keeps the fragment's saved state across recomposition, and the
        // bundle keys are plain strings that any change must match on the fragment side.
        AndroidFragment<OrderDetailsFlowCoordinatorImpl>(
            modifier = fragmentModifier,
            fragmentState = rememberFragmentState(),
            arguments = bundleOf(
                "orderId" to orderId,
                "orderGroupId" to orderGroupId,
                "instrument_symbol" to instrumentCode
            )
        )
    }
}
