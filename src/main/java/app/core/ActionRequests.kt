package app.core

import com.fenvetro.pipestone.client.api.actions.ActionId
import io.reactivex.Observable

/**
 * Sends one request through this action: emits Initial at once, then Performed with the server's
 * response or Lost when the response was lost, and completes. Disposing before the answer drops
 * the pending request.
 */
internal fun ActionHandle.requestObservable(request: Any): Observable<RequestState> =
    Observable.create { emitter ->
        emitter.onNext(RequestState.Initial())
        val callback = object : RequestCallback {
            override fun onResult(actionId: ActionId?, response: Any?) {
                emitter.onNext(RequestState.Performed(request, response))
                emitter.onComplete()
            }

            override fun onLost(actionId: ActionId?) {
                emitter.onNext(RequestState.Lost(request))
                emitter.onComplete()
            }
        }
        val id = start(request, callback)
        emitter.setCancellable {
            // As in ActionExecutor: an action that already answered refuses onComplete.
            try {
                onComplete(id, callback)
            } catch (e: IllegalStateException) {
            }
        }
    }
