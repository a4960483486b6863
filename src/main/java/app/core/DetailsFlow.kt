package app.core

/**
 * A subscription to one server feed: results (and the feed's end or error) go to the callback set
 * with setCallback; publish sends a new request on the feed.
 */
interface DetailsFlow<T> : ResultSource<T> {
    fun publish(request: Any)
}
