package app.core

/**
 * A scope that reaches the working orders (apiSource) and cancels one (closeOrderSource); it is the
 * order service the order details flow is handed.
 */
interface HasOrderProviders : OrderService {
    val apiSource: OrderSource
    val closeOrderSource: OrderCancelResolver
}
