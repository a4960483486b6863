package app.core

/**
 * Records an expand or collapse of the instrument details widget.
 */
internal class InstrumentSymbolEvent(instrument: String) : AnalyticsEvent(
    "instrument_details_widget_details_switch",
    "instrument" to instrument
)
