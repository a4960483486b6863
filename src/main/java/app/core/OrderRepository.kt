/*
 * Exposes order streams from the API, with each emission narrowed to orders whose status is
 * WORKING or PENDING. The orders come both as a flat list and grouped into aggregated orders. The
 * repository also reports the orders feed's submit result as a boolean. The conversion helpers
 * live in the companion object, so they hold no repository state.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.orders.toOrderData
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ListTO

class OrderRepository(private val client: ApiClient, private val apiFactory: ApiFactory) : OrderSource, OrderService {
    /** The order service the app's component hands out: this repository. */
    fun getStream(): OrderService = this

    override fun ordersStream(): Observable<List<OrderData>> {
        return apiFactory.ordersApi().orders().createObservable().map { toOrderModels(it) }
    }

    override fun aggregatedOrdersStream(): Observable<List<AggregatedOrder>> {
        return apiFactory.ordersApi().aggregatedOrders().createObservable().map { flattenAggregatedOrders(it) }
    }

    override fun observeEditorState(): Observable<Boolean> {
        // defer postpones the client.feed call until subscribe time, so it runs once per
        // subscription and not when this method is called.
        return Observable.defer { this.fetchOrdersRequest() }.map { isSuccess(it) }
    }

    private fun fetchOrdersRequest() = client.feed(ConfigKeys.ORDERS)

    companion object {
        private fun isSuccess(state: OrderSubmitResult): Boolean {
            return when (state) {
                is OrderSubmitResult.OrderSubmitSuccess -> true
                is OrderSubmitResult.OrderSubmitFailure -> false
            }
        }

        private fun toOrderModels(response: OrderResponseTO): List<OrderData> {
            // Each element is cast to OrderTO, which throws if the list holds another type. For
            // example, statuses WORKING, FILLED and PENDING yield two OrderData.
            return response.orders.asSequence().map { it as OrderTO }
                .filter(isActiveOrder)
                .map(this::toOrderModel).toList()
        }

        private val isActiveOrder: (OrderTO) -> Boolean = { order: OrderTO ->
            order.status == OrderStatusEnum.WORKING ||
                    order.status == OrderStatusEnum.PENDING
        }

        private fun toOrderModel(orderTO: OrderTO): OrderData {
            return orderTO.toOrderData()
        }

        private fun flattenAggregatedOrders(response: AggregatedOrdersResponseTO): List<AggregatedOrder> {
            // Filtering runs before the emptiness check, so a group with no WORKING or PENDING
            // orders is dropped rather than emitted empty.
            return response.aggregatedOrders.asSequence().map { it as AggregatedOrderTO }
                .map(this::filterActiveOrders)
                .filter { !it.orders.isEmpty() }
                .map(this::toAggregatedOrderModel).toList()
        }

        private fun filterActiveOrders(aggregatedOrderTO: AggregatedOrderTO): AggregatedOrderTO {
            // The filtered list is set on the result of clone(), not on the AggregatedOrderTO
            // passed in.
            val copy = aggregatedOrderTO.clone() as AggregatedOrderTO
            copy.orders = ListTO(copy.orders.asSequence().map { it as OrderTO }.filter(isActiveOrder).toList())
            return copy
        }

        private fun toAggregatedOrderModel(aggregatedOrderTO: AggregatedOrderTO): AggregatedOrder {
            return aggregatedOrderTO.map()
        }
    }
}
