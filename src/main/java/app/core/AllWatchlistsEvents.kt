package app.core

/** Analytics of the all-watchlists (watchlist selector) screen. */
object AllWatchlistsEvents {
    /** Back pressed on the all-watchlists screen, which closes it. */
    val backPressed: AnalyticsEvent = object : AnalyticsEvent("watchlist_selector_close") {}
}
