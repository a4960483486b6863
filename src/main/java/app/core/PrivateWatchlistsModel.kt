package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The user's own watchlists as the private tab of the all-watchlists screen shows them, and the
 * changes made there.
 */
interface PrivateWatchlistsModel {
    val state: Observable<WatchlistsState>

    fun selectWatchlist(watchlist: WatchlistScreenData)

    fun savePreferences(data: ListOfWatchlistSortingDescriptors)

    fun loadWatchlist(id: Int): Maybe<WatchlistScreenData>

    /** Copies the watchlist into a new private one on the server. */
    fun copyWatchlist(id: Int): Maybe<WatchlistScreenData>

    /** Deletes the watchlist; answers with the instruments it held (its undo creates it again with them). */
    fun deleteWatchlist(watchlist: WatchlistScreenData): Single<List<String>>

    fun createWatchlist(watchlist: WatchlistWithInstruments): Maybe<WatchlistScreenData>

    fun renameWatchlist(watchlist: WatchlistScreenData, newName: String): Completable
}

/** The private watchlists in their shown order. */
data class WatchlistsState(val watchlists: List<WatchlistScreenData>)
