package app.core

import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable

/**
 * The feed's results as they arrive (from subscription on, no replay of the one it holds); it
 * completes when the feed closes.
 */
fun Feed.toObservable(): Observable<Any> = Observable.create { emitter ->
    val listener = object : FeedEventSource.FeedCallback() {
        override fun onFeedChanged(feed: Feed) {
            feed.currentResult()?.let(emitter::onNext)
        }

        override fun onFeedClosed(feed: Feed, error: ErrorTO) {
            emitter.onComplete()
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}

/** The result the feed holds now (when it has one), then each new one as toObservable gives them. */
fun Feed.asObservable(): Observable<Any> = Observable.defer { toObservable().startWith(listOfNotNull(currentResult())) }
