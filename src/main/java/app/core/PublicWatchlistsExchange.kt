package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Completable
import io.reactivex.Observable

/** What the public watchlists tab shows and does: its list, copies of a list, order and selection. */
interface PublicWatchlistsExchange {
    fun observeState(): Observable<PublicWatchlistsState>

    fun observeEvents(): Observable<WatchlistCopyResult>

    fun onOrderChange(data: ListOfWatchlistSortingDescriptors)

    fun onSelectActiveWatchlist(watchlist: WatchlistScreenData)

    fun onWatchlistClick(watchlist: WatchlistScreenData): Completable
}
