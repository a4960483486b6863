/*
 * Renders the positions screen from a shared screen state: a full-screen spinner while loading, an
 * error view whose retry button sends Retry, and otherwise the loaded data.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.EmptyView
import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

@Composable
fun PositionsContent(
    state: ScreenViewModel.State<PositionsViewModel.Data>,
    onAction: (PositionsViewModel.Input) -> Unit,
) = StateCrossfade(
    state = state,
    loadingContent = { FullscreenProgress() },
    errorContent = { AuroraContentError(this) { onAction(PositionsViewModel.Input.Retry) } },
) {
    // A loaded state with no positions shows an empty view instead of the content. Tapping it
    // sends ScreenOpen rather than Retry, so it goes through the same input as opening the screen.
    if (it.positions.isEmpty()) {
        EmptyView(
            title = stringResource(StringResources.empty_positions_title),
            message = stringResource(StringResources.empty_positions_message),
            onClick = { onAction(PositionsViewModel.Input.ScreenOpen) },
        )
    } else {
        ContentData(it, onAction = onAction)
    }
}
