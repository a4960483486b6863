package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Maybe
import io.reactivex.Observable

/** The shared (public) watchlists as the public tab shows them, and what can be done with them. */
interface PublicWatchlistModel {
    val state: Observable<PublicWatchlistsState>

    /** Makes the watchlist the active one. */
    fun deleteWatchlist(watchlist: WatchlistScreenData)

    fun saveSortingOrder(data: ListOfWatchlistSortingDescriptors)

    /** Copies the public watchlist into a new private one. */
    fun fetchPublicWatchlist(id: Int): Maybe<WatchlistScreenData>
}

/** The public watchlists in their shown order. */
data class PublicWatchlistsState(val watchlists: List<WatchlistScreenData>)
