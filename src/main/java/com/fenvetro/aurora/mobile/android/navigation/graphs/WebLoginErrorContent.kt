/*
 * Shows a web-login error state with AuroraContentError. When the user retries, it sends Reload to
 * the WebLoginViewModel. The retry helper lives in the companion object, so it takes the model as
 * an argument instead of reading the instance field.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel

class WebLoginErrorContent(private val model: WebLoginViewModel) {

    @Composable
    private fun renderError(error: ScreenViewModel.State.Error) {
        AuroraContentError(error) { sendRetry(model) }
    }

    @Composable
    operator fun invoke(error: ScreenViewModel.State.Error) =
        renderError(error)

    companion object {
        private fun sendRetry(model: WebLoginViewModel) =
            model.onAction(WebLoginViewModel.Input.Reload)
    }
}
