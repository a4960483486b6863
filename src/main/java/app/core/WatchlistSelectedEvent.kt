package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

/** A copied watchlist opened from the all-watchlists snackbar. */
class WatchlistSelectedEvent(watchlistName: String, watchlistType: WatchlistType) : AnalyticsEvent(
    "watchlist_selector_select",
    "value" to watchlistName,
    "type" to watchlistType.value,
)
