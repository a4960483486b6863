package app.core

/**
 * Records a one-click sell button click with the instrument under "instrument".
 */
class OneClickSellEvent(instrument: String) : AnalyticsEvent(
        "instrument_details_one_click_sell", "instrument" to instrument
)
