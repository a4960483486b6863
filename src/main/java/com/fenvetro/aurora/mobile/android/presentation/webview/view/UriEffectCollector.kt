/*
 * Turns each emitted Effect into a UriHandler call, opening a Redirect's URL as a string, in the
 * order the effects arrive.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview.view

import androidx.compose.ui.platform.UriHandler

import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel.Effect

import kotlinx.coroutines.flow.FlowCollector

class UriEffectCollector(private val uriHandler: UriHandler) : FlowCollector<Effect> {
    override suspend fun emit(value: Effect) {
        handleAction(value)
    }

    /**
     * This when is used as an expression, so it must cover every Effect type.
     */
    private fun handleAction(action: Effect) = when (action) {
        is Effect.Redirect -> uriHandler.openUri(action.url.toString())
    }
}
