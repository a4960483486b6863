package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO

/**
 * One watchlist as the watchlist model and its server actions name it: id, name and whether the
 * user may change it.
 */
data class WatchlistDescription(
    val id: Int,
    val name: String,
    val editable: Boolean,
)

fun WatchlistTO.toWatchlistItem() = WatchlistDescription(id, name, editable)

/**
 * Only the user's own (private) watchlists can be changed.
 */
fun WatchlistScreenData.toWatchlistItemFromScreenData() =
    WatchlistDescription(id, name, type == WatchlistType.PRIVATE)

/** A watchlist the user's own actions answered with: a private one, not active yet. */
fun WatchlistDescription.toScreenData() = WatchlistScreenData(name, false, WatchlistType.PRIVATE, id)
