/*
 * Carries a file from the page to native code. The companion script reads a blob URL as a base64
 * data URL and passes it to receiveBase64File, which decodes it and calls onDownload.
 */
package com.fenvetro.aurora.mobile.common.ui.chart

import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap

class FileDownloadBridge(val onDownload: (ByteArray, String) -> Unit) {
    @JavascriptInterface
    @Suppress("unused")
    fun receiveBase64File(base64Content: String) {
        val bytes = Base64.decode(base64Content.substringAfter(","), Base64.DEFAULT)
        // For data:image/png;base64,AAAA the type is image/png, giving file.png. An unknown type
        // yields a null extension and file.null.
        val mimeType = base64Content.substringBefore(",").substringAfter("data:").substringBefore(";")
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val fileName = "file.$extension"

        onDownload(bytes, fileName)
    }

    companion object {
        /**
         * blobUrl is inserted between single quotes, and the script expects the page to expose the
         * bridge as fileDownloadJavaScriptInterface.
         */
        fun createBlobDownloadScript(blobUrl: String): String = """
            javascript:(async function() {
                const reader = new FileReader();
                reader.onloadend = () => fileDownloadJavaScriptInterface.receiveBase64File(reader.result);
                reader.readAsDataURL(await (await fetch('$blobUrl')).blob());
            })();
            """.trimIndent()
    }
}
