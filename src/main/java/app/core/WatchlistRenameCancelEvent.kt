/*
 * Records cancelling a watchlist rename, always tagging the watchlist type as private.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

internal class WatchlistRenameCancelEvent(value: String) : AnalyticsEvent(
    "watchlist_selector_rename_cancel",
    "value" to value,
    "type" to WatchlistType.PRIVATE.value
)
