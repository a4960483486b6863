/*
 * Turns a cancel request for one order into a stream of results. resolve sends an
 * OrderCancelRequest carrying the id and maps each request state. Initial becomes Idle, and a lost
 * request becomes a Failure with the request-lost string. A performed request is judged by its
 * error field.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable

class OrderCancelUseCase constructor(
    private val client: ApiClient,
    private val errorStringProvider: ErrorMessageProvider,
) : OrderCancelResolver {

    override fun resolve(orderId: String): Observable<OrderCancelResolver.ResolveResult> =
        client.getAction(OrderCancelActionProvider.INSTANCE)
            .requestObservable(
                OrderCancelRequest().apply { cancelOrderId = orderId }
            )
            .map { state ->
                when (state) {
                    is RequestState.Initial -> OrderCancelResolver.ResolveResult.Idle
                    is RequestState.Lost<*> -> OrderCancelResolver.ResolveResult.Failure(StringContainer(StringResources.requestLostError))
                    is RequestState.Performed<*, *> -> {
                        // Assumes every performed response is an OrderCancelResponse. Any other
                        // type throws ClassCastException inside map, which ends the stream with an
                        // error.
                        val response = state.response as OrderCancelResponse
                        if (response.error != ErrorTO.EMPTY) {
                            val message = errorStringProvider.getMessage(response.error)
                            OrderCancelResolver.ResolveResult.Failure(StringContainer(message))
                        } else {
                            // An empty error gives Loading here, not a separate success result.
                            OrderCancelResolver.ResolveResult.Loading
                        }
                    }
                }
            }

}
