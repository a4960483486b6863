/*
 * Maps a ProtectionOrderTO to a ProtectionOrder by parsing its price. On a NumberFormatException
 * it reports the raw order id and price, then the exception, and rethrows it.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO

internal fun createMapping(reporter: Reporter): Mapping =
    Mapping<ProtectionOrder, ProtectionOrderTO> { scope, from -> mapOrder(reporter, scope, from) }

internal fun mapOrder(reporter: Reporter, scope: MappingScope, to: ProtectionOrderTO): ProtectionOrder {
    return try {
        ProtectionOrder(
            orderId = to.orderId,
            price = DecimalParser.parse(to.price)
        )
    } catch (e: NumberFormatException) {
        reporter.onSuccess(mapOf(
            "ProtectionOrderTO.orderId" to to.orderId,
            "ProtectionOrderTO.price" to to.price.toString()
        ))
        reporter.onError(e)
        throw e
    }
}
