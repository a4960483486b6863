/*
 * Shows the server-select screen from a view-model state. StateCrossfade receives that state, and
 * the data branch hands its data and the action callback to ContentData.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
internal fun SelectEnvironmentContent(
    state: ScreenViewModel.State<ServerSelectViewModel.Data>,
    onAction: (ServerSelectViewModel.Input) -> Unit,
) {
    // A spinner is passed as the loading content, and onAction is forwarded unchanged.
    StateCrossfade(state = state, loadingContent = { CircularProgressIndicator() }) { data ->
        ContentData(data = data, onAction = onAction)
    }
}
