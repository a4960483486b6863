package app.core

/**
 * A scope that holds the signed-in client's watchlist model.
 */
interface ClientDependencies {
    val clientWatchlistModel: WatchlistModel
}
