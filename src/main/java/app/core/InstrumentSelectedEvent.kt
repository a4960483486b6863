package app.core

/** Tap on the watchlist toolbar's edit button (written from FullWatchlistFragment, its caller). */
class InstrumentSelectedEvent(watchlist: String) : AnalyticsEvent("watchlists_edit_click", "watchlist" to watchlist)
