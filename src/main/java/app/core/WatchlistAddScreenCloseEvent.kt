/*
 * Analytics event "watchlist_add_screen_close" with the watchlist under key "value".
 */
package app.core

class WatchlistAddScreenCloseEvent(watchlist: String) :
    AnalyticsEvent("watchlist_add_screen_close", PairFactory.of("value", watchlist))
