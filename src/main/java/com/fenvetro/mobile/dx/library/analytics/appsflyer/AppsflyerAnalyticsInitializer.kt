/*
 * Creates an AppsflyerTracker when androidx.startup runs this initializer, registers it with
 * ManagerHolder and returns it.
 */
package com.fenvetro.mobile.dx.library.analytics.appsflyer

import android.content.Context

import androidx.startup.Initializer

import app.core.AppsflyerTracker
import app.core.ManagerHolder

/**
 * Initializes Appsflyer analytics collection
 */
class AppsflyerAnalyticsInitializer: Initializer<AppsflyerTracker> {

    override fun create(context: Context): AppsflyerTracker {
        val appsflyerTracker = AppsflyerTracker(context)
        ManagerHolder.register(tracker = appsflyerTracker)
        return appsflyerTracker
    }

    /**
     * An empty list means App Startup runs this initializer without waiting for any other one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
