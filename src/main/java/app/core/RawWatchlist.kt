/*
 * Plain data: a watchlist's numeric id, its name and its WatchlistType.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType

data class RawWatchlist(
    val id: Int,
    val name: String,
    val type: WatchlistType
)
