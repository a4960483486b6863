/*
 * Serves the app's bundled assets to a WebView through WebViewAssetLoader and keeps navigation to
 * a local host inside the WebView. Links to any other host go to an external activity.
 * shouldInterceptRequest hands every request to the loader. onPageFinished runs the callback only
 * once.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

class AssetWebViewClient(private val context: Context, private val onFirstLoaded: () -> Unit) : WebViewClientCompat() {

    private val assetLoader = WebViewAssetLoader.Builder()
        .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
        .build()

    /**
     * Set only after onFirstLoaded has run, so the callback fires once per client instance, even
     * though onPageFinished is called for every page.
     */
    private var firstLoadDone = false

    override fun onPageFinished(view: WebView, url: String) {
        if (firstLoadDone) return
        onFirstLoaded.invoke()
        firstLoadDone = true
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? = assetLoader.shouldInterceptRequest(request.url)

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url

        // isLocal compares the whole host string exactly, so subdomains do not count as local.
        if (url.isLocal()) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        val intent = Intent(Intent.ACTION_VIEW, request.url)
        // If no activity resolves the intent, nothing is started, but true is still returned, so
        // the WebView does not load the URL either.
        if (intent.resolveActivity(context.packageManager) != null) {
            ContextCompat.startActivity(context, intent, null)
        }
        return true
    }

    private companion object {
        private fun Uri.isLocal(): Boolean = host == "androidplatform.net"
    }
}
