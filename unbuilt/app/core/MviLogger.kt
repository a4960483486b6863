/*
 * Forwards each text it receives to the Android error log under the MVIKotlin tag.
 */
package app.core

import android.util.Log

internal class MviLogger : StringConsumer {
    override fun accept(text: String) {
        Log.e("MVIKotlin", text)
    }
}
