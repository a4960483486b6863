package app.core

/**
 * The working orders of the current session: each order, orders grouped by instrument, and
 * whether the orders feed is answering.
 */
interface OrderSource {
    fun ordersStream(): Observable<List<OrderData>>

    fun aggregatedOrdersStream(): Observable<List<AggregatedOrder>>

    fun observeEditorState(): Observable<Boolean>
}
