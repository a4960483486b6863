package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable

/**
 * The signed-in user's watchlists (public and private) with the active one marked, shared by the
 * watchlist screens; observeLoaded is true once there are watchlists to show.
 */
interface AllWatchlistsModel {
    fun observeWatchlists(): Observable<List<WatchlistScreenData>>

    fun selectWatchlist(watchlistId: Int)

    fun observeLoaded(): Observable<Boolean>
}
