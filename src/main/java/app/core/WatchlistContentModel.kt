package app.core

/**
 * A watchlist and the symbols of its instruments, in the watchlist's order.
 */
data class WatchlistContentModel(
    val watchlist: WatchlistDescription,
    var content: List<String>,
)
