package app.core

/**
 * Records a switch of the ex-dividends section on the instrument details widget.
 */
internal class DividendsRequest(symbol: String) : AnalyticsEvent(
    "instrument_details_widget_dividends_switch",
    "instrument" to symbol
)
