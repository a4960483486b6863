/*
 * Request callback that does nothing once the emitter is disposed. Otherwise it passes Performed
 * or Lost to b() and then calls a().
 */
package app.core

import app.core.RequestState.Lost
import app.core.RequestState.Performed

internal class ResultObserver(
    private val emitter: vR0<RequestState>
) : RequestCallback {
    override fun onSuccess(request: Any, response: Any) {
        if (emitter.isDisposed) {
            return
        }
        emitter.b(Performed(request, response))
        emitter.a()
    }

    override fun onLost(request: Any) {
        if (emitter.isDisposed) {
            return
        }
        emitter.b(Lost(request))
        emitter.a()
    }
}
