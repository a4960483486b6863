/*
 * Configures the create-order editor: view bindings that wire price, volume, duration and submit
 * controls into the given view, plus the layout, title, environment and navigation field ids.
 * Subscriptions come unchanged from the base class, so only account and order data are subscribed,
 * with no mini chart.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder;

import q.CreateOrderEnvironment;
import app.core.LayoutIds;
import app.core.NavigationIds;
import q.OrderEditorHost;
import q.OrderEditorNavigator;
import q.OrderEditorEnvironment;
import q.OrderPriceBinding;
import q.OrderSubmitBinding;
import q.OrderVolumeBinding;
import q.OrderDurationBinding;
import app.core.StringRes;
import q.ViewBinding2;

public class CreateOrderActionPreferencesProvider extends BaseOrderEditorPreferencesProvider {

    @Override
    public ViewBinding2[] createActions(final Context context, View view, OrderEditorNavigator orderEditorNavigator, OrderEditorHost orderEditorHost, AccountModelDataHolder accountModelDataHolder) {
        return new ViewBinding2[]{
                new OrderPriceBinding(context, view, orderEditorNavigator, orderEditorHost),
                new OrderVolumeBinding(context, view, orderEditorNavigator),
                new OrderDurationBinding(context, view, orderEditorNavigator),
                new OrderSubmitBinding(context, view, orderEditorNavigator, orderEditorHost)
        };
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.CREATE_ORDER_LAYOUT;
    }

    @Override
    public int getTitleResId() {
        return StringRes.CREATE_ORDER_TITLE;
    }

    @Override
    public OrderEditorEnvironment getEnvironment() {
        return new CreateOrderEnvironment();
    }

    @Override
    public int[] getFieldIds() {
        return new int[]{NavigationIds.PRICE, NavigationIds.TIME_IN_FORCE};
    }
}
