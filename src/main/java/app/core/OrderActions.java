/*
 * Contract for order operations: cancel an order, close a position, send an edit, and set or clear
 * an alert given as JSON. Each operation returns an OrderEditorController.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

public interface OrderActions {
   OrderEditorController cancelOrder(OrderTO order);

   OrderEditorController closePosition(PositionTO position);

   OrderEditorController sendEditOrder(EditOrderEvent event);

   OrderEditorController toggleAlert(String alertJson, boolean isSetting);
}
