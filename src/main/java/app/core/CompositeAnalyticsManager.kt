package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The analytics that ManagerHolder hands out: every event, user id and init goes to each
 * registered manager in the order they were added.
 */
class CompositeAnalyticsManager : Analytics {

    private val managers = CopyOnWriteArrayList<Analytics>()

    fun addManager(manager: Analytics) {
        managers.add(manager)
    }

    override fun track(event: AnalyticsEvent) {
        managers.forEach { it.track(event) }
    }

    override fun trackEvent(eventName: String, params: Map<String, Any?>) {
        managers.forEach { it.trackEvent(eventName, params) }
    }

    override fun setUserId(user: String, value: String?) {
        managers.forEach { it.setUserId(user, value) }
    }

    override fun init() {
        managers.forEach { it.init() }
    }
}
