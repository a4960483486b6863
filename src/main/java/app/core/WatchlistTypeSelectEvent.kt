package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

/** A tab of the all-watchlists pager picked. */
class WatchlistTypeSelectEvent(type: WatchlistType) : AnalyticsEvent(
    "watchlist_selector_type_click",
    "type" to type.value,
)
