package com.fenvetro.aurora.mobile.pipes.coroutines

import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.fenvetro.aurora.mobile.pipes.coroutines.Action
import common.Disposable

/**
 * Bridges a callback Action into a coroutine; the result is whatever object the listener passes to
 * onResponse.
 */
suspend fun Action.suspendable(request: Any): Any {
    return suspendCancellableCoroutine { continuation ->
        this.execute(request, object : Action.Listener {
            override fun onSubscribe(disposable: Disposable) {
                // Cancelling the coroutine disposes the underlying subscription, so the request is
                // not left running.
                continuation.invokeOnCancellation { disposable.dispose() }
            }

            override fun onError(e: PipeException) {
                // Only PipeException arrives here, so callers catch that type.
                continuation.resumeWithException(e)
            }

            override fun onResponse(resp: Any) {
                continuation.resume(resp)
            }
        })
    }
}
