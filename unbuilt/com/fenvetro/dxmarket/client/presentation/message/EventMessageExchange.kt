/*
 * Turns each Loaded batch from the event source into a list of message objects. The message class
 * is picked by the event's subtype.
 */
package com.fenvetro.dxmarket.client.presentation.message

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import q.AlertEvent
import q.AlertMessage
import q.Event
import q.LV
import q.MessageContent
import q.OrderEvent
import q.OrderMessage
import q.PositionEvent
import q.PositionMessage
import q.QuoteEvent
import q.QuoteMessage
import q.UnknownEvent

class EventMessageExchange(
    eventSource: LV<MigrationKey.MigrationKeyFactory>,
    private val resources: Resources
) : MessageExchange {

    override val messages: LV<List<MessageDescriptor.Content.Message>> = eventSource.map {
        when (it) {
            is MigrationKey.MigrationKeyFactory.Loaded -> {
                // Each emitted batch becomes a new list. An empty batch gives an empty list.
                createMessagesFromEvents(it.events)
            }
        }
    }

    /**
     * Output keeps the order of the input events, one message per event.
     */
    private fun createMessagesFromEvents(list: List<Event>) = list.asSequence().map { event ->
        when (event) {
            is OrderEvent -> OrderMessage(event, resources)
            is QuoteEvent -> QuoteMessage(event, resources)
            is PositionEvent -> PositionMessage(event, resources)
            is AlertEvent -> AlertMessage(event, resources)
            is UnknownEvent -> MessageContent(StringContainer("Unhandled event type: ${event.type.name}"))
        }
    }.toList()
}
