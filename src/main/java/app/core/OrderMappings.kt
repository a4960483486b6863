package app.core

import com.fenvetro.aurora.mobile.model.order.Order
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.pipestone.common.api.Decimal

// The mappings from the server's working orders to the app's Order (NetworkModuleSet.kt).

private fun decimal(value: Long) = runCatching { DecimalValue(Decimal.format(value)) }.getOrElse { DecimalValue(java.math.BigDecimal.ZERO, true) }

private fun <T> MappingScope.convert(value: Any?, from: kotlin.reflect.KClass<*>, to: kotlin.reflect.KClass<*>): T? =
    value?.let { @Suppress("UNCHECKED_CAST") (map(it, from, to, emptyList()) as T) }

object OrderMappings {
    fun orderResponseMapping(): Mapping = Mapping<List<Order>, OrderResponseTO> { scope, from ->
        from.orders.map { scope.convert<Order>(it, OrderTO::class, Order::class)!! }
    }

    /** An order without an OCO group (the server sends an empty group id) stands on its own. */
    fun orderMapping(): Mapping = Mapping<Order, OrderTO> { scope, from ->
        Order(
            id = from.orderId,
            groupId = from.orderGroupId?.takeIf { it.isNotEmpty() },
            instrument = scope.convert(from.instrument, InstrumentTO::class, InstrumentInfo::class)!!,
            isClosed = from.isClosed,
            status = scope.convert(from.status, OrderStatusEnum::class, Order.Status::class)!!,
            size = decimal(from.size),
            price = decimal(from.price),
            type = scope.convert(from.type, OrderTypeEnum::class, Order.Type::class)!!,
            stopLoss = scope.convert(from.stopLoss, ProtectionOrderTO::class, ProtectionOrder::class),
            takeProfit = scope.convert(from.takeProfit, ProtectionOrderTO::class, ProtectionOrder::class),
        )
    }

    fun orderTypeMapping(): Mapping = Mapping<Order.Type, OrderTypeEnum> { _, from ->
        Order.Type.values().firstOrNull { it.name == from.name } ?: Order.Type.UNDEFINED
    }

    fun orderStatusMapping(): Mapping = Mapping<Order.Status, OrderStatusEnum> { _, from ->
        Order.Status.values().firstOrNull { it.name == from.name } ?: Order.Status.UNDEFINED
    }
}

object InstrumentMapping {
    fun createMapping(): Mapping = Mapping<InstrumentInfo, InstrumentTO> { _, from ->
        InstrumentInfo(from.symbol, from.description, from.precision)
    }
}

object ProtectionOrderMapping {
    fun createMapping(): Mapping = Mapping<ProtectionOrder, ProtectionOrderTO> { _, from ->
        ProtectionOrder(from.orderId, decimal(from.price))
    }
}
