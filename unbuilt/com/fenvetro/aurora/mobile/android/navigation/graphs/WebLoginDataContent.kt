package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import app.core.ComposableSlot
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.webViewLogin

/**
 * Slot for loaded web login data; the web view reports back through the model's actionHandler.
 */
class WebLoginDataContent(private val model: WebLoginViewModel) : ComposableSlot<WebLoginViewModel.Data> {
    @Composable
    private fun renderData(dt: WebLoginViewModel.Data) =
        webViewLogin(dt, actionHandler = model.actionHandler)

    @Composable
    override operator fun invoke(dt: WebLoginViewModel.Data) =
        renderData(dt)
}
