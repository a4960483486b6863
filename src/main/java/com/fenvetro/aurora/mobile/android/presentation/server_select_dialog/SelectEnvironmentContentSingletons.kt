/*
 * Holds two fixed composable lambdas for the server selection dialog: one shows a fullscreen
 * progress indicator, and the other renders the selection content from sample data with a handler
 * that does nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog

import androidx.compose.runtime.Composable
import app.core.FullscreenProgress
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

internal object SelectEnvironmentContentSingletons {

    internal val contentLambda: @Composable () -> Unit = {
        FullscreenProgress()
    }

    internal val previewLambda: @Composable () -> Unit = {
        val servers = setOf("1")
        val data = ScreenViewModel.State.Data(
            ServerSelectViewModel.Data(
                apiVersion = 111,
                servers = servers,
                selected = "1"
            )
        )
        SelectEnvironmentContent(data) { }
    }
}
