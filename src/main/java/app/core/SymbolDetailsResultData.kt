/*
 * Holds a symbol's low, current and high decimal values together with its instrument details.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

data class SymbolDetailsResultData(
    val low: ClientDecimal,
    val current: ClientDecimal,
    val high: ClientDecimal,
    val instrumentDetails: InstrumentDetailsData
)
