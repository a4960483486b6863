/*
 * Bundles an order event: the order and error data, the position code, the event and order type as
 * raw character sequences, and a currency. Only eventType and time reach EventData. Everything
 * else is compared, hashed and printed by the hand-written members below, in constructor order.
 */
package com.fenvetro.dxmarket.client.transport.events

import app.core.OrderData
import app.core.OrderErrorData

class OrderEventData(
    val eventType: EventType,
    val time: Long,
    val orderData: OrderData,
    val positionCode: String,
    val eventTypeProvided: CharSequence,
    val orderTypeProvided: CharSequence,
    val error: OrderErrorData,
    val currency: CharSequence
) : EventData(eventType, time) {
    /**
     * The CharSequence properties compare with the equals of whatever implementation was passed.
     * Contents alone decide a match only when both sides use a type that compares by content, such
     * as String.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderEventData) return false

        if (eventType != other.eventType) return false
        if (time != other.time) return false
        if (orderData != other.orderData) return false
        if (positionCode != other.positionCode) return false
        if (eventTypeProvided != other.eventTypeProvided) return false
        if (orderTypeProvided != other.orderTypeProvided) return false
        if (error != other.error) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + orderData.hashCode()
        result = 31 * result + positionCode.hashCode()
        result = 31 * result + eventTypeProvided.hashCode()
        result = 31 * result + orderTypeProvided.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderEventData(eventType=$eventType, time=$time, orderData=$orderData, positionCode=$positionCode, eventTypeProvided=$eventTypeProvided, orderTypeProvided=$orderTypeProvided, error=$error, currency=$currency)"
    }
}
