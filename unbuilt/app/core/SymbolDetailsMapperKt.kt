/*
 * Converts a symbol details transfer object into the result model. The quote's low, high and
 * current values go through DecimalFormatter, and the instrument details come from
 * SymbolDetailsMapper.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO

fun SymbolDetailsResultTO.toSymbolDetailsModel(): SymbolDetailsResult {
    val low = DecimalFormatter.toDecimal(quote.low)
    val high = DecimalFormatter.toDecimal(quote.high)
    val current = DecimalFormatter.toDecimal(quote.current)
    val instrumentDetails = SymbolDetailsMapper.mapInstrumentDetails(this)

    return SymbolDetailsResult(
        dayLow = low,
        last = current,
        dayHigh = high,
        instrumentDetails = instrumentDetails
    )
}
