/*
 * Enumerates event kinds: each order event is paired with a close-by variant, and UNKNOWN ends the
 * list.
 */
package com.fenvetro.dxmarket.client.transport.events

enum class EventType() {

    CANCELLED_ORDER_EVENT,
    CANCELLED_CLOSE_BY_ORDER_EVENT,

    FILLED_ORDER_EVENT,
    FILLED_CLOSE_BY_ORDER_EVENT,

    PLACED_ORDER_EVENT,
    PLACED_CLOSE_BY_ORDER_EVENT,

    REJECTED_ORDER_EVENT,
    REJECTED_CLOSE_BY_ORDER_EVENT,

    MARGIN_CALL_EVENT,

    ALERT_EVENT,

    UNKNOWN;
}
