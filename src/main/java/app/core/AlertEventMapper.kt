/*
 * Converts transport-layer alert events into the client's AlertEventData by mapping the event's
 * type, subtype and alert payload to local types.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.events.AlertEventData
import com.fenvetro.dxmarket.client.transport.events.AlertEventType
import com.fenvetro.mobile.dxplatform.api.alert.AlertTO
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTO
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTypeEnum

/**
 * Builds the result from four parts: the converted event type, the unchanged time, the subtype
 * mapped to an alert type, and the alert details.
 */
fun AlertEventTO.toAlertEvent(): AlertEventData {
    val type = eventType.toEventType()
    val time = time
    val aete = eventSubType.toAlertEventType()
    val alert = alertTO.toAlertInfo()
    return AlertEventData(type,time, aete,alert)
}

private fun AlertEventTypeEnum.toAlertEventType() =
    when(this) {
        AlertEventTypeEnum.REJECTED -> AlertEventType.ALERT_REJECTED
        AlertEventTypeEnum.TRIGGERED -> AlertEventType.ALERT_TRIGGERED
        else -> AlertEventType.UNDEFINED
    }

private fun AlertTO.toAlertInfo() =
    AlertData(alertId, condition, triggeringTimestamp)
