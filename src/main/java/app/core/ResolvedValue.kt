package app.core

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The add-instrument screen's watchlist: its current content and the pending additions and
 * removals, applied on leaving the screen.
 */
interface ResolvedValue {
    fun getWatchListContent(): Observable<*>

    fun applyChanges(): Completable
}
