/*
 * Cancels one order by id through the cancel performer obtained from ControllerContext, and turns
 * each FeedResult into an OrdersActions.Result. A transport error becomes a fixed "close order
 * failed" message and a pending result becomes Failure. A delivered response becomes Success only
 * when its error is NO_ERROR; otherwise the error is translated to text by ErrorStringProvider.
 */
package com.fenvetro.dxmarket.client.data.transport.orders

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.common.extensions.FeedResult
import com.fenvetro.dxmarket.client.common.extensions.performAsObservable
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.pipestone.api.util.ErrorTO
import shared.ControllerContext
import shared.ErrorStringProvider
import shared.Flow
import app.core.StringRes

class PipestoneOrdersActions(
    private val client: ControllerContext,
    private val errorStringProvider: ErrorStringProvider,
) : OrdersActions {

    override fun closeOrder(orderId: String): Flow<OrdersActions.Result> {
        val performer = client.getPerformer(OrderCancelActionProvider.INSTANCE)
        val request = OrderCancelRequest().also {
            it.setOrderId(orderId)
        }

        // Each FeedResult emitted by the performer produces one Result, so a Pending emission
        // reaches subscribers as Failure.
        return performer.performAsObservable(request).map { result ->
            when (result) {
                is FeedResult.Error -> {
                    // Any details carried by the error result are not used; the user always sees
                    // the same string resource.
                    val errorContainer = StringContainer(StringRes.close_order_failed)
                    OrdersActions.Result.Error(errorContainer)
                }
                is FeedResult.Pending<*> -> OrdersActions.Result.Failure
                is FeedResult.Success -> {
                    val response = result.response
                    // A response can arrive successfully and still report a server-side error, so
                    // it is checked against NO_ERROR before Success is reported.
                    if (response.error != ErrorTO.NO_ERROR) {
                        val errorText = errorStringProvider.getErrorMessage(response.error)
                        OrdersActions.Result.Error(StringContainer(errorText))
                    } else {
                        OrdersActions.Result.Success
                    }
                }
            }
        }
    }
}
