package app.core

import io.reactivex.Maybe

/**
 * The server's watchlist changes: update a watchlist's content, create, copy, delete and rename.
 */
interface WatchlistModelActions {
    fun update(instrumentsDescription: WatchlistContentModel): Maybe<Outcome<List<String>>>

    fun create(instrumentsDescription: WatchlistContentModel): Maybe<Outcome<WatchlistDescription>>

    fun copy(watchlistId: Int): Maybe<Outcome<WatchlistDescription>>

    fun delete(watchlist: WatchlistDescription): Maybe<Outcome<WatchlistDescription>>

    fun rename(watchlist: WatchlistDescription, newWatchlistName: String): Maybe<Outcome<WatchlistDescription>>
}
