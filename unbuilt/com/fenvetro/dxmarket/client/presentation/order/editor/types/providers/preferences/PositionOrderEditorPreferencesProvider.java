/*
 * Mini-chart provider base for position editors, taking the chart symbol from the order info of
 * the edit context's edit model rather than the controller context.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.types.providers.preferences;

import q.ControllerContext;
import q.EditContext;

public abstract class PositionOrderEditorPreferencesProvider extends MiniChartOrderEditorPreferencesProvider {
    @Override
    public String getSymbol(EditContext editContext, ControllerContext controllerContext) {
        return editContext.getEditModel().getOrderInfo().getSymbol();
    }

}
