/*
 * Builds the analytics event for an instrument chart range change, sending the instrument, the new
 * value and the previous value.
 */
package app.core

class ChartRangeChangeEvent(
    instrument: String,
    value: String,
    previous: String
) : AnalyticsEvent(
    name = "instrument_details_chart_range_change",
    PairFactory.of("instrument", instrument),
    PairFactory.of("value", value),
    PairFactory.of("previous", previous)
)
