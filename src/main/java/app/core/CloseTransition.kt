package app.core

/**
 * Where a screen hands the navigation events that leave it (the full watchlist's coordinator
 * passes its events to its flow coordinator through one).
 */
fun interface CloseTransition<T> {
    fun close(event: T)
}
