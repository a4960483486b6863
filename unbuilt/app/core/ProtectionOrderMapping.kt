package app.core

import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import kotlin.reflect.KClass

internal fun createMapping(reporter: ResultCallback3): Mapping<ProtectionOrderTO, ProtectionOrder> {
    return object : Mapping<ProtectionOrderTO, ProtectionOrder> {
        override val source: KClass<*>
            get() = ProtectionOrder::class
        override val target: KClass<*>
            get() = ProtectionOrderTO::class

        override fun handleTransfer(scope: MappingScope, from: ProtectionOrderTO) =
            mapOrder(reporter, scope, from)

        override fun toString() =
            "Mapping(kFrom=${ProtectionOrderTO::class}, kTo=${ProtectionOrder::class})"
    }
}

internal fun mapOrder(reporter: ResultCallback3, scope: MappingScope, to: ProtectionOrderTO): ProtectionOrder {
    return try {
        ProtectionOrder(
            orderId = to.orderId,
            price = to.price.toDecimal()
        )
    } catch (e: NumberFormatException) {
        // On an unparsable price, the raw orderId and price are recorded before the error is
        // reported.
        reporter.recordValues(
            "ProtectionOrderTO.orderId" to to.orderId,
            "ProtectionOrderTO.price" to to.price.toString()
        )
        reporter.onError(e)
        // Rethrown so the mapping fails instead of returning an order with a missing price.
        throw e
    }
}
