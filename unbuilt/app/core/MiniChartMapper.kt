/*
 * Turns a mini-chart transfer object into a MiniChartItem. Bid and ask become pips text from the
 * quote, spread and percent change become client decimals, and the quote is paired with its chart
 * data.
 */
package app.core

import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO

fun MiniChartTO.toMiniChartItem(): MiniChartItem {
    return MiniChartItem(
        bidAskPrice = Pair(
            quote,
            chartResponse.chart,
        ),
        bid = PriceFormatter.toPipsText(
            quote,
            PriceType.BID,
        ),
        ask = PriceFormatter.toPipsText(
            quote,
            PriceType.ASK,
        ),
        spread = DecimalFormatter.toClientDecimal(quote.spread),
        lastPrice = quote.instrument.name,
        percentChange = DecimalFormatter.toClientDecimal(quote.percentChange),
    )
}
