package app.core

/**
 * A scope holding the signed-in user's watchlist preferences (default watchlist and sorting).
 */
interface HasWatchlistsPreferences {
    fun watchlistsPreferences(): WatchlistSortingController
}
