package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

class OrderHandlerImpl(
    private val tradeHelper: TradeHelper,
    private val dataHolder: OrderDataHolder
) : OrderHandler {
    /**
     * Values, then parameters, then state are pushed in this order, all from one resolveOrderData
     * call.
     */
    override fun handleOrder(order: OrderTO) {
        val orderData = tradeHelper.resolveOrderData(order)
        dataHolder.updateValues(orderData.values)
        dataHolder.updateParameters(orderData.parameters)
        dataHolder.updateState(orderData.state)
    }
}
