/*
 * Analytics event for undoing a watchlist removal, tagged with the watchlist and the instrument.
 */
package app.core

class WatchlistRemoveUndoEvent(watchlist: String, instrument: String) :
    AnalyticsEvent("watchlist_edit_remove_undo_click", PairFactory.of("watchlist", watchlist), PairFactory.of("instrument", instrument))
