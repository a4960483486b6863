/*
 * Hosts a JavaScript-enabled WebView inside Compose that loads a chart page and acts as its native
 * side. Requests from the page go to the RequestsHandler, and answers return by evaluating calls
 * on the page's responsesToChart object. A Flow of unsolicited responses is pushed the same way
 * once the AssetWebViewClient callback runs. Downloads from the page are written to a document the
 * user picks, and the WebView's resources follow the system night mode.
 */
package com.fenvetro.aurora.mobile.common.ui.chart

import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.core.AssetWebViewClient
import app.core.ChartRawResponse
import app.core.InteropJson
import app.core.RequestsHandler
import app.core.WebViewRequestInterceptor
import app.core.addDownloadInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun ChartWebView(
    url: String,
    detachedResponses: Flow<ChartRawResponse>,
    requestsHandler: RequestsHandler,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val currentConfiguration = LocalConfiguration.current
    // Keyed on uiMode so the configuration is rebuilt only when the system mode changes. The mask
    // keeps only the night bits, so a uiMode of 0x21 (normal type, night yes) becomes 0x20.
    val webViewConfiguration = remember(key1 = currentConfiguration.uiMode) {
        Configuration().apply {
            // Force web view follow dark mode as in system
            uiMode = currentConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        }
    }
    val context = LocalContext.current
    var fileName: String? by remember { mutableStateOf(null) }
    // Holds the bytes of the pending download between the page's download call and the document
    // picker's result.
    var content: ByteArray? by remember { mutableStateOf(null) }
    // Asks the user for a target document. A null Uri means the picker was cancelled, and nothing
    // is written if no bytes are pending.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) {
        it ?: return@rememberLauncherForActivityResult
        val bytes = content ?: return@rememberLauncherForActivityResult
        context.contentResolver.openOutputStream(it)?.use { outputStream ->
            outputStream.write(bytes)
        }
    }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color.TRANSPARENT)
                settings.javaScriptEnabled = true
                // Needed to work with localStorage
                settings.domStorageEnabled = true
                // Requests the page fires without waiting go to handle. Requests expecting an
                // answer are handled in a coroutine and answered by name and nonce, so the page
                // can match each reply to its call.
                WebViewRequestInterceptor.install(
                    webView = this,
                    dispatchRequest = { request -> requestsHandler.handle(request) },
                    receiveResponse = { request ->
                        coroutineScope.launch {
                            val output = requestsHandler.handleWithResponse(request)
                            // Name and payload are JSON-encoded so they arrive as valid JavaScript
                            // literals. A missing nonce throws inside the coroutine, and no reply
                            // is sent.
                            val jsMessage = "responsesToChart.receiveResponse(${InteropJson.encodeToString(output.name)}, ${output.nonce ?: error("A nonce is required for a non-detached response")}, ${InteropJson.encodeToString(output.payload)})"
                            evaluateJavascript(jsMessage, null)
                        }
                    },
                )

                // Content is stored before the picker opens, because the launcher callback reads
                // it only when the result comes back.
                addDownloadInterface { newContent, newFileName ->
                    content = newContent
                    fileName = newFileName
                    launcher.launch(newFileName)
                }

                webViewClient = AssetWebViewClient(context = context) {
                    // Collection runs in the composition's coroutine scope, so it stops when
                    // ChartWebView leaves the composition.
                    coroutineScope.launch {
                        detachedResponses.collect { response ->
                            val jsMessage = "responsesToChart.receiveDetachedResponse(${InteropJson.encodeToString(response.name)}, ${InteropJson.encodeToString(response.payload)})"
                            evaluateJavascript(jsMessage, null)
                        }
                    }
                }

                // Handler for blob downloads
                setDownloadListener { url, _, _, _, _ ->
                    if (url.startsWith("blob:")){
                        // A blob: URL can only be read inside the page, so a script fetches it
                        // there and hands it back as a data URL.
                        loadUrl(FileDownloadBridge.createBlobDownloadScript(url))
                    }
                }

                loadUrl(url)
            }
        },
        modifier = modifier,
        update = { view ->
            if (view.url != url) {
                // Reloads only when the requested url differs, so recomposition alone does not
                // restart the page.
                view.loadUrl(url)
            }
            // Apply the night mode configuration to the web view's resources
            @Suppress("DEPRECATION")
            view.resources.updateConfiguration(webViewConfiguration, view.resources.displayMetrics)
        },
    )
}
