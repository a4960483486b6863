/*
 * Runs at app startup via androidx.startup and wraps the logger factory installed so far in a
 * composite that also creates a CrashlyticsLogger for each tag.
 */
package com.fenvetro.aurora.mobile.log.crashlytics

import android.content.Context
import androidx.startup.Initializer
import app.core.LoggerFactory
import com.fenvetro.aurora.mobile.common.log.core.CompositeLoggerFactory

class CrashlyticsLoggerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        installLogger(context)
    }

    // Adds the Crashlytics logger next to the currently installed logger factory.
    fun installLogger(context: Context) {
        // The old factory is kept inside the new composite, so a repeated call nests one more
        // Crashlytics factory.
        LoggerFactory.factory = CompositeLoggerFactory(listOf(LoggerFactory.factory, LoggerFactory(::CrashlyticsLogger)))
    }

    /**
     * Empty list: no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
