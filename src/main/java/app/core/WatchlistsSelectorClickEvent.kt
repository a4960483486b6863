/*
 * Analytics event for a watchlist selector click, tagged with the watchlist.
 */
package app.core

class WatchlistsSelectorClickEvent(watchlist: String) : AnalyticsEvent("watchlists_selector_click",
        "watchlist" to watchlist)
