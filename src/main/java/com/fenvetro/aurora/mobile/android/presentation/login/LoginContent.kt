/*
 * Hands the screen state to StateCrossfade with two slots: ContentData built from the loaded data
 * and onAction, and a FullscreenProgress for the loading slot.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun LoginContent(state: ScreenViewModel.State<LoginViewModel.Data>, onAction: (LoginViewModel.Action) -> Unit) {
    StateCrossfade(
        state = state,
        contentData = { ContentData(data = it, onAction = onAction) },
        loadingContent = { FullscreenProgress() },
    )
}
