package app.core

/**
 * Sends only the instrument symbol, not the projected price.
 */
class TakeProfitProjectedPriceChangeEvent2(
    instrument: String
) : AnalyticsEvent(
    "position_modify_take_profit_projected_price_change",
    PairFactory.of("instrument", instrument),
)
