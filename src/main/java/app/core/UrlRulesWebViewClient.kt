package app.core

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel.WebViewUrlRule

/**
 * [UrlRulesWebViewClient] will be used to intercept uri-s, that can affect behavior of the web view.
 *
 * urlRules - set of WebViewUrlRules to match uri-s
 * onChangeUrl - will be called when uri not matched any rule
 * onDoneClick - will be called when url matched the rule, that closes WebView
 */
internal class UrlRulesWebViewClient(
    private val urlRules: Set<WebViewUrlRule>,
    private val onChangeUrl: (url: Uri?) -> Unit,
    private val onDoneClick: () -> Unit
) : AccompanistWebViewClient() {

    /**
     * Result of the injected script is ignored.
     */
    private fun onScriptEvaluated(value: String?) {
        // do nothing
    }

    private fun onRuleMatched(rule: WebViewUrlRule) {
        when {
            rule.shouldCloseWebView -> {
                onDoneClick()
            }
        }
    }

    /**
     * Only the first matching rule in set iteration order is passed to function; returns whether
     * any rule matched.
     */
    internal fun handleUri(uri: Uri?, function: (WebViewUrlRule) -> Unit = {}): Boolean {
        for (rule in urlRules) {
            if (rule.matches(uri)) {
                function(rule)
                return true
            }
        }
        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Clears the tap highlight after every page load.
        view.evaluateJavascript("""document.body.style.cssText += "-webkit-tap-highlight-color: rgba(0, 0, 0, 0);"""") {
            onScriptEvaluated(it)
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url
        // Runs on a background thread for every resource request, so onDoneClick can fire off the
        // main thread; the request is never altered.
        handleUri(url) {
            onRuleMatched(it)
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url
        return when {
            // A matched URL loads in the WebView, and an unmatched one is handed to onChangeUrl
            // with loading cancelled.
            handleUri(url) -> false
            else -> {
                onChangeUrl(url)
                true
            }
        }
    }
}
