/*
 * Builds a LoggingReporter during App Startup and adds it to ReporterRegistry.
 */
package com.fenvetro.aurora.mobile.crashreports.logging

import android.content.Context
import androidx.startup.Initializer
import app.core.LoggingReporter
import app.core.ReporterRegistry

class LoggingReporterInitializer : Initializer<LoggingReporter> {

    override fun create(context: Context): LoggingReporter {
        val reporter: LoggingReporter = LoggingReporter()
        // Registering before returning means the reporter is active once App Startup finishes this
        // initializer.
        ReporterRegistry.register(reporter)
        return reporter
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
