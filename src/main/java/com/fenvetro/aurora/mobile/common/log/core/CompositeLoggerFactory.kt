/*
 * Sends each log call to one logger per wrapped factory, all made with the same tag. Loggers are
 * built when createLogger is called, so a factory added through withFactory reaches only loggers
 * created afterwards.
 */
package com.fenvetro.aurora.mobile.common.log.core

import com.fenvetro.aurora.mobile.log.Logger
import app.core.LoggerFactory

class CompositeLoggerFactory(
    private val factories: List<LoggerFactory>
) : LoggerFactory {

    class CompositeLogger(
        private val loggers: List<Logger>
    ) : Logger {

        /**
         * Loggers are called in list order, and an exception from one skips those after it.
         */
        override fun log(level: Logger.Level, message: CharSequence, throwable: Throwable?) =
            loggers.forEach { logger ->
                logger.log(level, message, throwable)
            }
    }

    override fun createLogger(tag: CharSequence): Logger =
        CompositeLogger(factories.map { it.createLogger(tag) })

    fun withFactory(factory: LoggerFactory): CompositeLoggerFactory {
        return CompositeLoggerFactory(factories + factory)
    }
}
