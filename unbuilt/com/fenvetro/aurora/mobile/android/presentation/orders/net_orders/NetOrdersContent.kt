package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import androidx.compose.ui.res.stringResource
import app.core.rememberExpandableToggle
import app.core.ExpandableToggle
import app.core.NewsListBody
import app.core.NewsListDefaults
import app.core.EmptyView
import app.core.ErrorView
import app.core.ResourceIds
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import androidx.compose.runtime.Composable

/**
 * Shows an empty view with its own action when the loaded order list is empty; otherwise shows the
 * orders. Errors offer a retry through the same action callback.
 */
@Composable
internal fun NetOrdersContent(
    state: ScreenViewModel.State,
    expandableToggle: ExpandableToggle = rememberExpandableToggle(),
    onAction: (NetOrdersViewModel.Input) -> Unit,
) {
    NewsListBody(
        state = state,
        listDefaults = NewsListDefaults.Default.create(),
        errorContent = {
            ErrorView(it, onRetry = { onAction(NetOrdersViewModel.Input.Retry) })
        },
        successContent = { it: NetOrdersViewModel.Data ->
            if (it.orders.isEmpty()) {
                EmptyView(
                    stringResource(ResourceIds.emptyNetOrdersTitle),
                    stringResource(ResourceIds.emptyNetOrdersMessage),
                    { onAction(NetOrdersViewModel.Input.EmptyAction) },
                )
            } else {
                // The same toggle is passed down, so expanded rows keep their state while this
                // content stays in composition.
                ContentData(it, expandableToggle = expandableToggle, onAction = onAction)
            }
        },
    )
}
