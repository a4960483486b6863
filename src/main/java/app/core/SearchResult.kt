package app.core

/**
 * One answer of the instrument search feed: the instruments found, or the feed's failure.
 */
sealed class SearchResult {
    class Success(val instruments: List<InstrumentDetails>) : SearchResult()

    class Failure : SearchResult()
}
