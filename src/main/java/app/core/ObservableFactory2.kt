package app.core

import io.reactivex.Maybe

/**
 * Rx forms of the client's actions.
 */
internal object ObservableFactory2 {
    /**
     * Sends the request through the action and gives its final state: Performed with the
     * response, or Lost.
     */
    fun fromAction(action: ActionHandle, request: Any): Maybe<RequestState> =
        action.requestObservable(request).lastElement()
}
