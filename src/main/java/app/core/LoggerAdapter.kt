/*
 * Forwards LogSink calls to Logger: exceptions at error level under a fixed message, plain
 * messages at debug level.
 */
package app.core

import com.fenvetro.aurora.mobile.log.Logger

internal class LoggerAdapter(
    private val logger: Logger
) : LogSink {

    override fun logError(e: Exception) {
        logger.error(message = "Exception caught", e = e)
    }

    override fun logMessage(msg: String) {
        logger.debug(msg)
    }
}
