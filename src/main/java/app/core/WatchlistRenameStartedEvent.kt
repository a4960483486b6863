package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

/** The rename dialog opened for a private watchlist. */
class WatchlistRenameStartedEvent(value: String) : AnalyticsEvent(
    "watchlist_selector_rename_click",
    "value" to value,
    "type" to WatchlistType.PRIVATE.value,
)
