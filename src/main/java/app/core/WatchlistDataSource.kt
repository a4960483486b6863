package app.core

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The watchlist content feed: which watchlist is followed, its content updates, and the content
 * stored after a change.
 */
interface WatchlistDataSource {
    fun selectWatchlist(watchlist: WatchlistDescription): Completable

    fun watchlistUpdates(): Observable<WatchlistWithInstruments>

    fun saveInstruments(instruments: List<String>): Completable

    fun watchlistByName(watchlistName: String): Observable<WatchlistDescription>
}
