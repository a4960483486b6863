/*
 * Converts trading event and order enums and transfer objects from the platform API into the
 * client transport types. The partially filled mapper chains the other converters, so an
 * unsupported side or order type there raises IllegalArgumentException. Unmapped event types fall
 * back to UNKNOWN instead.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType
import com.fenvetro.dxmarket.client.transport.events.OrderOperationSide
import com.fenvetro.dxmarket.client.transport.events.OrderPartiallyFilledEventData
import com.fenvetro.dxmarket.client.transport.orders.OrderType
import com.fenvetro.dxmarket.client.transport.events.UnknownEventData
import com.fenvetro.mobile.dxplatform.api.events.EventTO
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.order.OrderPartiallyFilledEventTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum

/**
 * Each listed API event type maps to its _EVENT counterpart; any other value becomes
 * EventType.UNKNOWN instead of failing.
 */
fun EventTypeEnum.toEventType(): EventType = when (this) {
    EventTypeEnum.CANCELLED_ORDER -> EventType.CANCELLED_ORDER_EVENT
    EventTypeEnum.CANCELLED_CLOSE_BY_ORDER -> EventType.CANCELLED_CLOSE_BY_ORDER_EVENT
    EventTypeEnum.FILLED_ORDER -> EventType.FILLED_ORDER_EVENT
    EventTypeEnum.FILLED_CLOSE_BY_ORDER -> EventType.FILLED_CLOSE_BY_ORDER_EVENT
    EventTypeEnum.PLACED_ORDER -> EventType.PLACED_ORDER_EVENT
    EventTypeEnum.PLACED_CLOSE_BY_ORDER -> EventType.PLACED_CLOSE_BY_ORDER_EVENT
    EventTypeEnum.REJECTED_ORDER -> EventType.REJECTED_ORDER_EVENT
    EventTypeEnum.REJECTED_CLOSE_BY_ORDER -> EventType.REJECTED_CLOSE_BY_ORDER_EVENT
    EventTypeEnum.MARGIN_CALL -> EventType.MARGIN_CALL_EVENT
    EventTypeEnum.ALERT -> EventType.ALERT_EVENT
    else -> EventType.UNKNOWN
}

/**
 * Only BUY, SELL and UNDEFINED are mapped; any other value throws IllegalArgumentException rather
 * than taking a default.
 */
fun OrderOperationEnum.toOrderOperationSide(): OrderOperationSide = when (this) {
    OrderOperationEnum.BUY -> OrderOperationSide.BUY
    OrderOperationEnum.SELL -> OrderOperationSide.SELL
    OrderOperationEnum.UNDEFINED -> OrderOperationSide.UNDEFINED
    else -> throw IllegalArgumentException("Type not supported yet")
}

/**
 * Copies time, order ID and symbol unchanged and turns each size and price into a client decimal
 * with toClientDecimal. It maps the event type, order type and side through the converters in this
 * file.
 */
internal fun OrderPartiallyFilledEventTO.toPartiallyFilledEvent(): com.fenvetro.dxmarket.client.transport.events.OrderPartiallyFilledEventData =
    OrderPartiallyFilledEventData(
        time = this.time,
        eventType = this.eventType.toEventType(),
        orderID = this.orderID,
        initialSize = this.initialSize.toClientDecimal(),
        symbol = this.symbol,
        filledSize = this.filledSize.toClientDecimal(),
        fillPrice = this.fillPrice.toClientDecimal(),
        remainingSize = this.remainingSize.toClientDecimal(),
        orderPrice = this.orderPrice.toClientDecimal(),
        orderType = this.typeEnum.toOrderType(),
        orderSide = this.sideEnum.toOrderOperationSide(),
    )

/**
 * Maps the eight listed order types by name; any other value throws IllegalArgumentException.
 */
fun OrderTypeEnum.toOrderType(): OrderType = when (this) {
    OrderTypeEnum.UNDEFINED -> OrderType.UNDEFINED
    OrderTypeEnum.CANCEL -> OrderType.CANCEL
    OrderTypeEnum.MARKET -> OrderType.MARKET
    OrderTypeEnum.LIMIT -> OrderType.LIMIT
    OrderTypeEnum.STOP -> OrderType.STOP
    OrderTypeEnum.STOP_LIMIT -> OrderType.STOP_LIMIT
    OrderTypeEnum.TRAIL_STOP -> OrderType.TRAIL_STOP
    OrderTypeEnum.TRAIL_STOP_LIMIT -> OrderType.TRAIL_STOP_LIMIT
    else -> throw IllegalArgumentException("Type not supported yet")
}

/**
 * Keeps only the mapped event type and the time; every other field of the event is dropped.
 */
internal fun EventTO.toEventInfo(): UnknownEventData = UnknownEventData(
    eventType = this.eventType.toEventType(),
    time = this.time,
)
