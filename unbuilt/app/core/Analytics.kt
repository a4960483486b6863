package app.core

interface Analytics {
    /**
     * Default forwards name and params; superProperties stays empty unless overridden.
     */
    fun trackEvent(event: AnalyticsEvent) {
        sendEvent(event.name, event.params)
    }

    fun sendEvent(name: String, params: Map<String, String>)

    fun setUserProperty(key: String, value: String)

    fun superProperties(): Map<String, String> = emptyMap()

    fun init()
}
