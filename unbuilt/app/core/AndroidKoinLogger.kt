/*
 * Sends Koin log messages to Android logcat under the [Koin] tag. Warnings go out at warn level,
 * debug and info are dropped, and any other level is logged as an error.
 */
package app.core

import android.util.Log
import org.koin.core.logger.Level

class AndroidKoinLogger(level: Level) : KoinLogger(level) {
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.ERROR -> Log.e("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            // debug and info messages are not logged
            Level.DEBUG, Level.INFO -> {}
            else -> Log.e("[Koin]", msg)
        }
    }
}
