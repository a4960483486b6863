/*
 * Base type for named analytics events with a parameter map. Two events are equal, and hash alike,
 * when both name and params match. logTo hands the event to Analytics.track.
 */
package app.core

abstract class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?> = emptyMap()
) {
    constructor(name: String, vararg params: Pair<String, Any?>) : this(name, params.toMap())

    fun logTo(manager: Analytics) {
        manager.track(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false
        if (name != other.name) return false
        if (params != other.params) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode() * 31 + params.hashCode()
    }
}
