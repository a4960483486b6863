/*
 * Sends analytics events to Firebase Analytics, and reports NamedParamsBase events as
 * "screen_view" events with a screen name and class.
 */
package app.core

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(context: Context) : Analytics {

    /**
     * Lazy, so FirebaseAnalytics.getInstance runs on the first event or user-id call rather than
     * at construction.
     */
    private val analytics by lazy { createAnalytics(context) }

    override fun init() {
    }

    override fun trackEvent(eventName: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            // Every value is stored as a string; a null value becomes the text "null".
            bundle.putString(key, value.toString())
        }
        analytics.logEvent(eventName, bundle)
    }

    /**
     * Only the first argument is passed to Firebase.
     */
    override fun setUserId(user: String, value: String?) {
        analytics.setUserId(user)
    }

    /**
     * In the map plus, keys on the right win, so if event.params holds "screen_name" it replaces
     * event.name.
     */
    override fun track(event: AnalyticsEvent) {
        when (event) {
            is NamedParamsBase -> trackEvent(
                "screen_view", mapOf(
                    "screen_name" to event.name,
                    "screen_class" to "RootActivity"
                ) + event.params
            )

            else -> super.track(event)
        }
    }

    companion object {
        private fun createAnalytics(context: Context): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context)
        }
    }
}
