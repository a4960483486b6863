package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO

class WatchlistRepository(private val api: ApiFactory) : WatchlistsProvider {


    /**
     * Emits watchlist items from the API source; empty lists are dropped, so subscribers never
     * receive an empty list.
     */
    override fun get(): Observable<List<WatchlistsPanelItem>> {
        return api.watchlistApi().list()
            .let(SourceObservables::createObservable)
            .map(::toWatchlistItems)
            .filter { it.isNotEmpty() }
    }

    companion object {
        fun toWatchlistItems(response: WatchlistsResponseTO): List<WatchlistsPanelItem> {
            return response.watchlistsTO.toWatchlistModels()
        }
    }
}
