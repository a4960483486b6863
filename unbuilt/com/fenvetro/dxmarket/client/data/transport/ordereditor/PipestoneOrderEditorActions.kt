/*
 * Sends an order editor request through the controller's performer and turns each outcome into an
 * order editor action. The action is Cancelled when the request is cancelled, Close when a reply
 * carries no error, and Edit with a message otherwise.
 */
package com.fenvetro.dxmarket.client.data.transport.ordereditor

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.common.extensions.FeedResult
import com.fenvetro.dxmarket.client.common.extensions.performAsObservable
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.pipestone.api.util.ErrorTO
import q.ControllerContext
import q.ErrorStringProvider
import q.Flow
import app.core.StringRes

class PipestoneOrderEditorActions(
    private val client: ControllerContext,
    private val errorStringProvider: ErrorStringProvider
) : OrderEditorActions {
    override fun closePosition(request: OrderEditorRequest): Flow<OrderEditorActions.OrderEditorAction> =
        client.getPerformer(OrderEditorRequestProvider.INSTANCE)
            .performAsObservable(request)
            .map {
                // A transport failure shows a generic request-error string. A reply whose error is
                // anything but ErrorTO.EMPTY shows the text that the error string provider gives
                // for that error.
                when (it) {
                    is FeedResult.Cancelled -> OrderEditorActions.OrderEditorAction.Cancelled
                    is FeedResult.Error -> OrderEditorActions.OrderEditorAction.Edit(
                        StringContainer(StringRes.requestError)
                    )
                    is FeedResult.Success -> when (val error = it.value.error) {
                        // An error equal to ErrorTO.EMPTY means the request succeeded, so the
                        // editor closes.
                        ErrorTO.EMPTY -> OrderEditorActions.OrderEditorAction.Close
                        else -> OrderEditorActions.OrderEditorAction.Edit(
                            StringContainer(errorStringProvider.provide(error))
                        )
                    }
                }
            }
}
