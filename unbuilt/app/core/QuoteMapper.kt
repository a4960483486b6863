/*
 * Converts a quote transfer object to QuoteInfo, pricing bid and ask through toPipsPrice and
 * mapping the spread and the instrument.
 */
package app.core

import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

fun QuoteTO.toQuoteInfo(): QuoteInfo {
    return QuoteInfo(
        bid = toPipsPrice(PriceType.BID),
        ask = toPipsPrice(PriceType.ASK),
        spread = spread.toClientDecimal(),
        instrumentInfo = InstrumentMapper.toInstrumentData(instrument)
    )
}
