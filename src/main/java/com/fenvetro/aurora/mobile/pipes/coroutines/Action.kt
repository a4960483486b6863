/*
 * Turns a callback-based AuthAction into a suspend call that waits until the listener gets a
 * response or an error, then returns it or throws it in the caller.
 */
package com.fenvetro.aurora.mobile.pipes.coroutines

import app.core.AuthAction
import app.core.DisposableResource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Any> AuthAction<T>.suspendable(request: Any): T {
    return suspendCancellableCoroutine { continuation ->
        this.execute(request, object : AuthAction.AuthListener<T> {
            override fun onSubscribe(disposable: DisposableResource) {
                // Cancelling the coroutine disposes the resource handed over here; before
                // onSubscribe arrives, a cancellation has nothing to dispose.
                continuation.invokeOnCancellation { disposable.dispose() }
            }

            override fun onError(e: Throwable) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(resp: T) {
                continuation.resume(resp)
            }
        })
    }
}
