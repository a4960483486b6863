/*
 * Turns order, position and symbol requests into an OrderEditorController by pairing an editor
 * model with an action kind. OrderEditorFactory builds the models. Each method creates a new
 * controller.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

class OrderEditorModelProvider(private val modelHelperProvider: OrderEditorFactory) : OrderActions {

    override fun sendEditOrder(event: EditOrderEvent): OrderEditorController {
        // Reuses the editor already on the event when it is non-null. Otherwise it builds a fresh
        // edit model from the event's order.
        val model = event.orderEditor ?: modelHelperProvider.newModelForOrderEdit(event.order)
        return OrderEditorController(model, OrderEditorActionEnum.EDIT_ORDER)
    }

    override fun closePosition(position: PositionTO): OrderEditorController {
        val model = modelHelperProvider.newModelForModifyPosition(position)
        return OrderEditorController(model, OrderEditorActionEnum.MODIFY_POSITION)
    }

    override fun cancelOrder(order: OrderTO): OrderEditorController {
        // The order is loaded into an edit model and tagged EDIT_ORDER, the same way sendEditOrder
        // treats an event that carries no editor.
        val model = modelHelperProvider.newModelForOrderEdit(order)
        return OrderEditorController(model, OrderEditorActionEnum.EDIT_ORDER)
    }

    override fun toggleAlert(symbol: String, enabled: Boolean): OrderEditorController {
        val model = modelHelperProvider.newModelForOrderIssue(symbol)
        // This is the only method that passes an extra. Its showPrice flag mirrors the enabled
        // argument.
        return OrderEditorController(model, OrderEditorActionEnum.CREATE, extra = OrderEditorScreenExtra(showPrice = enabled))
    }
}
