package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import core.EmptyView
import app.core.ErrorView
import core.ListDefaults
import app.core.NewsListBody
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

/**
 * Loading and error states are left to NewsListBody, and this block only renders a loaded state.
 */
@Composable
fun PositionsContent(
    state: ScreenViewModel.State,
    onAction: (PositionsViewModel.Input) -> Unit,
) = NewsListBody(
    state = state,
    contentPadding = ListDefaults.Empty.contentPadding(),
    error = { ErrorView(it) { onAction(PositionsViewModel.Input.Retry) } },
) {
    // An empty list shows the empty view rather than a blank list, and its button sends Refresh,
    // while the error view sends Retry.
    if (it.items.isEmpty()) {
        EmptyView(
            title = stringResource(StringResources.h7),
            message = stringResource(StringResources.g7),
            onClick = { onAction(PositionsViewModel.Input.Refresh) },
        )
    } else {
        ContentData(it, onAction = onAction)
    }
}
