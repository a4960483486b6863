/*
 * Configures the editor for an existing order: it creates symbol, quantity, price-details and
 * account bindings for the edit layout and adds a mini-chart subscription. The chart symbol comes
 * from getSymbol, which MiniChartOrderEditorPreferencesProvider.getSubscriptions calls; when the
 * order value is null, an empty string becomes the chart symbol.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;

import q.ControllerContext;
import q.DataKeys;
import q.EditContext;
import q.EditOrderEnvironment;
import app.core.LayoutIds;
import app.core.NavigationIds;
import q.OrderDescriptions;
import q.OrderEditorEnvironment;
import q.OrderEditorHost;
import q.OrderEditorNavigator;
import q.OrderPriceDetailsBinding;
import q.OrderAccountBinding;
import q.OrderQuantityBinding;
import q.OrderSymbolBinding;
import app.core.StringRes;
import q.ViewBinding2;

public class EditOrderActionPreferencesProvider extends MiniChartOrderEditorPreferencesProvider {

    @Override
    public String getSymbol(EditContext editContext, ControllerContext controllerContext) {
        OrderResponseTO order = (OrderResponseTO) controllerContext.get(DataKeys.ORDER).getValue();
        return order != null ? OrderDescriptions.describe(order, editContext).getTitle().getText() : "";
    }

    @Override
    public ViewBinding2[] createActions(final Context context, View view, OrderEditorNavigator orderEditorNavigator, OrderEditorHost orderEditorHost, AccountModelDataHolder accountModelDataHolder) {
        return new ViewBinding2[]{
                new OrderSymbolBinding(context, view, orderEditorNavigator),
                new OrderQuantityBinding(context, view, orderEditorNavigator),
                new OrderPriceDetailsBinding(context, view, orderEditorNavigator, orderEditorHost),
                new OrderAccountBinding(context, view, orderEditorNavigator, orderEditorHost, accountModelDataHolder)
        };
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.EDIT_ORDER_LAYOUT;
    }

    @Override
    public int getTitleResId() {
        return StringRes.EDIT_ORDER_TITLE;
    }

    @Override
    public OrderEditorEnvironment getEnvironment() {
        return new EditOrderEnvironment();
    }

    @Override
    public int[] getFieldIds() {
        return new int[]{NavigationIds.SYMBOL, NavigationIds.QUANTITY};
    }
}
