/*
 * Analytics event with a fixed name and one instrument parameter.
 */
package app.core

class OvernightFeeSwitchEvent(instrument: String) : AnalyticsEvent(
    "instrument_details_widget_overnight_fee_switch",
    PairFactory.of("instrument", instrument)
)
