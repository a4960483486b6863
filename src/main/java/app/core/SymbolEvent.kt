package app.core

/**
 * Records that the studies list of an instrument's chart was opened.
 */
internal class SymbolEvent(instrument: String) : AnalyticsEvent(
    "studies_opened",
    "instrument" to instrument
)
