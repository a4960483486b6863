/*
 * Analytics event for a delete tap in the watchlist selector, carrying the given value; its type
 * is always the PRIVATE watchlist value.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

internal class WatchlistSelectorDeleteEvent(
    value: String,
) : AnalyticsEvent(
    "watchlist_selector_delete_click",
    "value" to value,
    "type" to WatchlistType.PRIVATE.value,
)
