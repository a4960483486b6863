/*
 * Turns feeds and request performers into reactive sources. A feed supplier is wrapped so that a
 * FeedListener forwards each new feed value as OrderSubmitSuccess. Requests are performed with
 * ResultObserver or ResultSingleObserver as their callback. The supplier lambda is called only
 * when subscribeFeed runs. The listener is attached before the current value is checked.
 */
package app.core

import app.core.OrderSubmitState.OrderSubmitFailure
import app.core.OrderSubmitState.OrderSubmitSuccess

internal fun (() -> Feed).fromLazyFeed(): nR0<*> {
    val observable = createObservable()
    return observable
        .D { it is OrderSubmitSuccess }
        .P {
            // Any state that gets past the predicate but is not a success throws; a success yields
            // its wrapped value.
            if (it !is OrderSubmitSuccess) {
                throw IllegalStateException("Unexpectable feed response")
            }
            it.value
        }
}

/**
 * Wraps this already existing feed in a supplier lambda so it can go through the lazy path.
 */
internal fun Feed.fromFeed() = {
    this
}.fromLazyFeed()

internal fun Feed.fromFeedObject() = {
    this
}.createObservable()

internal fun (() -> Feed).createObservable(): nR0<OrderSubmitState?> = nR0.q<OrderSubmitState?> { emitter ->
    subscribeFeed(this, emitter)
}

private fun subscribeFeed(
    eventSource: () -> Feed,
    emitter: vR0<OrderSubmitState?>
) {

    val source = eventSource()
    val listener = FeedListener(
        emitter = emitter
    )
    source.addListener(listener)

    // A feed without a value yet reports the failure state first
    if (source.value == null) {
        emitter.b(OrderSubmitFailure())
    }

    // The block given here removes the listener that was added above.
    emitter.d {
        source.removeListener(listener)
    }
}

internal fun RequestPerformer.observeRequest(request: Any?): nR0<RequestState> = nR0.q<RequestState> { emitter ->
    emitter.b(RequestState.Pending())
    // ResultObserver sends the outcome of perform to this same emitter.
    perform(request, ResultObserver(emitter))
}

internal fun RequestPerformer.singleRequest(request: Any?): mx1<RequestState> = mx1.c<RequestState> { emitter ->
    perform(request, ResultSingleObserver(emitter))
}
