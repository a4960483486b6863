package app.core

import com.fenvetro.aurora.mobile.model.order.Order
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO

import kotlin.reflect.KClass

internal fun orderResponseMapping(): Mapping<OrderResponseTO, List<Order>> {
    val from = OrderResponseTO::class
    // The target class is the raw List class, so kTo does not carry the Order element type.
    val to = List::class
    return object : Mapping<OrderResponseTO, List<Order>> {
        override val kFrom: KClass<*> = from
        override val kTo: KClass<*> = to

        override fun MappingScope.map(from: OrderResponseTO): List<Order> =
            mapOrders(from)

        override fun toString(): String = "Mapping(kFrom=$from, kTo=$to)"
    }
}

/**
 * Each order is mapped one at a time, so the first order that fails to parse aborts the whole
 * response.
 */
private fun MappingScope.mapOrders(it: OrderResponseTO): List<Order> =
    it.orders.map { map(it) }

internal fun orderMapping(reporter: ResultCallback3): Mapping<OrderTO, Order> {
    val from = OrderTO::class
    val to = Order::class
    return object : Mapping<OrderTO, Order> {
        override val kFrom: KClass<*> = from
        override val kTo: KClass<*> = to

        override fun MappingScope.map(from: OrderTO): Order =
            mapOrder(reporter, from)

        override fun toString(): String = "Mapping(kFrom=$from, kTo=$to)"
    }
}

/**
 * Size and price are parsed before the Order is built, so a malformed number logs the order's
 * identifying fields, reports the error and rethrows instead of yielding a partial order.
 */
private fun MappingScope.mapOrder(kl: ResultCallback3, it: OrderTO): Order = run {
    val orderSize: Decimal
    val orderPrice: Decimal
    try {
        orderSize = DecimalParser.parse(it.size)
        orderPrice = DecimalParser.parse(it.price)
    } catch (e: NumberFormatException) {
        // Raw size and price go into the log context next to the ids and symbol, so the failing
        // value can be traced to its order.
        kl.withErrorLogger(
            "OrderTO.orderId" to it.orderId,
            "OrderTO.groupId" to it.orderGroupId,
            "OrderTO.instrument.symbol" to it.instrument.symbol,
            "OrderTO.size" to it.size.toString(),
            "OrderTO.price" to it.price.toString()
        )
        kl.onError(e)
        throw e
    }
    // An empty groupId becomes null, and a ProtectionOrderTO equal to EMPTY becomes a null
    // stopLoss or takeProfit instead of being mapped.
    Order(
        id = it.orderId,
        groupId = it.orderGroupId.ifEmpty { null },
        instrument = map(it.instrument),
        isClosed = it.isClosed,
        status = map(it.status),
        size = orderSize,
        price = orderPrice,
        type = map(it.type),
        stopLoss = it.stopLoss.takeIf { it != ProtectionOrderTO.EMPTY }?.let { map(it) },
        takeProfit = it.takeProfit.takeIf { it != ProtectionOrderTO.EMPTY }?.let { map(it) }
    )
}

internal fun orderStatusMapping(): Mapping<OrderStatusEnum, Order.Status> {
    val from = OrderStatusEnum::class
    val to = Order.Status::class
    return object : Mapping<OrderStatusEnum, Order.Status> {
        override val kFrom: KClass<*> = from
        override val kTo: KClass<*> = to

        override fun MappingScope.map(from: OrderStatusEnum): Order.Status =
            mapStatus(from)

        override fun toString(): String = "Mapping(kFrom=$from, kTo=$to)"
    }
}

/**
 * Statuses not listed here fall into UNDEFINED instead of failing, so a new server status still
 * maps.
 */
private fun MappingScope.mapStatus(status: OrderStatusEnum) = when (status) {
    OrderStatusEnum.SENDING -> Order.Status.SENDING
    OrderStatusEnum.PENDING -> Order.Status.PENDING
    OrderStatusEnum.WORKING -> Order.Status.WORKING
    OrderStatusEnum.CANCELING -> Order.Status.CANCELING
    OrderStatusEnum.CANCELED -> Order.Status.CANCELED
    OrderStatusEnum.FILLED -> Order.Status.FILLED
    OrderStatusEnum.REJECTED -> Order.Status.REJECTED
    OrderStatusEnum.EXPIRED -> Order.Status.EXPIRED
    OrderStatusEnum.EXECUTING -> Order.Status.EXECUTING
    else -> Order.Status.UNDEFINED
}

internal fun orderTypeMapping(): Mapping<OrderTypeEnum, Order.Type> {
    val from = OrderTypeEnum::class
    val to = Order.Type::class
    return object : Mapping<OrderTypeEnum, Order.Type> {
        override val kFrom: KClass<*> = from
        override val kTo: KClass<*> = to

        override fun MappingScope.map(from: OrderTypeEnum): Order.Type =
            mapType(from)

        override fun toString(): String = "Mapping(kFrom=$from, kTo=$to)"
    }
}

/**
 * Types not listed here map to UNDEFINED instead of throwing.
 */
private fun MappingScope.mapType(type: OrderTypeEnum) = when (type) {
    OrderTypeEnum.CANCEL -> Order.Type.CANCEL
    OrderTypeEnum.MARKET -> Order.Type.MARKET
    OrderTypeEnum.LIMIT -> Order.Type.LIMIT
    OrderTypeEnum.STOP -> Order.Type.STOP
    OrderTypeEnum.STOP_LIMIT -> Order.Type.STOP_LIMIT
    OrderTypeEnum.TRAIL_STOP -> Order.Type.TRAIL_STOP
    OrderTypeEnum.TRAIL_STOP_LIMIT -> Order.Type.TRAIL_STOP_LIMIT
    else -> Order.Type.UNDEFINED
}
