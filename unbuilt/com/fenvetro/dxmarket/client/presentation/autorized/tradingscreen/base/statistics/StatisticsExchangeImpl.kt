/*
 * Maps each statistics update into a display state: low, last and high prices, news info, and the
 * last price's position in the low–high range as an integer percent.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.statistics

import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import q.EventStream
import q.SymbolStatistics

class StatisticsExchangeImpl(
    symbolDetailsObservable: EventStream<SymbolStatistics>,
) : StatisticsSource {
    /**
     * Equal high and low give a fixed 50, so the range is never zero when used as the divisor.
     */
    override val state: EventStream<StatisticsSource.StatisticsState> = symbolDetailsObservable
        .map { quote ->
            val low = quote.low
            val high = quote.high
            val last = quote.last
            // Position of the last price inside the low..high range, in percent
            val percent = if (quote.high == quote.low) 50
            else (quote.last.subtract(quote.low)
                .adjustBy(100)
                .divide(quote.high.subtract(quote.low))
                .let {
                    // A divide result that is not a DecimalNumber becomes 0.
                    if (it is DecimalNumber) it.value.toInt()
                    else 0
                })

            val newsInfo = quote.newsInfo
            StatisticsSource.StatisticsState(
                low = low,
                last = last,
                high = high,
                lastPercentage = percent,
                newsInfo = newsInfo,
            )
        }
}
