/*
 * Analytics event for a watchlist deleted from the selector, always typed as a private watchlist.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events

class WatchlistSelectorDeleteSuccessEvent(
    value: String,
) : AnalyticsEvent(
    "watchlist_selector_delete_success",
    "value" to value,
    "type" to Events.Watchlist.Selector.WatchlistType.PRIVATE.value,
)
