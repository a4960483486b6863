/*
 * Converts a ResultSource into a cold Flow: each collection registers a callback that pushes
 * values into the channel, closes it on completion or error, and keeps the subscription handle so
 * it can be disposed when the flow ends.
 */
package com.fenvetro.aurora.mobile.pipes.coroutines

import app.core.DisposableResource
import app.core.ResultSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T : Any> ResultSource<T>.toFlow(): Flow<T> = callbackFlow {
    var disposable: DisposableResource? = null
    setCallback(
        object : ResultSource.ResultCallback<T> {
            override fun onNext(value: T) {
                // Blocks the calling thread while the channel buffer is full, giving the source
                // backpressure.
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
    awaitClose { disposable?.dispose() }
}
