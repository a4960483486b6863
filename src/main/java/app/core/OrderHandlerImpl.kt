package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

class OrderHandlerImpl(
    private val tradeHelper: OrderActions,
    private val dataHolder: OrderEditorDataHolder
) : OrderHandler {
    /**
     * The order's edit model and its editor action are set from one cancelOrder call, which builds
     * the same edit model as an edit.
     */
    override fun handleOrder(order: OrderTO) {
        val orderData = tradeHelper.cancelOrder(order)
        dataHolder.instrumentModel = orderData.model
        dataHolder.actionType = orderData.action
    }
}
