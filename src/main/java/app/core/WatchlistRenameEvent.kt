/*
 * Analytics event for a watchlist rename: the new value, the previous name, and the private
 * watchlist type.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events

class WatchlistRenameEvent(
    value: String,
    previous: String
) : AnalyticsEvent(
    "watchlist_selector_rename_success",
    PairFactory.of("value", value),
    PairFactory.of("type", Events.Watchlist.Selector.WatchlistType.PRIVATE.value),
    PairFactory.of("previous", previous)
)
