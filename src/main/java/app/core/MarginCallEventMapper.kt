/*
 * Converts margin-call transport objects into the client's MarginCallEventData. toEvent reads each
 * getter of MarginCallEventTO and converts it field by field. The subtype goes through
 * toMarginCallEventType, the event type goes through toEventType, and the risk level goes through
 * toClientDecimal.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.events.MarginCallEventData
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventType
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum

fun MarginCallEventTO.toEvent(): MarginCallEventData {
    return MarginCallEventData(
        eventType = getEventType().toEventType(),
        time = getTime(),
        eventSubType = getEventSubType().toMarginCallEventType(),
        actualRiskLevel = getActualRiskLevel().toClientDecimal()
    )
}

/**
 * Five enum constants map one-to-one by name. Any other constant reaches the else branch and
 * becomes UNDEFINED, so an unlisted server value still yields an event instead of failing.
 */
fun MarginCallEventTypeEnum.toMarginCallEventType(): MarginCallEventType {
    return when (this) {
        MarginCallEventTypeEnum.LIQUIDATION_COMPLETE -> MarginCallEventType.LIQUIDATION_COMPLETE
        MarginCallEventTypeEnum.LIQUIDATION_IN_PROGRESS -> MarginCallEventType.LIQUIDATION_IN_PROGRESS
        MarginCallEventTypeEnum.MARGIN_CALL -> MarginCallEventType.MARGIN_CALL
        MarginCallEventTypeEnum.RISK_LEVEL_1 -> MarginCallEventType.RISK_LEVEL_1
        MarginCallEventTypeEnum.RISK_LEVEL_2 -> MarginCallEventType.RISK_LEVEL_2
        else -> MarginCallEventType.UNDEFINED
    }
}
