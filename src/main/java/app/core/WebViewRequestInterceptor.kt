package app.core

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * Takes the chart page's requests: the page calls `requestsFromChart.dispatchRequest(name,
 * payload)` for a request it awaits no answer to, and `requestsFromChart.requestWithResponse(name,
 * nonce, payload)` for one whose answer it awaits under that nonce. Both arrive on the WebView's
 * JavaScript thread.
 */
object WebViewRequestInterceptor {
    const val INTERFACE_NAME = "requestsFromChart"

    @SuppressLint("JavascriptInterface")
    fun install(
        webView: WebView,
        dispatchRequest: (ChartRequest) -> Unit,
        receiveResponse: (ChartRequest) -> Unit,
    ) {
        webView.addJavascriptInterface(Bridge(dispatchRequest, receiveResponse), INTERFACE_NAME)
    }

    class Bridge(
        private val dispatchRequest: (ChartRequest) -> Unit,
        private val receiveResponse: (ChartRequest) -> Unit,
    ) {
        @JavascriptInterface
        fun dispatchRequest(name: String, payload: String) {
            dispatchRequest(ChartRequest(name, null, payload))
        }

        @JavascriptInterface
        fun requestWithResponse(name: String, nonce: Long, payload: String) {
            receiveResponse(ChartRequest(name, nonce, payload))
        }
    }
}
