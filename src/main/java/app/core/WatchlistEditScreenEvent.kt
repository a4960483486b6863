/*
 * Tracks the opening of the watchlist edit screen, tagged with the given watchlist.
 */
package app.core

class WatchlistEditScreenEvent(
    watchlist: String
) : AnalyticsEvent(
    "watchlist_edit_screen",
    "watchlist" to watchlist
)
