/*
 * Sends reported errors to the Android log at warning level with the throwable attached, and
 * formats success attributes into text.
 */
package app.core

import android.util.Log

class LoggingReporter : Reporter {
    override fun onSuccess(attributes: Map<String, String>): Unit = Unit.also {
        // The formatted attributes are built but not written anywhere
        attributes.format()
    }

    override fun onError(e: Throwable): Unit = Unit.also {
        Log.w(TAG, "Non fatal error reported", e)
    }

    private fun Map<String, String>.format(): String {
        if (isEmpty()) {
            return "no attributes"
        }
        // Each entry becomes its own line, and the prefix adds a newline first, so {a=1} gives
        // "\nkey: 'a' value: '1'".
        return map { "key: '${it.key}' value: '${it.value}'" }
            .joinToString("\n", prefix = "\n")
    }

    private companion object {
        private const val TAG = "LoggingReporter"
    }
}
