/*
 * Loads the watchlists from the API and maps the response into raw watchlist models.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO

class WatchlistRepository(private val api: ApiFactory) : ObservableProvider<List<RawWatchlist>> {


    override fun get(): Observable<List<RawWatchlist>> {
        // An empty mapped list is dropped by the filter, so subscribers get no emission for it.
        return api.watchlistApi().list()
            .createObservable()
            .map(::toWatchlistItems)
            .filter { it.isNotEmpty() }
    }

    companion object {
        /**
         * Living in the companion lets get pass this mapping as a function reference.
         */
        fun toWatchlistItems(response: WatchlistsResponseTO): List<RawWatchlist> {
            return response.watchlistsTO.toWatchlistModels()
        }
    }
}
