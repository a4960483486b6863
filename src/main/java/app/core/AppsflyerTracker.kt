package app.core

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Sends the app's analytics events to AppsFlyer, as AppsflyerAnalyticsInitializer registers it.
 */
class AppsflyerTracker(private val context: Context) : Analytics {

    override fun init() {
    }

    override fun trackEvent(eventName: String, params: Map<String, Any?>) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, params)
    }

    override fun setUserId(user: String, value: String?) {
        AppsFlyerLib.getInstance().setCustomerUserId(user)
    }
}
