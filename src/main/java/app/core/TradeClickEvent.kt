package app.core

/**
 * Records the fixed event name with the instrument under "instrument".
 */
class TradeClickEvent(instrument: String) : AnalyticsEvent(
        "instrument_details_trade_click", "instrument" to instrument
)
