package app.core

/**
 * Records a one-click buy button click with the instrument under "instrument".
 */
class OneClickBuyEvent(instrument: String) : AnalyticsEvent(
        "instrument_details_one_click_buy", "instrument" to instrument
)
