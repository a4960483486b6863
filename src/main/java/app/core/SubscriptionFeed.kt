package app.core

import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The DetailsFlow of a session feed. The feed is opened when a callback is set (one feed per
 * callback) and closed when that subscription is disposed; a result whose error (read by the
 * ErrorSupplier) is not ErrorTO.EMPTY ends the subscription with the ApiException of that error.
 */
class SubscriptionFeed<T : Any>(
    private val name: String,
    private val error: ErrorSupplier<T>,
    private val feedFactory: () -> Feed,
) : DetailsFlow<T> {

    @Volatile
    private var feed: Feed? = null

    override fun setCallback(callback: ResultSource.ResultCallback<T>) {
        val opened = feedFactory()
        feed = opened
        val listener = object : FeedEventSource.FeedCallback() {
            override fun onFeedChanged(changedFeed: Feed) {
                @Suppress("UNCHECKED_CAST")
                val result = changedFeed.currentResult() as T? ?: return
                val failure = error.invoke(result)
                if (failure != ErrorTO.EMPTY) {
                    callback.onError(toApiException(failure))
                } else {
                    callback.onNext(result)
                }
            }

            override fun onFeedClosed(closedFeed: Feed, closeError: ErrorTO?) {
                if (closeError != null && closeError != ErrorTO.EMPTY) {
                    callback.onError(toApiException(closeError))
                } else {
                    callback.onComplete()
                }
            }
        }
        opened.addListener(listener)
        callback.onSubscribe {
            opened.removeListener(listener)
            opened.close()
            if (feed === opened) feed = null
        }
    }

    override fun publish(request: Any) {
        feed?.updateRequest(request as NodeHandle)
    }

    override fun toString(): String = "SubscriptionFeed($name)"
}
