/*
 * Renders the net positions screen from a ScreenViewModel state. It shows a full-screen spinner
 * while loading, and an error view whose retry sends OnRetry. It shows an empty view when the
 * loaded data has no positions, and the position list otherwise. User actions leave only through
 * onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.EmptyView
import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import app.core.ExpandableToggle
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

@Composable
fun NetPositionsContent(
    state: ScreenViewModel.State<NetPositionsViewModel.Data>,
    expandableListState: ExpandableToggle,
    expanded: Boolean,
    onAction: (NetPositionsViewModel.Input) -> Unit,
) {
    StateCrossfade(
        state = state,
        loadingContent = { FullscreenProgress() },
        errorContent = { AuroraContentError(this) { onAction(NetPositionsViewModel.Input.OnRetry) } },
        contentData = { data ->
            if (data.positions.isEmpty()) {
                // An empty list shows this placeholder instead. Its button sends
                // OnPortfolioTabOpened, not a retry.
                EmptyView(
                    stringResource(StringResources.empty_positions_title),
                    stringResource(StringResources.empty_positions_message)
                ) { onAction(NetPositionsViewModel.Input.OnPortfolioTabOpened) }
            } else {
                // The expandable toggle is passed through, so expansion state stays with the
                // caller.
                ContentData(data, expandableListState, onAction = onAction)
            }
        }
    )
}
