/*
 * Sends an order-editor request through the API client and turns each request state into a result
 * the editor screen can act on. The returned observable emits Pending first, then either a Failure
 * carrying a message or Dismissed. Failure text comes from a fixed lost-request string or from the
 * injected error message provider.
 */
package app.core

import app.core.OrderEditorResolver.OrderEditorResult
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable

class OrderEditorUseCase(
    private val client: ApiClient,
    errorStringProvider: ErrorMessageProvider
) : OrderEditorResolver {

    private val errorStringProvider = errorStringProvider

    override fun submit(request: OrderEditorRequest): Observable<OrderEditorResult> {
        val observable =
            client.getAction(OrderEditorRequestProvider.INSTANCE).requestObservable(request)

        // Maps every state emission separately, so a caller sees an Initial state as Pending
        // before the final state arrives.
        return observable.map {
            when (it) {
                is RequestState.Initial -> OrderEditorResult.Pending
                is RequestState.Lost<*> -> OrderEditorResult.Failure(StringContainer(StringResources.requestLostError))
                is RequestState.Performed<*, *> -> {
                    // The cast assumes the order-editor action always answers with an
                    // OrderEditorResponse; any other type throws ClassCastException inside the
                    // stream.
                    val response = it.response as OrderEditorResponse
                    // Only a response whose error equals ErrorTO.EMPTY counts as success; any
                    // other error is turned into readable text by the provider.
                    if (response.error != ErrorTO.EMPTY) {
                        OrderEditorResult.Failure(
                            StringContainer(
                                errorStringProvider.getMessage(
                                    response.error
                                )
                            )
                        )
                    } else {
                        OrderEditorResult.Dismissed
                    }
                }
            }
        }
    }
}
