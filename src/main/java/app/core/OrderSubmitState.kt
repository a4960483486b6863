package app.core

/**
 * One state of a feed: a result the server pushed, or the feed's failure.
 */
sealed class OrderSubmitState {
    class OrderSubmitSuccess(val response: Any) : OrderSubmitState()

    class OrderSubmitFailure : OrderSubmitState()
}
