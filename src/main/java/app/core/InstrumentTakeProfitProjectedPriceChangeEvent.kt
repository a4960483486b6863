package app.core

/**
 * Sends only the instrument symbol, not the projected price.
 * TakeProfitProjectedPriceChangeEvent sends the same event with the position's code as well; this
 * one names the instrument alone.
 */
class InstrumentTakeProfitProjectedPriceChangeEvent(
    instrument: String
) : AnalyticsEvent(
    "position_modify_take_profit_projected_price_change",
    PairFactory.of("instrument", instrument),
)
