/*
 * Converts transport events into EventData by testing each event's runtime type and handing it to
 * a type-specific conversion. Only plain order events are assembled here, with their display texts
 * taken from the injected formatter.
 */
package app.core

import app.core.OrderErrorData.Companion.from
import com.fenvetro.dxmarket.client.transport.events.EventData
import com.fenvetro.dxmarket.client.transport.events.OrderEventData
import com.fenvetro.dxmarket.client.transport.events.toLiquidationEventData
import com.fenvetro.dxmarket.client.transport.orders.toOrderData
import com.fenvetro.mobile.dxplatform.api.events.EventTO
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTO
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO
import com.fenvetro.mobile.dxplatform.api.events.order.OrderPartiallyFilledEventTO
import com.fenvetro.mobile.dxplatform.api.events.prop.PropAccountLiquidationEventTO

class EventMapper(private val provider: EventTextFormatter) {
    /**
     * The branches are tested top to bottom and the first match wins, so an event that matches
     * several of the checked types takes the earliest branch.
     */
    fun mapEvent(eventTO: EventTO): EventData? {
        return if (eventTO is OrderPartiallyFilledEventTO) {
            eventTO.toPartiallyFilledEvent()
        } else if (eventTO is MarginCallEventTO) {
            eventTO.toEvent()
        } else if (eventTO is AlertEventTO) {
            eventTO.toAlertEvent()
        } else if (eventTO is PropAccountLiquidationEventTO) {
            eventTO.toLiquidationEventData()
        } else if (eventTO is OrderEventTO) {
            // Combines raw event fields with formatter output. The formatted code uses the order's
            // account key id, not the event's position code.
            OrderEventData(
                eventTO.eventType.toEventType(),
                eventTO.time,
                eventTO.order.toOrderData(),
                eventTO.positionCode,
                provider.formatEventType(eventTO.eventType),
                provider.formatOrder(eventTO.order),
                eventTO.error.from(),
                provider.formatCode(
                    eventTO.order.accountKey.id
                )
            )
        } else {
            // Any event type not matched above falls through to the generic toEventInfo
            // conversion.
            eventTO.toEventInfo()
        }
    }
}
