/*
 * Creates Loggers by tag; the companion forwards each call to a replaceable factory, which is
 * AndroidLogger by default.
 */
package app.core

import com.fenvetro.aurora.mobile.common.log.core.AndroidLogger
import com.fenvetro.aurora.mobile.log.Logger

fun interface LoggerFactory {
    fun createLogger(tag: CharSequence): Logger

    companion object {
        var factory: LoggerFactory = LoggerFactory(::AndroidLogger)

        fun createLogger(tag: CharSequence) = factory.createLogger(tag)
    }
}
