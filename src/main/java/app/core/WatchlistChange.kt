/*
 * Closed set of outcomes of a watchlist action: a copy, a deletion with a way to undo it, a
 * rename, or a failure. Each case defines value equality by hand over its fields, so two changes
 * with equal fields compare equal and have equal hashes.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Completable

internal sealed class WatchlistChange {
    class Duplicated(
        val fromWatchlist: WatchlistScreenData,
        val toWatchlist: WatchlistScreenData
    ) : WatchlistChange() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Duplicated) return false

            if (fromWatchlist != other.fromWatchlist) return false
            if (toWatchlist != other.toWatchlist) return false

            return true
        }

        /**
         * Combines the two hashes as 31 * from + to, so swapping source and copy usually gives a
         * different hash, and equals also tells the two apart.
         */
        override fun hashCode(): Int {
            var result = fromWatchlist.hashCode()
            result = 31 * result + toWatchlist.hashCode()
            return result
        }

        override fun toString(): String {
            return "Duplicated(fromWatchlist=$fromWatchlist, toWatchlist=$toWatchlist)"
        }
    }

    /** [undo] creates the watchlist again; it takes no part in the value (equals, hashCode). */
    class Deleted(val watchlist: WatchlistScreenData, val undo: Completable) : WatchlistChange() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Deleted) return false

            if (watchlist != other.watchlist) return false

            return true
        }

        override fun hashCode(): Int {
            return watchlist.hashCode()
        }

        /**
         * undo is left out of the text as well as out of equality.
         */
        override fun toString(): String {
            return "Deleted(watchlist=$watchlist)"
        }
    }

    /**
     * Holds only the names and not the watchlist, so renames of different watchlists between the
     * same two names are equal.
     */
    class Renamed(val fromName: String, val toName: String) : WatchlistChange() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Renamed) return false

            if (fromName != other.fromName) return false
            if (toName != other.toName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = fromName.hashCode()
            result = 31 * result + toName.hashCode()
            return result
        }

        override fun toString(): String {
            return "Renamed(fromName=$fromName, toName=$toName)"
        }
    }

    class Failure(val exception: Throwable) : WatchlistChange() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            // Most Throwable classes keep identity equality, so two failures are then equal only
            // when they hold the same exception object.
            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            return exception.hashCode()
        }

        override fun toString(): String {
            return "Failure(exception=$exception)"
        }
    }
}
