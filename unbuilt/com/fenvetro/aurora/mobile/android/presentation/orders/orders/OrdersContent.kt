package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import app.core.EmptyView
import app.core.ErrorView
import app.core.NewsListBody
import app.core.OrdersContentSingletons
import app.core.StringResources

/**
 * Loading and error states come from NewsListBody; only the Data state branches on whether any
 * orders exist.
 */
@Composable
fun OrdersContent(
    state: ScreenViewModel.State<OrdersViewModel.Data>,
    onAction: (OrdersViewModel.Input) -> Unit
) = NewsListBody(
    state = state,
    onLoading = OrdersContentSingletons.loading,
    onError = { ErrorView(it, onAction = { onAction(OrdersViewModel.Input.Retry) }) },
    onData = {
        if (it.ordersList.isEmpty()) {
            // An empty list shows its own view instead of an empty content list; its action sends
            // EmptyAction, not Retry.
            EmptyView(
                primaryLbl = stringResource(StringResources.orders_empty_title),
                secondaryLbl = stringResource(StringResources.orders_empty_subtitle),
            ) { onAction(OrdersViewModel.Input.EmptyAction) }
        } else {
            ContentData(data = it, onAction = onAction)
        }
    }
)
