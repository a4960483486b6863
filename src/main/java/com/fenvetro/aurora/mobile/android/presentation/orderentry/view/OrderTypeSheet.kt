/*
 * Shows the app-wide modal bottom sheet listing order types while contentState.isSheetVisible is
 * true and hides it when false, passing any picked type unchanged to onOrderTypeChange.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import app.core.ResourceIds
import app.core.typeLabel
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraOptionSelector

@Composable
fun OrderTypeSheet(
    orderType: OrderData.Type,
    availableOrderTypes: List<OrderData.Type>,
    contentState: CashOrderContentState,
    onOrderTypeChange: (OrderData.Type) -> Unit,
) {

    val sheetState = LocalGlobalModalBottomSheet.current
    // These wrappers let the sheet content, built once per flag change, use the newest callback,
    // type list and selection without relaunching the effect.
    val currentOnOrderTypeChange by rememberUpdatedState(onOrderTypeChange)
    val currentAvailableOrderTypes by rememberUpdatedState(availableOrderTypes)
    val currentOrderType by rememberUpdatedState(orderType)
    // This effect restarts only when the flag flips. Dismissal and collapse both reset the flag to
    // false, which relaunches the effect into sheetState.hide().
    LaunchedEffect(contentState.isSheetVisible) {
        if (contentState.isSheetVisible) sheetState.show(onDismissed = { contentState.isSheetVisible = false }) {
            AuroraOptionSelector(
                stringResource(ResourceIds.order_type_title),
                currentAvailableOrderTypes,
                onCollapse = { contentState.isSheetVisible = false },
                optionName = { it.typeLabel() },
                selected = currentOrderType,
                onItemClick = currentOnOrderTypeChange,
            )
        }
        else sheetState.hide()
    }
}
