package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

/** The delete confirmation of a private watchlist cancelled. */
class WatchlistSelectorDeleteCancelEvent(value: String) : AnalyticsEvent(
    "watchlist_selector_delete_cancel",
    "value" to value,
    "type" to WatchlistType.PRIVATE.value,
)
