/*
 * Renders the login screen through Body. It shows nothing while loading and shows ContentData with
 * the found LoginViewModel.Data, passing onAction through.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import app.core.Body

@Composable
fun LoginContent(state: ScreenViewModel.State, onAction: (ScreenViewModel.Action) -> Unit) {
    Body(state = state, loadingContent = {}, foundContent = { data: LoginViewModel.Data ->
        ContentData(
            data = data,
            onAction = onAction
        )
    })
}
