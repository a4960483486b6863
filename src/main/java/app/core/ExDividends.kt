package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.LocalDate

/**
 * Ex-dividend adjustments of one instrument: short and long adjustment in the currency [symbol],
 * applied on [exDate]; [isVisible] is false when the instrument has none.
 */
data class ExDividends(
    val symbol: String,
    val shortValue: ClientDecimal,
    val longValue: ClientDecimal,
    val exDate: LocalDate,
    val isVisible: Boolean
)
