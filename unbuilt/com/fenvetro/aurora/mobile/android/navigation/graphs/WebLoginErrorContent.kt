package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import app.core.ComposableSlot
import app.core.ErrorView
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel

/**
 * Slot shown when the web login state is an error; its retry action reloads the page.
 */
class WebLoginErrorContent(private val model: WebLoginViewModel) : ComposableSlot<ScreenViewModel.State.Error> {

    @Composable
    private fun renderError(err: ScreenViewModel.State.Error) {
        ErrorView(err) { sendRetry(model) }
    }

    @Composable
    override operator fun invoke(err: ScreenViewModel.State.Error) =
        renderError(err)

    companion object {
        // Reload is sent instead of LoadUrl, so no URL is passed here.
        private fun sendRetry(model: WebLoginViewModel) =
            model.actionHandler(WebLoginViewModel.Input.Reload)
    }
}
