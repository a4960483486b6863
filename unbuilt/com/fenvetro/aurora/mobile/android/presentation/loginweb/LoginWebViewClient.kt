/*
 * Reports URLs from the login WebView as Url actions in two cases: history updates with a real
 * URL, and links whose host contains "page.link", which the WebView then does not load.
 */
package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Objects

class LoginWebViewClient(private val onAction: (WebLoginViewModel.Action) -> Unit) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // Blank URLs and the about:blank placeholder page produce no action.
        if (!url.isNullOrBlank() && url != "about:blank") {
            onAction(WebLoginViewModel.Action.Url(url))
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // A null host, which some URL schemes have, gives false; a plain substring check means
        // "page.links.com" also matches.
        return if (request.url.host?.contains("page.link") == true) {
            onAction(WebLoginViewModel.Action.Url(request.url.toString()))
            Objects.toString(request.url)
            // True cancels the load in the WebView, while false lets it load the page itself.
            true
        } else {
            false
        }
    }
}
