/*
 * Builds a CrashlyticsReporter during App Startup and registers it with ReporterRegistry, so
 * events reach Crashlytics.
 */
package com.fenvetro.aurora.mobile.crashreports.crashlytics

import android.content.Context
import androidx.startup.Initializer
import app.core.ReporterRegistry

class CrashlyticsReporterInitializer : Initializer<CrashlyticsReporter> {

    override fun create(context: Context): CrashlyticsReporter {
        val reporter = CrashlyticsReporter()
        ReporterRegistry.register(reporter)
        return reporter
    }

    /**
     * An empty list lets App Startup run this without waiting on any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
