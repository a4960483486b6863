/*
 * Creates an AnalyticsTracker during androidx.startup initialization, registers that instance with
 * ManagerHolder and returns it; the empty dependency list means no initializer must run first.
 */
package com.fenvetro.aurora.mobile.analytics.logging

import android.content.Context
import androidx.startup.Initializer
import app.core.AnalyticsTracker
import app.core.ManagerHolder

class LoggingAnalyticsInitializer : Initializer<AnalyticsTracker> {
    override fun create(context: Context): AnalyticsTracker {
        val tracker = AnalyticsTracker()
        ManagerHolder.register(tracker = tracker)
        return tracker
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        ArrayList()
}
