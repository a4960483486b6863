package app.core

/**
 * An instrument added to or taken off the watchlist from the add-instrument search; sent under
 * the key "instrument".
 */
class SearchWatchListItemClickEvent(instrument: String) : AnalyticsEvent(
    "watchlist_add_instrument_click",
    "instrument" to instrument
)
