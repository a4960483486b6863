/*
 * Embeds a WebView for web login, with JavaScript, pop-up windows and DOM storage enabled, and
 * sends URL changes to onAction through LoginWebViewClient. A local reference to the view lets the
 * back handler step back through the WebView history while data.canGoBack() is true.
 */
package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewLogin(
    data: WebLoginViewModel.Data,
    modifier: Modifier = Modifier,
    onAction: (WebLoginViewModel.Action) -> Unit,
) {

    // This is a plain local, not remembered, so it is null again on each recomposition until the
    // factory or update block sets it to the live view.
    var webView: WebView? = null

    AndroidView(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        factory = { context ->
            WebView(context).apply {
                // MATCH_PARENT makes the view fill the AndroidView holder, which the modifier
                // sizes to full width and height.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )

                webViewClient = LoginWebViewClient(onAction)
                settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    setSupportMultipleWindows(true)
                    domStorageEnabled = true
                }
                // The URL is loaded only when the factory builds the view, so a later change to
                // data.url() does not reload the page.
                loadUrl(data.url())
                webView = this
            }
        },
        update = {
            webView = it
        },
    )

    BackHandler(enabled = data.canGoBack()) {
        // If the reference is null, the back press is consumed and nothing happens.
        webView?.goBack()
    }
}
