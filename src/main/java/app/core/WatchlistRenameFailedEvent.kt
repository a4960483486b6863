package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

/** Deleting a private watchlist failed on the server. */
class WatchlistRenameFailedEvent(error: String, value: String) : AnalyticsEvent(
    "watchlist_selector_delete_error",
    "error" to error,
    "value" to value,
    "type" to WatchlistType.PRIVATE.value,
)
