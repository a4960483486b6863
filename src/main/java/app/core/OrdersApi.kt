/*
 * Wraps the PipeFactory to hand out one handle per order endpoint: session sources for working and
 * aggregated orders, legacy actions for cancel and editor requests, a feed per edited-order key,
 * and a connection handle for cash order parameters. Each method asks the PipeFactory at call time
 * and keeps nothing in a field. Every handle is given a function that turns a response into an
 * ErrorTO.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersResponse
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderProvider
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderProvider
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's order endpoints: the working orders, cancelling, the order editor and cash order
 * parameters.
 */
class OrdersApi(private val pipes: PipeFactory) {
    /**
     * Orders and aggregated orders both use their provider's DEFAULT request and always map errors
     * to ErrorTO.EMPTY.
     */
    fun orders(): ResultSource<OrderResponseTO> =
        pipes.createSession(OrderProvider.INSTANCE, OrdersRequestTO.DEFAULT) { ErrorTO.EMPTY }

    fun aggregatedOrders(): ResultSource<AggregatedOrdersResponseTO> =
        pipes.createSession(AggregatedOrderProvider.INSTANCE, AggregatedOrdersRequestTO.DEFAULT) { ErrorTO.EMPTY }

    /**
     * Cancel and editor actions take the error from the response when it has one. Otherwise they
     * use ErrorTO.EMPTY, which also covers a null response.
     */
    fun cancel(): AuthAction<OrderCancelResponse> =
        pipes.createLegacySession(OrderCancelActionProvider.INSTANCE) { it?.error ?: ErrorTO.EMPTY }

    /** Issues an order (an OrderEditorRequest whose action is MODIFY). */
    fun editor(): AuthAction<OrderEditorResponse> =
        pipes.createLegacySession(OrderEditorRequestProvider.INSTANCE) { it?.error ?: ErrorTO.EMPTY }

    /** A feed of the order editor under its own key, one per edited order. */
    fun editorFeed(key: String): Feed =
        pipes.getConnection().getFeed(FeedKey(OrderEditorRequestProvider.INSTANCE, key))

    /**
     * Cash order parameters come from a connection handle and report ErrorTO.EMPTY as their error.
     */
    fun cashOrderParameters(): DetailsFlow<CashOrderParametersResponse> =
        pipes.createConnectionHandle(CashOrderParametersRequestProvider.INSTANCE) { ErrorTO.EMPTY }
}
