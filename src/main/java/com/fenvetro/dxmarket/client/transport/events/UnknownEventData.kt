/*
 * Event payload with only a type and a timestamp, compared and hashed by value over both.
 */
package com.fenvetro.dxmarket.client.transport.events

class UnknownEventData(val eventType: EventType, val time: Long) : EventData(eventType, time) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownEventData) return false

        if (eventType != other.eventType) return false
        if (time != other.time) return false

        return true
    }

    /**
     * Example: an eventType hash h and time 5 give 31·h + 5, since a small non-negative Long
     * hashes to itself.
     */
    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnknownEventData(eventType=$eventType, time=$time)"
    }
}
