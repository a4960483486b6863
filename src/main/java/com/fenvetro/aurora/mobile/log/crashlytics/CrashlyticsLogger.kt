/*
 * Sends every log call to Firebase Crashlytics as a breadcrumb line tagged with level and logger
 * tag, and records any attached throwable as a non-fatal exception; the Crashlytics instance is
 * fetched only when the first message is logged.
 */
package com.fenvetro.aurora.mobile.log.crashlytics

import com.fenvetro.aurora.mobile.log.Logger
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class CrashlyticsLogger(val tag: CharSequence) : Logger {

    private val crashlyticsLazy = lazy { Firebase.crashlytics }
    private val crashlytics get() = crashlyticsLazy.value

    override fun log(level: Logger.Level, message: CharSequence, tr: Throwable?) {
        // Example: level WARN, tag "Net" and message "timeout" give "[WARN][Net] timeout".
        crashlytics.log("[${levelName(level)}][$tag] $message")
        if (tr != null) {
            crashlytics.recordException(tr)
        }
    }

    private fun levelName(level: Logger.Level): String {
        return when (level) {
            Logger.Level.TRACE -> "TRACE"
            Logger.Level.DEBUG -> "DEBUG"
            Logger.Level.INFO -> "INFO"
            Logger.Level.WARN -> "WARN"
            Logger.Level.ERROR -> "ERROR"
        }
    }
}
