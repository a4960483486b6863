package app.core

/**
 * A scope that holds the signed-in client's watchlist model and its model of all watchlists.
 */
interface ClientDependencies {
    val clientWatchlistModel: WatchlistModel
    val allWatchlistsModel: AllWatchlistsModel
}
