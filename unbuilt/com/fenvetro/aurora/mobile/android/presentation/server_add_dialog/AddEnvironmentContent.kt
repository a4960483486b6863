package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import androidx.compose.runtime.Composable
import app.core.Screen
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

/**
 * Renders the given state through Screen and passes each Input from the content back to onAction.
 */
@Composable
private fun AddEnvironmentContent(
    state: ScreenViewModel.State<ServerAddViewModel.Data>,
    onAction: (ServerAddViewModel.Input) -> Unit
): Unit = state.Screen(
    spec = AllWatchlistsStateProvider.state.contentSpec(),
    content = { PublicWatchlistsComponent.Content(it, onAction) }
)
