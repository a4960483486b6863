package app.core

import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Rx forms of the client's actions and feeds.
 */
internal object ClientObservables {
    /**
     * Sends the request through the action and gives its final state: Performed with the
     * response, or Lost.
     */
    fun fromAction(action: ActionHandle, request: Any): Maybe<RequestState> =
        action.requestObservable(request).lastElement()

    /**
     * Each result the feed gets from now on (a success with the response), and a failure when
     * the feed is closed with an error. Disposing removes the listener; the feed stays open.
     */
    fun fromFeed(feed: Feed): Observable<OrderSubmitState> = Observable.create { emitter ->
        val listener = object : FeedEventSource.FeedCallback() {
            override fun onFeedChanged(changed: Feed) {
                changed.currentResult()?.let { emitter.onNext(OrderSubmitState.OrderSubmitSuccess(it)) }
            }

            override fun onFeedClosed(closed: Feed, error: com.fenvetro.pipestone.api.util.ErrorTO?) {
                emitter.onNext(OrderSubmitState.OrderSubmitFailure())
            }
        }
        feed.addListener(listener)
        emitter.setCancellable { feed.removeListener(listener) }
    }
}
