/*
 * Analytics event for the instrument-details orders switch, tagged with the instrument.
 */
package app.core

class InstrumentDetailsOrdersSwitchEvent(instrument: String) :
    AnalyticsEvent(
        "instrument_details_widget_orders_switch",
        PairFactory.of("instrument", instrument),
    )
