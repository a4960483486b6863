package com.fenvetro.aurora.mobile.crashreports.crashlytics

import app.core.CrashReporter
import app.core.CrashlyticsClient
import app.core.setCustomKeys

class CrashlyticsReporter : CrashReporter {

    /**
     * Each map entry becomes one custom key/value pair; an empty map sets no keys.
     */
    override fun customAttributes(attributes: Map<String, String>) {
        val crashlytics = CrashlyticsClient.getInstance()

        // Every attribute is stored as a custom key/value pair
        crashlytics.setCustomKeys { attributes.forEach(::key) }
    }

    override fun onError(e: Throwable) {
        // Records a non-fatal exception with the crash client.
        CrashlyticsClient.getInstance().recordException(e)
    }
}
