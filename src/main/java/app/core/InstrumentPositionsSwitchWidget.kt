package app.core

/**
 * Logged when the quote details positions widget is expanded or collapsed.
 */
class InstrumentPositionsSwitchWidget(instrument: String) :
    AnalyticsEvent("instrument_details_widget_positions_switch", "instrument" to instrument)
