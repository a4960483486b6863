package com.fenvetro.aurora.mobile.log.crashlytics

import android.content.Context
import androidx.startup.Initializer
import app.core.LoggerChain
import app.core.LoggerFactory

class CrashlyticsLoggerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        installLogger(context)
    }

    // Adds the Crashlytics logger next to the currently installed logger factory.
    fun installLogger(context: Context) {
        // Chains the existing factory with a Crashlytics one, so earlier loggers keep receiving
        // every message.
        LoggerFactory.set(LoggerChain.combine(LoggerFactory.get(), LoggerFactory(::CrashlyticsLogger)))
    }

    /**
     * No declared dependencies, so startup may run this before other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
