package app.core

import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO

/**
 * Maps ProtectionOrderTO to ProtectionOrder. Parse failures go to reporter and are then rethrown.
 */
fun protectionOrderMapping(
    reporter: ResultCallback3
): Mapping<ProtectionOrderTO, ProtectionOrder> = object : Mapping<ProtectionOrderTO, ProtectionOrder> {
    override val kFrom get() = ProtectionOrderTO::class
    override val kTo get() = ProtectionOrder::class

    override fun handleTransfer(scope: MappingScope, from: ProtectionOrderTO): ProtectionOrder =
        scope.mapProtectionOrder(reporter, from) // use top-level mapping function

    override fun toString(): String =
        "Mapping(kFrom=${ProtectionOrderTO::class}, kTo=${ProtectionOrder::class})"
}

private fun MappingScope.mapProtectionOrder(reporter: ResultCallback3, to: ProtectionOrderTO): ProtectionOrder {
    return try {
        (to.orderId)
            .let { orderId -> DecimalParser.fromRaw(to.price).let { price -> ProtectionOrder(orderId, price) } }
    } catch (e: NumberFormatException) {
        // Attach both raw fields as context so the failing input appears with the error.
        reporter.reportContext(
            PairFactory.of("ProtectionOrderTO.orderId", to.orderId),
            PairFactory.of("ProtectionOrderTO.price", to.price.toString())
        )
        reporter.onError(e)
        // Rethrow so the caller still sees the parse failure after it has been reported.
        throw e
    }
}
