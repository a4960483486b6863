package app.core

/**
 * Logged when a position row of the quote details positions widget is tapped.
 */
class InstrumentPositionDetailsClick(instrument: String, code: String) :
    AnalyticsEvent(
        "instrument_details_widget_positions_item_click",
        "instrument" to instrument,
        "code" to code
    )
