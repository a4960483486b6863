package app.core

import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable

/**
 * The feed's results as they arrive (from subscription on, no replay of the one it holds); it
 * completes when the feed closes.
 */
fun Feed.toObservable(): Observable<Any> = results(false)

/**
 * The result the feed holds now (when it has one), then each new one as toObservable gives them.
 * The current result is read after the listener is added, so one that arrives meanwhile is not lost.
 */
fun Feed.asObservable(): Observable<Any> = results(true)

private fun Feed.results(current: Boolean): Observable<Any> = Observable.create { emitter ->
    // one at a time, each the latest: a result emitted on the subscriber's thread can't overtake a newer one
    val emitLatest = { synchronized(emitter) { currentResult()?.let(emitter::onNext) } }
    val listener = object : FeedEventSource.FeedCallback() {
        override fun onFeedChanged(feed: Feed) {
            emitLatest()
        }

        override fun onFeedClosed(feed: Feed, error: ErrorTO) {
            emitter.onComplete()
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
    if (current) emitLatest()
}
