package app.core

import com.fenvetro.aurora.mobile.analytics.Events

/**
 * The type is always the private watchlist value, whatever the name.
 */
class WatchlistSelectorDeleteSuccessEvent(
    value: String,
) : AnalyticsEvent(
    "watchlist_selector_delete_success",
    "value" asTo value,
    "type" asTo Events.Watchlist.Selector.WatchlistType.PRIVATE.toAnalyticsValue(),
)
