/*
 * Chooses what the net orders screen shows from the view model state: a fullscreen spinner while
 * loading, an error view, or the data. User actions go back through onAction as NetOrdersViewModel
 * inputs. Data with no groups shows an empty view, and anything else goes to ContentData with the
 * shared toggle.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import androidx.compose.ui.res.stringResource
import app.core.rememberExpandableToggle
import app.core.ExpandableToggle
import app.core.StateCrossfade
import app.core.EmptyView
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import androidx.compose.runtime.Composable

/**
 * A caller can pass its own expandableToggle to hold the expansion state outside this composable.
 */
@Composable
internal fun NetOrdersContent(
    state: ScreenViewModel.State<NetOrdersViewModel.Data>,
    expandableToggle: ExpandableToggle = rememberExpandableToggle(),
    onAction: (NetOrdersViewModel.Input) -> Unit,
) {
    StateCrossfade(
        state = state,
        loadingContent = { FullscreenProgress() },
        errorContent = {
            AuroraContentError(this, onButtonClick = { onAction(NetOrdersViewModel.Input.OnRetry) })
        },
        contentData = {
            if (it.groups.isEmpty()) {
                // The empty view's action sends OnScreenOpen, the same input used when the screen
                // opens, not OnRetry.
                EmptyView(
                    stringResource(StringResources.orders_empty_title),
                    stringResource(StringResources.orders_empty_subtitle),
                    { onAction(NetOrdersViewModel.Input.OnScreenOpen) },
                )
            } else {
                ContentData(it, toggle = expandableToggle, onAction = onAction)
            }
        },
    )
}
