/*
 * Bridges a callback-based AuthAction into coroutines and RxJava: awaitResponse suspends until the
 * listener reports a response or an error, and singleRequest wraps that suspension in a Single.
 */
package app.core

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T : Any> AuthAction<T>.awaitResponse(request: Any): T =
    suspendCancellableCoroutine { cont ->
        execute(request, object : AuthAction.AuthListener<T> {
            override fun onSubscribe(d: DisposableResource) {
                // Cancelling the waiting coroutine also disposes the resource that execute passed
                // to onSubscribe.
                cont.invokeOnCancellation { d.dispose() }
            }

            override fun onResponse(resp: T) {
                cont.resume(resp)
            }

            override fun onError(e: Throwable) {
                cont.resumeWithException(e)
            }
        })
    }

/** The action's response to one request, as a Single. */
fun <T : Any> AuthAction<T>.singleRequest(request: Any): Single<T> = rxSingle { awaitResponse(request) }
