/*
 * Tracks the selection of a recent search entry, with the instrument symbol under "select".
 */
package app.core

class SearchRecentSelectEvent(instrumentSymbol: String) : AnalyticsEvent(
    "search_recent_select",
    "select" to instrumentSymbol
)
