package app.core

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The instruments of the active watchlist (and of a watchlist named by the caller), and the
 * changes to them.
 */
interface WatchlistModel {
    fun saveAllInstruments(): Completable

    fun getWatchlistsObservable(): Observable<List<String>>

    fun addInstruments(instruments: List<String>): Completable

    fun getWatchlistInstruments(watchlistName: String): Observable<List<String>>

    fun replaceWatchlistInstruments(watchlistName: String, modified: List<String>): Completable
}
