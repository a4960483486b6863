/*
 * Creates a FirebaseAnalyticsTracker when androidx.startup runs this initializer, registers it
 * with ManagerHolder and returns it; the empty dependencies list lets it run without waiting for
 * any other initializer.
 */
package com.fenvetro.mobile.dx.library.analytics.firebase

import android.content.Context

import androidx.startup.Initializer

import app.core.FirebaseAnalyticsTracker
import app.core.ManagerHolder

/**
 * Initializes Firebase analytics collection.
 */
class FirebaseAnalyticsInitializer: Initializer<FirebaseAnalyticsTracker> {

    override fun create(context: Context): FirebaseAnalyticsTracker {
        val firebaseTracker = FirebaseAnalyticsTracker(context)
        ManagerHolder.register(tracker = firebaseTracker)
        return firebaseTracker
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
