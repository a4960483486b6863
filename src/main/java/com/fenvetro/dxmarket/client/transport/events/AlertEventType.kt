/*
 * Enumerates alert event outcomes, with UNDEFINED declared first.
 */
package com.fenvetro.dxmarket.client.transport.events

enum class AlertEventType() {
    UNDEFINED,

    ALERT_TRIGGERED,

    ALERT_REJECTED;
}
