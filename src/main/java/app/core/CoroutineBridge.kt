package app.core

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun AuthAction.awaitResponse(request: Any): Any =
    suspendCancellableCoroutine { cont ->
        execute(request, object : AuthAction.AuthListener {
            override fun onSubscribe(d: DisposableResource) {
                // Cancelling the coroutine disposes the request. This only works once onSubscribe
                // has been called.
                cont.invokeOnCancellation { d.dispose() }
            }

            override fun onResponse(resp: Any) {
                // resume may be called only once. A second response or an error after a response
                // would make resume throw.
                cont.resume(resp)
            }

            override fun onError(e: Throwable) {
                cont.resumeWithException(e)
            }
        })
    }
