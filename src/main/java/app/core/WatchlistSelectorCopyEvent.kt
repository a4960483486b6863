/*
 * Builds the watchlist_selector_copy_click analytics event, sending the given value and type.value
 * as parameters.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

class WatchlistSelectorCopyEvent(
    value: String,
    type: WatchlistType
) : AnalyticsEvent(
    name = "watchlist_selector_copy_click",
    params = arrayOf(
        "value" to value,
        "type" to type.value
    )
)
