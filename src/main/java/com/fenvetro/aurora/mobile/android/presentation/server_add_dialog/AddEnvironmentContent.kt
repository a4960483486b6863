/*
 * Hands the server-add screen state to StateCrossfade, which uses ContentData, built from the
 * given Data and the onAction callback, as its data content.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

@Composable
internal fun AddEnvironmentContent(
    state: ScreenViewModel.State<ServerAddViewModel.Data>,
    onAction: (ServerAddViewModel.Input) -> Unit
): Unit = StateCrossfade(
    state = state,
    contentData = { ContentData(it, onAction) }
)
