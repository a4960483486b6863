/*
 * Analytics event for checking an instrument while editing a watchlist.
 */
package app.core

class WatchlistEditCheckInstrumentEvent(instrument: String) : AnalyticsEvent(
    "watchlist_edit_check_instrument",
    "instrument" to instrument
)
