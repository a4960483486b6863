package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fenvetro.aurora.mobile.android.presentation.orders.common.CancelOrdersBottomSheet
import com.fenvetro.aurora.mobile.android.repos.order.model.CancellationOrderGroupData

/** The sheet asking to cancel data.cancellation; its close button and its cancel button go to the view model. */
@OptIn(ExperimentalMaterialApi::class)
internal fun cancelOrderSheetContent(
    data: OrdersViewModel.Data,
    onAction: State<(OrdersViewModel.Input) -> Unit>,
): @Composable ColumnScope.(ModalBottomSheetState) -> Unit = {
    data.cancellation?.let { group ->
        CancelOrdersBottomSheet(
            cancellationGroup = CancellationOrderGroupData(group, group.orders.first().instrument.name),
            onDismissClick = {
                onAction.value(
                    OrdersViewModel.Input.OnOrderCancelDismiss(OrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.SOFT_BUTTON, group)
                )
            },
            onCancelClick = { onAction.value(OrdersViewModel.Input.OnOrderCancelConfirm(group)) },
        )
    }
}
