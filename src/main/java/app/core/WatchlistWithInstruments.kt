package app.core

/**
 * One update of the selected watchlist's content.
 */
data class WatchlistWithInstruments(val content: WatchlistContentModel)
