package app.core

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType

/**
 * Rename failure in the watchlist selector; value is the attempted name, previous the old one, and
 * type is always private.
 */
class WatchlistRenameErrorEvent(error: String, value: String, previous: String) :
    AnalyticsEvent(
        "watchlist_selector_rename_error",
        PairFactory.pairOf("error", error),
        PairFactory.pairOf("value", value),
        PairFactory.pairOf("previous", previous),
        PairFactory.pairOf("type", WatchlistType.PRIVATE.value),
    )
