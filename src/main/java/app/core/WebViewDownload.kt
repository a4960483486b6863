/*
 * Exposes a bridge to page scripts as fileDownloadJavaScriptInterface, forwarding bytes and a
 * string to onDownload.
 */
package app.core

import android.webkit.WebView
import com.fenvetro.aurora.mobile.common.ui.chart.FileDownloadBridge

internal fun WebView.addDownloadInterface(onDownload: (ByteArray, String) -> Unit) {
    this.addJavascriptInterface(
        FileDownloadBridge(onDownload),
        "fileDownloadJavaScriptInterface"
    )
}
