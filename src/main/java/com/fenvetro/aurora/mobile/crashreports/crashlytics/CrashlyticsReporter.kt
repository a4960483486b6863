/*
 * Forwards reporting events to Firebase Crashlytics, attaching successful results' attributes as
 * custom keys on the shared instance.
 */
package com.fenvetro.aurora.mobile.crashreports.crashlytics

import app.core.Reporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys

class CrashlyticsReporter : Reporter {

    override fun onSuccess(attributes: Map<String, String>) {
        val crashlytics = FirebaseCrashlytics.getInstance()

        // Every attribute is stored as a custom key/value pair
        crashlytics.setCustomKeys { attributes.forEach(::key) }
    }

    /**
     * Each error is recorded as a non-fatal exception, so the app keeps running.
     */
    override fun onError(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
