package app.core

/**
 * Gives the signed-in client's watchlist actions.
 */
interface HasWatchlistModelActions {
    val actions: WatchlistModelActions
}
