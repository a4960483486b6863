/*
 * Describes a partial fill of an order: the size before the fill, the filled and remaining sizes,
 * the fill and order prices, the symbol, type and side. Unlike the other payloads, its constructor
 * takes time before eventType and then forwards both to EventData in the usual order.
 */
package com.fenvetro.dxmarket.client.transport.events

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.orders.OrderType

/**
 * Nothing here checks that filledSize and remainingSize add up to initialSize. The three values
 * are stored exactly as the caller supplies them.
 */
class OrderPartiallyFilledEventData(
    val time: Long,
    val eventType: EventType,
    val orderID: String,
    val initialSize: ClientDecimal,
    val symbol: String,
    val filledSize: ClientDecimal,
    val fillPrice: ClientDecimal,
    val remainingSize: ClientDecimal,
    val orderPrice: ClientDecimal,
    val orderType: OrderType,
    val orderSide: OrderOperationSide
) : EventData(eventType, time) {

    /**
     * Checks all eleven properties in constructor order and returns at the first difference. The
     * ClientDecimal and OrderType comparisons depend on those types' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPartiallyFilledEventData) return false
        if (time != other.time) return false
        if (eventType != other.eventType) return false
        if (orderID != other.orderID) return false
        if (initialSize != other.initialSize) return false
        if (symbol != other.symbol) return false
        if (filledSize != other.filledSize) return false
        if (fillPrice != other.fillPrice) return false
        if (remainingSize != other.remainingSize) return false
        if (orderPrice != other.orderPrice) return false
        if (orderType != other.orderType) return false
        if (orderSide != other.orderSide) return false

        return true
    }

    /**
     * Seeds the hash with time and folds in each remaining property in the same order that equals
     * uses, multiplying by 31 at every step. Overflow simply wraps in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + orderID.hashCode()
        result = 31 * result + initialSize.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + filledSize.hashCode()
        result = 31 * result + fillPrice.hashCode()
        result = 31 * result + remainingSize.hashCode()
        result = 31 * result + orderPrice.hashCode()
        result = 31 * result + orderType.hashCode()
        result = 31 * result + orderSide.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderPartiallyFilledEventData(time=$time, eventType=$eventType, orderID=$orderID, initialSize=$initialSize, symbol=$symbol, filledSize=$filledSize, fillPrice=$fillPrice, remainingSize=$remainingSize, orderPrice=$orderPrice, orderType=$orderType, orderSide=$orderSide)"
    }
}
