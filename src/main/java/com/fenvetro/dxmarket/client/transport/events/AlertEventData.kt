/*
 * Holds one alert event as an immutable value. The constructor forwards eventType and time to
 * EventData as type and timestamp, so each is readable under two names. The hand-written equals,
 * hashCode and toString cover all four properties, so two instances with equal fields compare
 * equal.
 */
package com.fenvetro.dxmarket.client.transport.events

import app.core.AlertData

class AlertEventData(
    val eventType: EventType,
    val time: Long,
    val eventSubType: AlertEventType,
    val alertData: AlertData
) : EventData(eventType, time) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertEventData) return false

        if (eventType != other.eventType) return false
        if (time != other.time) return false
        if (eventSubType != other.eventSubType) return false
        if (alertData != other.alertData) return false

        return true
    }

    /**
     * Folds the four hashes with the 31-multiplier scheme in the same order that equals checks
     * them, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + eventSubType.hashCode()
        result = 31 * result + alertData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlertEventData(eventType=$eventType, time=$time, eventSubType=$eventSubType, alertData=$alertData)"
    }
}
