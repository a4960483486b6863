/*
 * Forwards log sink calls to Android logcat: exceptions at warning level with their stack trace,
 * and messages at the configured priority.
 */
package app.core

import android.util.Log

class LogcatLogger(private val priority: Int, private val tag: String): LogSink {
    override fun logError(e: Exception) {
        Log.w(tag, e.message, e)
    }

    override fun logMessage(msg: String) {
        Log.println(priority, tag, msg)
    }
}
