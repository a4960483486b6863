package app.core

import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * Whether a feed of the current session answers: it holds a result, or it was closed (or has
 * none yet).
 */
sealed class OrderSubmitResult {
    object OrderSubmitSuccess : OrderSubmitResult()

    data class OrderSubmitFailure(val error: ErrorTO) : OrderSubmitResult()
}

/**
 * The state of the session's feed for [key] now: success once it holds a result.
 */
fun ApiClient.request(key: FeedKey): OrderSubmitResult =
    if (getFeed(key).currentResult() != null) OrderSubmitResult.OrderSubmitSuccess
    else OrderSubmitResult.OrderSubmitFailure(ErrorTO.EMPTY)

/**
 * Follows the session's feed for [key] (whoever set its request): a success on each result, a
 * failure and the end when it closes.
 */
fun ApiClient.feed(key: FeedKey): Observable<OrderSubmitResult> = Observable.create { emitter ->
    val feed = getFeed(key)
    val listener = object : FeedEventSource.FeedCallback() {
        override fun onFeedChanged(feed: Feed) {
            emitter.onNext(OrderSubmitResult.OrderSubmitSuccess)
        }

        override fun onFeedClosed(feed: Feed, error: ErrorTO) {
            emitter.onNext(OrderSubmitResult.OrderSubmitFailure(error))
            emitter.onComplete()
        }
    }
    feed.addListener(listener)
    emitter.setCancellable { feed.removeListener(listener) }
}
