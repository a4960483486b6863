/*
 * Describes the modify-position screen: title, layout, four view ids, five view binders and a
 * ModifyPositionActionHandler. As a position provider, its feeds end with a mini-chart feed for
 * the position's instrument symbol.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.ui.position.details.ModifyPositionDetailsViewHolder;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

import app.core.AppResourceIds;
import app.core.ChartFeatureHost;
import core.ModifyPositionActionHandler;
import core.OrderEditorActionHandler;
import app.core.OrderEditorDataHolder;
import core.OrderInfoViewHolder;
import core.OrderSubmitViewHolder;
import core.PositionAccountViewHolder;
import app.core.QuoteViewHolder2;
import app.core.ResourceIds;
import app.core.ResourceIds4;
import app.core.ViewBinderBase;

public class ModifyPositionOrderActionPreferencesProvider
		extends PositionOrderEditorPreferencesProvider {

	@Override
	public int getTitleId() {
		return ResourceIds.modifyPositionTitle;
	}

	@Override
	public int getLayoutId() {
		return ResourceIds4.modifyPositionLayout;
	}

	@Override
	public int[] getViewIds() {
		// editModifyView is also listed by the edit-order screen and createModifyView by the
		// create-order screen.
		return new int[]{AppResourceIds.editModifyView, AppResourceIds.modifyPositionView,
				AppResourceIds.createModifyView, AppResourceIds.modifyPositionExtraView};
	}

	@Override
	public ViewBinderBase[] createViewHolders(Context context, View inflate,
							  ChartFeatureHost eventBus, OrderEditorDataHolder holder,
							  AccountModelDataHolder accountModelDataHolder) {
		// Binders are built in this order over one inflated view; the account model holder goes
		// only to the position account binder and the editor data holder only to the submit
		// binder.
		return new ViewBinderBase[]{new QuoteViewHolder2(context, inflate, eventBus),
				new OrderInfoViewHolder(context, inflate, eventBus),
				new PositionAccountViewHolder(context, inflate, eventBus, accountModelDataHolder),
				new ModifyPositionDetailsViewHolder(context, inflate, eventBus),
				new OrderSubmitViewHolder(context, inflate, eventBus, holder)
		};
	}

	@Override
	public OrderEditorActionHandler createActionHandler() {
		return new ModifyPositionActionHandler();
	}
}
