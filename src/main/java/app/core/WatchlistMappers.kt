/*
 * Converts a watchlists transfer object into RawWatchlist values, tagging each one PRIVATE or
 * PUBLIC according to the list it came from.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsTO

internal fun WatchlistsTO.toWatchlistModels(): List<RawWatchlist> = mapAllWatchlists()

private fun WatchlistsTO.mapAllWatchlists(): List<RawWatchlist> {
    // filterIsInstance drops any element that is not a WatchlistTO, nulls included, before
    // mapping.
    val privateWatchlists = privateWatchlists.filterIsInstance<WatchlistTO>().map { it.toWatchlist(type = WatchlistType.PRIVATE) }
    val publicWatchlists = publicWatchlists.filterIsInstance<WatchlistTO>().map { it.toWatchlist(type = WatchlistType.PUBLIC) }
    // Private entries come first, and each list keeps its own order.
    return privateWatchlists + publicWatchlists
}

private fun WatchlistTO.toWatchlist(type: WatchlistType) = RawWatchlist(
    id = id,
    name = name,
    type = type
)
