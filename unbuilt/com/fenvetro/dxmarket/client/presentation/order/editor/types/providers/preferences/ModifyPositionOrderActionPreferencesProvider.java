/*
 * Configures the editor for modifying a position, with the mini chart following the symbol of the
 * order info in the edit model. It supplies symbol, quantity, position account, modify-position
 * details and submit bindings, plus its layout, title, environment and navigation field ids.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder;
import com.fenvetro.dxmarket.client.presentation.position.details.ModifyPositionDetailsViewHolder;

import q.ModifyPositionEnvironment;
import app.core.LayoutIds;
import app.core.NavigationIds;
import q.OrderEditorEnvironment;
import q.OrderEditorHost;
import q.OrderEditorNavigator;
import q.OrderQuantityBinding;
import q.OrderSubmitBinding;
import q.OrderSymbolBinding;
import q.PositionAccountBinding;
import app.core.StringRes;
import q.ViewBinding2;

public class ModifyPositionOrderActionPreferencesProvider extends PositionOrderEditorPreferencesProvider {

    @Override
    public ViewBinding2[] createActions(Context context, View view, OrderEditorNavigator orderEditorNavigator, OrderEditorHost orderEditorHost, AccountModelDataHolder accountModelDataHolder) {
        return new ViewBinding2[]{
                new OrderSymbolBinding(context, view, orderEditorNavigator),
                new OrderQuantityBinding(context, view, orderEditorNavigator),
                new PositionAccountBinding(context, view, orderEditorNavigator, accountModelDataHolder),
                new ModifyPositionDetailsViewHolder(context, view, orderEditorNavigator),
                new OrderSubmitBinding(context, view, orderEditorNavigator, orderEditorHost),
        };
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.MODIFY_POSITION_LAYOUT;
    }

    @Override
    public int getTitleResId() {
        return StringRes.MODIFY_POSITION_TITLE;
    }

    @Override
    public OrderEditorEnvironment getEnvironment() {
        return new ModifyPositionEnvironment();
    }

    @Override
    public int[] getFieldIds() {
        return new int[]{NavigationIds.QUANTITY, NavigationIds.STOP_LOSS, NavigationIds.PRICE, NavigationIds.ACCOUNT};
    }

}
