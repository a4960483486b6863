/*
 * Holds two fixed composable lambdas for the add-environment dialog: one shows a fullscreen
 * progress indicator, and the other renders the content from default Data with a handler that does
 * nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import androidx.compose.runtime.Composable
import app.core.FullscreenProgress
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

internal object AddEnvironmentContentSingletons {

    internal val contentLambda: @Composable () -> Unit = {
        FullscreenProgress()
    }

    internal val previewLambda: @Composable () -> Unit = {
        val data = ScreenViewModel.State.Data(
            ServerAddViewModel.Data()
        )
        AddEnvironmentContent(data) { }
    }
}
