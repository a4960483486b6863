package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.EmptyStateView
import app.core.ErrorView
import app.core.ExpandableToggle
import app.core.ListDefaults
import app.core.NewsListBody
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

/**
 * Renders the net positions screen from a screen state; every user action is forwarded through
 * onAction rather than handled here.
 */
@Composable
fun NetPositionsContent(
    state: ScreenViewModel.State<NetPositionsViewModel.Data>,
    expandableListState: ExpandableToggle,
    expanded: Boolean,
    onAction: (NetPositionsViewModel.Input) -> Unit,
) {
    NewsListBody(
        state = state,
        listDefaults = ListDefaults.Default.listItemDefaults(),
        errorBody = { ErrorView(state = it) { onAction(NetPositionsViewModel.Input.Retry) } },
        dataBody = { data ->
            if (data.positions.isEmpty()) {
                // An empty list gets its own view instead of an empty list body, and its action
                // asks for a refresh rather than a retry.
                EmptyStateView(
                    stringResource(StringResources.empty_positions_title),
                    stringResource(StringResources.empty_positions_message)
                ) { onAction(NetPositionsViewModel.Input.Refresh) }
            } else {
                contentData(data, expandableListState, expanded = expanded, onAction = onAction)
            }
        }
    )
}
