/*
 * Sealed base that gives every event payload a type and a timestamp.
 */
package com.fenvetro.dxmarket.client.transport.events

sealed class EventData(val type: EventType, val timestamp: Long)
