/*
 * Defines the watchlist selector switch analytics event, which sends the new and previous
 * watchlist values along with each one's type value.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType

class WatchlistSwitchEvent(value: String, type: WatchlistType, previous: String, previousType: WatchlistType) : AnalyticsEvent("watchlist_selector_select",
        "value" to value,
        "type" to type.value,
        "previous" to previous,
        "previous_type" to previousType.value)
