/*
 * A composable wrapper that renders loaded web-login data with WebViewLogin. It wires in the view
 * model's action callback, so web-view events reach the same WebLoginViewModel.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebViewLogin

class WebLoginDataContent(private val model: WebLoginViewModel) {
    @Composable
    private fun renderData(data: WebLoginViewModel.Data) =
        WebViewLogin(data, onAction = model.onAction)

    @Composable
    operator fun invoke(data: WebLoginViewModel.Data) =
        renderData(data)
}
