/*
 * Represents the result of copying a watchlist: either the source and target screen data, or the
 * error that was thrown.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

sealed class WatchlistCopyResult {
    data class Copied(val fromWatchlist: WatchlistScreenData, val toWatchlist: WatchlistScreenData) : WatchlistCopyResult()
    data class Failure(val exception: Throwable) : WatchlistCopyResult()
}
