/*
 * Implements Logger with two output modes chosen by a flag that is computed once per process. In
 * console mode every level is printed to standard output with the time, level and tag, followed by
 * any stack trace. Otherwise only ERROR and WARN go to logcat, and the other levels produce no
 * output.
 */
package com.fenvetro.aurora.mobile.common.log.core

import com.fenvetro.aurora.mobile.log.Logger
import android.util.Log
import java.util.Date

class AndroidLogger(
    private val tag: CharSequence
) : Logger {

    companion object {
        /**
         * This is evaluated on the first log call and shared by all AndroidLogger instances, so
         * the mode cannot change later.
         */
        private val debugEnabledLazy = lazy { isDebugEnabled() }

        private fun isDebugEnabled(): Boolean {
            return false
        }
    }

    override fun log(
        level: Logger.Level,
        message: CharSequence,
        throwable: Throwable?
    ) {
        if (debugEnabledLazy.value) {
            // A new Date is made on each call, so every line shows the time it was logged.
            val text = "[${Date()}] [$level] [$tag]: $message"
            println(text)
            throwable?.let { error ->
                error.printStackTrace()
            }
        } else {
            // Only WARN and ERROR are written to logcat.
            when (level) {
                Logger.Level.ERROR -> Log.e(
                    tag.toString(),
                    message.toString(),
                    throwable
                )
                Logger.Level.WARN -> Log.w(
                    tag.toString(),
                    message.toString(),
                    throwable
                )
                Logger.Level.TRACE -> {
                    tag.toString()
                    message.toString()
                }
                Logger.Level.DEBUG -> {
                    tag.toString()
                    message.toString()
                }
                Logger.Level.INFO -> {
                    tag.toString()
                    message.toString()
                }
            }
        }
    }
}
