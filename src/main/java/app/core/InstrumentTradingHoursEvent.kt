/*
 * Analytics event for the trading hours switch, tagged with the instrument.
 */
package app.core

internal class InstrumentTradingHoursEvent(instrument: String) : AnalyticsEvent(
    "instrument_details_widget_trading_hours_switch",
    "instrument" to instrument
)
