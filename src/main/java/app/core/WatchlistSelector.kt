package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsViewModel
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsComponent
import io.reactivex.Observable

/**
 * The all-watchlists pager's side: the data each tab is built from, the tab the user picks, and the
 * type of the active watchlist the pager opens on.
 */
interface WatchlistSelector {
    val publicInitialData: PublicWatchlistsComponent.InitialData

    val privateInitialData: PrivateWatchlistsViewModel.InitialData

    fun selectPublicWatchlists()

    fun selectPrivateWatchlists()

    fun observeActiveType(): Observable<WatchlistType>

    sealed class Selection {
        object Private : Selection()

        object Public : Selection()
    }
}
