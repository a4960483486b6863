/*
 * Logging interface whose only abstract member is log; the debug, error, info and warn helpers
 * forward to it with a fixed level.
 */
package com.fenvetro.aurora.mobile.log

interface Logger {

    fun debug(message: CharSequence, e: Throwable? = null) {
        log(Level.DEBUG, message, e)
    }

    fun error(message: CharSequence, e: Throwable? = null) {
        log(Level.ERROR, message, e)
    }

    fun info(message: CharSequence, e: Throwable? = null) {
        log(Level.INFO, message, e)
    }

    /**
     * Unlike the other helpers, e has no default here, so callers must pass it, possibly as null.
     */
    fun warn(message: CharSequence, e: Throwable?) {
        log(Level.WARN, message, e)
    }

    fun log(level: Level, message: CharSequence, e: Throwable? = null)

    /**
     * TRACE has no helper and is reachable only through log.
     */
    enum class Level { TRACE, DEBUG, INFO, WARN, ERROR }

}
