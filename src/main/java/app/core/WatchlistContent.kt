/*
 * Pairs a watchlist's screen data with the list of item states shown for it.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class WatchlistContent(
    val watchlist: WatchlistScreenData,
    val items: List<WatchlistItemState>
)
