/*
 * Bridges a DetailsFlow into a cold Flow: each collection installs a callback that pushes results
 * into the channel, while a child coroutine publishes every item of a separate request flow. When
 * the source completes or fails, or the collector cancels, the subscription is disposed and
 * publishing stops.
 */
package com.fenvetro.aurora.mobile.pipes.coroutines

import app.core.DetailsFlow
import app.core.DisposableResource
import app.core.ResultSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

fun <T : Any> DetailsFlow<T>.requestToFlow(request: Any): Flow<T> = toFlow(requests = flowOf(request))

fun <T : Any> DetailsFlow<T>.toFlow(requests: Flow<Any>): Flow<T> = callbackFlow {
    var disposable: DisposableResource? = null
    setCallback(
        object : ResultSource.ResultCallback<T> {
            override fun onNext(value: T) {
                // Blocks the source's thread while the buffer is full; a failed send is thrown out
                // of onNext.
                trySendBlocking(value).onFailure { throw it!! }
            }

            override fun onError(e: Throwable) {
                close(e)
            }

            override fun onComplete() {
                close()
            }

            override fun onSubscribe(subscription: DisposableResource) {
                disposable = subscription
            }
        }
    )
    // Started after setCallback, so the callback is in place before any request is published.
    val publisher = launch { requests.collect { publish(it) } }

    // Disposes the subscription only if onSubscribe delivered one.
    awaitClose { disposables(disposable, publisher) }
}

private fun disposables(disposable: DisposableResource?, publisher: Job) {
    disposable?.dispose()
    publisher.cancel()
}
