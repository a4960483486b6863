/*
 * Contract for an analytics backend: track unpacks an AnalyticsEvent's name and params into
 * trackEvent.
 */
package app.core

interface Analytics {
    fun track(event: AnalyticsEvent) {
        trackEvent(event.name, event.params)
    }

    fun trackEvent(eventName: String, params: Map<String, Any?>)

    fun setUserId(user: String, value: String?)

    fun superProperties(): Map<String, String> = emptyMap()

    fun init()
}
