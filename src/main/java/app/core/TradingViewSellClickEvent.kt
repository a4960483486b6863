/*
 * Analytics event trading_view_sell_click, carrying only the instrument as a single key-value
 * pair.
 */
package app.core

class TradingViewSellClickEvent(
    instrument: String,
) : AnalyticsEvent(
    name = "trading_view_sell_click",
    PairFactory.of("instrument", instrument),
)
