/*
 * Forwards WebView navigation to the login view model as Redirect inputs. It sends each history
 * URL that is not empty, blank or about:blank, and any link whose host contains page.link.
 */
package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebLoginClient(
    private val onAction: (WebLoginViewModel.Input) -> Unit,
) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (!url.isNullOrEmpty() && url.isNotBlank() && url != "about:blank") {
            onAction(WebLoginViewModel.Input.Redirect(url))
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // Returning true keeps the WebView from loading such a link, so it reaches only onAction.
        // Returning false lets the WebView load every other URL itself.
        return if (!request.url.host.isNullOrEmpty() && request.url.host!!.contains("page.link")) {
            onAction(
                WebLoginViewModel.Input.Redirect(
                    request.url.toString()
                )
            )
            true
        } else {
            // Let WebView handle the redirect
            false
        }
    }
}
