/*
 * Analytics event for a chart range click, tagged with the instrument.
 */
package app.core

class ChartPeriodClickEvent(instrument: String) : AnalyticsEvent(
        "instrument_details_chart_range_click", "instrument" to instrument
)
