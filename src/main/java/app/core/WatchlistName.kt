/*
 * Wraps a watchlist name string as a Watchlist, adding no members of its own.
 */
package app.core

internal class WatchlistName(val watchlistName: String) : Watchlist {

}
