/*
 * Registers a mapping that turns a ProtectionOrderTO into a ProtectionOrder by keeping the orderId
 * and parsing the price. If parsing fails, the raw values are reported before the error is
 * rethrown.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO

fun protectionOrderMapping(
    reporter: Reporter
): Mapping = Mapping<ProtectionOrder, ProtectionOrderTO> { scope, from ->
    scope.mapProtectionOrder(reporter, from) // use top-level mapping function
}

/**
 * On a NumberFormatException, the raw orderId and price are first passed to reporter.onSuccess,
 * then the exception goes to onError and is rethrown. The mapping therefore fails instead of
 * returning a value.
 */
private fun MappingScope.mapProtectionOrder(reporter: Reporter, to: ProtectionOrderTO): ProtectionOrder {
    return try {
        (to.orderId)
            .let { orderId -> DecimalParser.parse(to.price).let { price -> ProtectionOrder(orderId, price) } }
    } catch (e: NumberFormatException) {
        reporter.onSuccess(mapOf(
            "ProtectionOrderTO.orderId" to to.orderId,
            "ProtectionOrderTO.price" to to.price.toString()
        ))
        reporter.onError(e)
        throw e
    }
}
