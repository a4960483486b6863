package app.core

/**
 * The chart's period changed: the new and the previous period's names.
 */
class ChartPeriodChangeEvent(instrument: String, value: String, previous: String) : AnalyticsEvent(
        "instrument_details_chart_period_change",
        "instrument" to instrument, "value" to value, "previous" to previous
)
