/*
 * Opens a client feed for a provider and exposes its results as an Observable, while a second
 * stream of request updates is pushed into that feed. The create block opens the feed, stores it
 * in a shared `subscription` variable and attaches a FeedListener that relays results, errors and
 * completion to the emitter. Request updates reach the feed only while `subscription` is set. Both
 * streams go through ObservableEx.combineLatest, and the output keeps only the `second` component
 * of each combined value.
 */
package app.core

import com.fenvetro.dxmarket.client.util.RequestException
import com.fenvetro.pipestone.api.util.ErrorTO
import kotlin.random.Random

/**
 * Base for requests that stream the results of a feed.
 */
abstract class BaseFeedRequest(protected val client: ApiClient) {

    /**
     * The provider's class name plus a random int, so two calls for the same provider usually give
     * different ids.
     */
    private fun buildRequestId(providerName: IdentifiedProvider): String =
            "${providerName.javaClass.simpleName}_${Random.nextInt()}"

    open fun <T : Any> createFeed(
            type: IdentifiedProvider,
            requests: SourceObservable<T>
    ): Observable<NodeHandle> {
        // Shared by the create block and the update stream. It is null before the feed opens and
        // again after disposal, and in both cases request updates are skipped.
        var subscription: Feed? = null

        return ObservableEx.combineLatest(
                Observable.create<NodeHandle?> { emitter ->
                    val feed = client.getFeed(
                            FeedRequest(
                                    type, buildRequestId(
                                    type
                            )
                            )
                    )
                    subscription = feed

                    val listener = FeedListener(
                            provider = type,
                            subscription = feed,
                            emitter = emitter
                    )

                    feed.addListener(listener)

                    // Runs on disposal. It detaches the listener, closes the feed and clears the
                    // shared reference, so later request updates stop reaching a closed feed.
                    emitter.setCancellable {
                        feed.removeListener(listener)
                        feed.close()
                        subscription = null
                    }
                },

                requests.asObservable().doOnNext { nj ->
                    subscription?.updateRequest(nj)
                }
        ).map { it.second }
    }

    protected inner class FeedListener(
            provider: IdentifiedProvider,
            private val subscription: Feed,
            private val emitter: Emitter
    ) : FeedEventSource.FeedCallback() {

        private val requestId = buildRequestId(provider)

        /**
         * Each change emits the feed's current result. A null result emits nothing, and a
         * RuntimeException thrown while reading it ends the stream with an error.
         */
        override fun onFeedChanged(feed: Feed) {
            try {
                subscription.currentResult()?.let { emitter.onNext(it) }
            } catch (exception: RuntimeException) {
                emitter.onError(exception)
            }
        }

        /**
         * A non-null ErrorTO ends the stream with a RequestException, and a null one completes it
         * normally.
         */
        override fun onFeedClosed(feed: Feed, to: ErrorTO?) {
            if (to != null) {
                emitter.onError(RequestException(to))
            } else {
                emitter.onComplete()
            }
        }
    }

    companion object
}
