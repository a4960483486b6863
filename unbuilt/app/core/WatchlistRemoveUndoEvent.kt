package app.core

/**
 * Carries both the watchlist and the instrument removed.
 */
class WatchlistRemoveUndoEvent(watchlist: String, instrument: String) :
    AnalyticsEvent("watchlist_edit_remove_undo_click", pair("watchlist", watchlist), pair("instrument", instrument))
