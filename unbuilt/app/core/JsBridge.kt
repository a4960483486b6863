/*
 * Exposes two JavaScript-callable methods that wrap a name and payload into a JsRequest. Only
 * sendRequestWithResponse carries a responseId; sendRequest passes null.
 */
package app.core

import android.webkit.JavascriptInterface

class JsBridge(
    private val onRequest: (JsRequest) -> Unit,
    private val onRequestWithResponse: (JsRequest) -> Unit,
) {

    @JavascriptInterface
    fun sendRequest(name: String, payload: String) {
        onRequest(JsRequest(name, null, payload))
    }

    @JavascriptInterface
    fun sendRequestWithResponse(name: String, responseId: Long, payload: String) {
        onRequestWithResponse(JsRequest(name, responseId, payload))
    }

    companion object
}
