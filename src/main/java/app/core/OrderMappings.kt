/*
 * Converts platform order transfer objects into the app's order model: a response's order list, a
 * single order, its status and type enums, and instrument info. Each Mapping lambda hands off to a
 * private MappingScope extension. Nested values such as the instrument, status, type and
 * protection orders go back through the scope via the reified map helper, so each is resolved by
 * the registered mapping for its from and to classes. A bad size or price is reported and
 * rethrown, so no Order is built.
 */
package app.core

import com.fenvetro.aurora.mobile.model.order.Order
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO

internal fun orderResponseMapping(): Mapping = Mapping<List<Order>, OrderResponseTO> { scope, from ->
    scope.mapOrders(from)
}

/**
 * Each element is cast to OrderTO and mapped through the scope, so it goes through the mapping
 * registered by orderMapping; list order is kept, and one failing order aborts the whole list.
 */
private fun MappingScope.mapOrders(response: OrderResponseTO): List<Order> =
    response.orders.map { map<OrderTO, Order>(it as OrderTO) }

internal fun orderMapping(reporter: Reporter): Mapping = Mapping<Order, OrderTO> { scope, from ->
    scope.mapOrder(reporter, from)
}

private fun MappingScope.mapOrder(reporter: Reporter, order: OrderTO): Order = run {
    // These vals are declared outside the try so they are definitely assigned afterwards; the
    // catch always rethrows, so Order is never reached with them unset.
    val orderSize: DecimalValue
    val orderPrice: DecimalValue
    try {
        orderSize = DecimalParser.parse(order.size)
        orderPrice = DecimalParser.parse(order.price)
    } catch (e: NumberFormatException) {
        // Before the exception goes out, the reporter gets the order's id, group, symbol and the
        // size and price as received, so the value that failed to parse can be traced.
        reporter.onSuccess(mapOf(
            "OrderTO.orderId" to order.orderId,
            "OrderTO.groupId" to order.orderGroupId,
            "OrderTO.instrument.symbol" to order.instrument.symbol,
            "OrderTO.size" to order.size.toString(),
            "OrderTO.price" to order.price.toString()
        ))
        reporter.onError(e)
        // Rethrowing stops this order's mapping and propagates to the caller of the scope.
        throw e
    }
    // An empty groupId becomes null, and a ProtectionOrderTO equal to DEFAULT becomes a null
    // stopLoss or takeProfit instead of being mapped.
    Order(
        id = order.orderId,
        groupId = order.orderGroupId.ifEmpty { null },
        instrument = map(order.instrument),
        isClosed = order.isClosed,
        status = map(order.status),
        size = orderSize,
        price = orderPrice,
        type = map(order.type),
        stopLoss = order.stopLoss.takeIf { it != ProtectionOrderTO.DEFAULT }?.let { map(it) },
        takeProfit = order.takeProfit.takeIf { it != ProtectionOrderTO.DEFAULT }?.let { map(it) }
    )
}

internal fun orderStatusMapping(): Mapping = Mapping<Order.Status, OrderStatusEnum> { scope, from ->
    scope.mapStatus(from)
}

/**
 * Statuses not listed here fall to else and become UNDEFINED instead of failing the mapping.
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

internal fun orderTypeMapping(): Mapping = Mapping<Order.Type, OrderTypeEnum> { scope, from ->
    scope.mapType(from)
}

/**
 * As with statuses, any type not listed maps to UNDEFINED.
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

/** InstrumentTO to the app's InstrumentInfo (NetworkModuleSet, PositionsModuleKt: "instrumentInfoMapping"). */
val instrumentInfoMapping: Mapping get() = Mapping<InstrumentInfo, InstrumentTO> { _, from ->
    InstrumentInfo(from.symbol, from.description, from.precision)
}

/** One nested value through the scope, by the classes it is converted from and to. */
internal inline fun <reified F : Any, reified T> MappingScope.map(value: F): T =
    map(value, F::class, T::class, emptyList()) as T
