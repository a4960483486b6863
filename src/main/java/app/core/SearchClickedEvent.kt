package app.core

/** Tap on the watchlist's search bar (written from FullWatchlistFragment, its caller). */
class SearchClickedEvent(watchlist: String) : AnalyticsEvent("watchlists_search_click", "watchlist" to watchlist)
