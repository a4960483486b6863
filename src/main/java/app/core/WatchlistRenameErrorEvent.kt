/*
 * Analytics event for a failed watchlist rename, recording the error, new value, previous name and
 * a private watchlist type.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

class WatchlistRenameErrorEvent(error: String, value: String, previous: String) :
    AnalyticsEvent(
        "watchlist_selector_rename_error",
        PairFactory.of("error", error),
        PairFactory.of("value", value),
        PairFactory.of("previous", previous),
        PairFactory.of("type", WatchlistType.PRIVATE.value),
    )
