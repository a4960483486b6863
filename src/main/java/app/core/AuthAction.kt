package app.core

/**
 * A one-shot request to the server (an action): execute sends the request, and the listener is
 * told once of the subscription (to cancel it), then of the response or of the error.
 */
interface AuthAction<T> {
    fun execute(request: Any, listener: AuthListener<T>)

    interface AuthListener<T> {
        fun onSubscribe(d: DisposableResource)

        fun onResponse(resp: T)

        fun onError(e: Throwable)
    }
}
