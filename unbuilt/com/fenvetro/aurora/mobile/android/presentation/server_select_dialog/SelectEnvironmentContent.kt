package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import app.core.NewsListBody
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

/**
 * Renders the server list from the screen state and sends every user choice back as a
 * ServerSelectViewModel input.
 */
@Composable
internal fun SelectEnvironmentContent(
    state: ScreenViewModel.State,
    onAction: (ServerSelectViewModel.Input) -> Unit,
) {
    // A spinner is passed as the loading slot so the dialog shows progress while the state has no
    // data.
    NewsListBody.Content(state = state, loading = { CircularProgressIndicator() }) { data ->
        ContentData(data = data, onAction = onAction)
    }
}
