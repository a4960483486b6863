/*
 * Bridges the pipe library's logging onto the app Logger by mapping each LogLevel to a
 * Logger.Level through toLoggerLevel, with VERBOSE becoming TRACE.
 */
package com.fenvetro.aurora.mobile.pipes.impl

import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.pipestone.common.util.logging.LogLevel
import common.AbstractPipeLogger
import app.core.LoggerFactory
import common.PipeFactory

internal class LoggerAdapter(category: String?) : AbstractPipeLogger() {
    /**
     * A null category throws NullPointerException at construction.
     */
    private val logger = LoggerFactory.getLogger(category!!)

    override fun isEnabled(level: LogLevel): Boolean {
        // A level is enabled unless its mapped Logger.Level is in PipeFactory's muted set.
        return !PipeFactory.mutedLogLevels().contains(level.toLoggerLevel())
    }

    override fun logFormat(level: LogLevel, format: String?, vararg args: Any?) {
        // A null format logs the text "null"; otherwise the args are applied with String.format.
        logger.log(level.toLoggerLevel(), format?.let { String.format(it, *args) }.toString())
    }

    override fun log(level: LogLevel, msg: String?) {
        logger.log(level.toLoggerLevel(), msg.toString())
    }

    override fun logError(level: LogLevel, msg: String?, e: Throwable?) {
        logger.logThrowable(level.toLoggerLevel(), msg.toString(), e)
    }

    fun LogLevel.toLoggerLevel() = when (this) {
        LogLevel.VERBOSE -> Logger.Level.TRACE
        LogLevel.DEBUG -> Logger.Level.DEBUG
        LogLevel.INFO -> Logger.Level.INFO
        LogLevel.WARN -> Logger.Level.WARN
        LogLevel.ERROR -> Logger.Level.ERROR
    }
}
