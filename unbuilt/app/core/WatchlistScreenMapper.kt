/*
 * Maps a WatchlistDescription to WatchlistScreenData, using the name as the watchlist id.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

fun WatchlistDescription.toScreenData(): WatchlistScreenData {
    return WatchlistScreenData(
        watchlistId = name,
        isDefault = isDefault,
        type = if (isPrivate) WatchlistType.PRIVATE else WatchlistType.PUBLIC,
        count = count
    )
}
