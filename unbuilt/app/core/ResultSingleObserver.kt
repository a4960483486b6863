/*
 * Request callback that passes Performed on success or Lost on loss to the emitter's b(). It skips
 * both once the emitter is disposed.
 */
package app.core

import app.core.RequestState.Lost
import app.core.RequestState.Performed

internal class ResultSingleObserver(
    private val emitter: tx1<RequestState>
) : RequestCallback {
    override fun onSuccess(request: Any, response: Any) {
        if (emitter.isDisposed) {
            return
        }
        emitter.b(Performed(request, response))
    }

    override fun onLost(request: Any) {
        if (emitter.isDisposed) {
            return
        }
        emitter.b(Lost(request))
    }
}
