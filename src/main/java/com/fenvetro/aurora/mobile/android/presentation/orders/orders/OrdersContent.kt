/*
 * Renders the orders screen from a ScreenViewModel state. StateCrossfade picks a fullscreen
 * progress indicator while loading, an error view whose button sends OnRetry, or the loaded data.
 * Data with no groups gets an empty view, and any other data goes to ContentData along with the
 * same onAction callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import app.core.EmptyView
import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import app.core.StringResources

@Composable
fun OrdersContent(
    state: ScreenViewModel.State<OrdersViewModel.Data>,
    onAction: (OrdersViewModel.Input) -> Unit
) = StateCrossfade(
    state = state,
    loadingContent = { FullscreenProgress() },
    errorContent = { AuroraContentError(this, onButtonClick = { onAction(OrdersViewModel.Input.OnRetry) }) },
    contentData = {
        if (it.groups.isEmpty()) {
            // The trailing lambda is the empty view's action, and it sends OnOpen.
            EmptyView(
                title = stringResource(StringResources.orders_empty_title),
                message = stringResource(StringResources.orders_empty_subtitle),
            ) { onAction(OrdersViewModel.Input.OnOpen) }
        } else {
            ContentData(data = it, onAction = onAction)
        }
    }
)
