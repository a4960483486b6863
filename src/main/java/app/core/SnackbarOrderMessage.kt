/*
 * Turns an order event into a notification item whose kind, title and multi-line description are
 * all computed once, when the object is constructed. buildDescription assembles the description
 * from the event's error, order size, instrument, price, order type, change time, chain id and
 * optional position code, separated by the newLine string resource. That description also serves
 * as the item's key.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.dxmarket.client.transport.events.EventType
import com.fenvetro.dxmarket.client.transport.events.OrderEventData
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class SnackbarOrderMessage(
    private val eventData: OrderEventData,
    private val resources: Resources,
) : NotificationItem {

    /**
     * Cancelled and rejected order events, including their close-by variants, become ERROR; every
     * other event type becomes COMMON.
     */
    override val type: NotificationType = toNotificationType(eventData.eventType)

    override val title: String = eventData.eventTypeProvided.toString()

    override val description: String = buildDescription(eventData, resources)

    /**
     * Must stay declared after description, because Kotlin runs property initializers in order and
     * moving it above would read description before it is set. Two items with identical
     * descriptions get equal keys.
     */
    override val key: String = description

    private fun toNotificationType(type: EventType): NotificationType {
        return when (type) {
            EventType.CANCELLED_ORDER_EVENT,
            EventType.CANCELLED_CLOSE_BY_ORDER_EVENT,
            EventType.REJECTED_ORDER_EVENT,
            EventType.REJECTED_CLOSE_BY_ORDER_EVENT,
            -> NotificationType.ERROR

            else -> NotificationType.COMMON
        }
    }

    private fun buildDescription(eventData: OrderEventData, resources: Resources): String {
        val orderEventDataFormat = StringBuilder()
        val orderData = eventData.orderData

        // The error message and the size go first, ahead of the instrument-specific block below.
        TextAppender.appendMessage(orderEventDataFormat, eventData.error)
        TextAppender.appendDecimal(orderEventDataFormat, orderData.size, resources)
        orderEventDataFormat.append(resources.getString(StringResources.newLine))

        // CFD orders list the symbol before the absolute size, then the currency (only when not
        // blank), then the sell-order hint and details. Other orders list just the absolute size
        // and then the symbol.
        if (eventData.orderData.instrumentData.isCfd) {
            orderEventDataFormat.append(orderData.instrumentData.symbol)
            orderEventDataFormat.append(resources.getString(StringResources.newLine))
            orderEventDataFormat.append(orderData.size.abs().toDisplayString())
            orderEventDataFormat.append(resources.getString(StringResources.newLine))
            if (eventData.currency.isNotBlank()) {
                orderEventDataFormat.append(eventData.currency)
                orderEventDataFormat.append(resources.getString(StringResources.newLine))
            }
            orderEventDataFormat.append(resources.getString(StringResources.sellOrderHint))
            orderEventDataFormat.append(resources.getString(StringResources.newLine))
            orderEventDataFormat.append(resources.getString(StringResources.sellOrderDetails))
        } else {
            orderEventDataFormat.append(orderData.size.abs().toDisplayString())
            orderEventDataFormat.append(resources.getString(StringResources.newLine))
            orderEventDataFormat.append(orderData.instrumentData.symbol)
        }

        orderEventDataFormat.append(resources.getString(StringResources.newLine))
        orderEventDataFormat.append(orderData.price.toDisplayString())
        orderEventDataFormat.append(resources.getString(StringResources.newLine))
        orderEventDataFormat.append(eventData.orderTypeProvided)
        orderEventDataFormat.append(resources.getString(StringResources.newLine))
        // The epoch-millisecond change time is shown in the device's default zone, so a value of 0
        // prints as that zone's local time at the Unix epoch rather than midnight everywhere.
        val changedTime: LocalDateTime =
            Instant.ofEpochMilli(orderData.changedTime).atZone(ZoneId.systemDefault()).toLocalDateTime()
        orderEventDataFormat.append(changedTime.format(defaultDateTimeFormatter()))
        orderEventDataFormat.append(resources.getString(StringResources.newLine))
        orderEventDataFormat.append(resources.getString(StringResources.chainIdLabel, orderData.chainId))

        // An empty position code adds no line at all, so the description then ends with the chain
        // id line.
        val positionCode = eventData.positionCode.takeIf { it.isNotEmpty() }
        if (positionCode != null) {
            orderEventDataFormat.append(resources.getString(StringResources.newLine))
            orderEventDataFormat.append(resources.getString(StringResources.positionCodeLabel, positionCode))
        }

        return orderEventDataFormat.toString()
    }
}
