/*
 * Holds a margin call event with its sub-type and the actual risk level. eventType and time are
 * forwarded to EventData, so each value is reachable under two names. Equality, hashing and
 * printing are written by hand over the four properties.
 */
package com.fenvetro.dxmarket.client.transport.events

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

class MarginCallEventData(
    val eventType: EventType,
    val time: Long,
    val eventSubType: MarginCallEventType,
    val actualRiskLevel: ClientDecimal
) : EventData(eventType, time) {

    /**
     * Value equality over all four properties. actualRiskLevel is compared with the equals of
     * ClientDecimal, so that type's own rules decide whether two risk levels match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarginCallEventData) return false

        if (eventType != other.eventType) return false
        if (time != other.time) return false
        if (eventSubType != other.eventSubType) return false
        if (actualRiskLevel != other.actualRiskLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + eventSubType.hashCode()
        result = 31 * result + actualRiskLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarginCallEventData(eventType=$eventType, time=$time, eventSubType=$eventSubType, actualRiskLevel=$actualRiskLevel)"
    }
}
