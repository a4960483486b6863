/*
 * Turns each event result from an observable source into a list of notification actions. Each
 * event is matched by its concrete type to a notification item built with the Android resources,
 * and each item is then turned into an action with toAction. The stream is mapped once when the
 * object is built, and get() returns that same observable on every call. toMessages can also be
 * called directly with a plain list of events.
 */
package com.fenvetro.dxmarket.client.ui.message

import android.content.res.Resources
import app.core.MarginCallNotification
import app.core.NotificationAction
import app.core.NotificationItem
import app.core.SnackbarOrderMessage
import app.core.OrderPartiallyFilledNotification
import app.core.PlainTextNotification
import app.core.PropAccountLiquidationNotification
import app.core.SnackbarAlertMessage
import app.core.ValueSupplier
import com.fenvetro.dxmarket.client.transport.events.AlertEventData
import com.fenvetro.dxmarket.client.transport.events.EventData
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventData
import com.fenvetro.dxmarket.client.transport.events.OrderEventData
import com.fenvetro.dxmarket.client.transport.events.OrderPartiallyFilledEventData
import com.fenvetro.dxmarket.client.transport.events.PropAccountLiquidationEventData
import com.fenvetro.dxmarket.client.transport.events.UnknownEventData
import com.fenvetro.dxmarket.client.ui.message.EventSource.EventResult
import com.fenvetro.dxmarket.client.ui.message.EventSource.EventResult.EventResponse
import io.reactivex.Observable

class EventMessageMapper(
    eventSource: Observable<EventResult>,
    private val resources: Resources
) : ValueSupplier<Observable<List<NotificationAction>>> {

    val value: Observable<List<NotificationAction>> = eventSource.map(::mapUpdate)

    override fun get(): Observable<List<NotificationAction>> = value

    fun toMessages(events: List<EventData>): List<NotificationAction> {
        // The output keeps the input's order and size, one action per event; an empty list gives
        // an empty list.
        return events.asSequence()
            .map(::toMessage)
            .map(::unwrap)
            .toList()
    }

    private fun toMessage(event: EventData): NotificationItem {
        // This when is an expression with no else branch, so it must cover every subtype of
        // EventData, and a new subtype needs a branch here. Branches are checked top to bottom and
        // the first match wins. Unknown events are not dropped: they become a plain text
        // notification that names the event type.
        return when (event) {
            is OrderPartiallyFilledEventData -> OrderPartiallyFilledNotification(event, resources)
            is MarginCallEventData -> MarginCallNotification(event, resources)
            is AlertEventData -> SnackbarAlertMessage(event, resources)
            is OrderEventData -> SnackbarOrderMessage(event, resources)
            is PropAccountLiquidationEventData -> PropAccountLiquidationNotification(
                event,
                resources
            )

            is UnknownEventData -> PlainTextNotification("Unhandled event type: ${event.eventType.name}")
        }
    }

    private fun unwrap(item: NotificationItem): NotificationAction = item.toAction()

    private fun mapUpdate(update: EventResult): List<NotificationAction> {
        // EventResponse is the only branch, so every result maps to the actions for its event
        // list.
        return when (update) {
            is EventResponse -> toMessages(update.events)
        }
    }
}
