package app.core

/**
 * Records a financing switch on the instrument details widget.
 */
internal class InstrumentRequest(instrument: String) : AnalyticsEvent(
    "instrument_details_widget_financing_switch",
    "instrument" to instrument
)
