/*
 * Describes the create-order editor screen: title and layout resource ids, two view ids and the
 * view binders built over the inflated layout. Feeds are inherited unchanged from the base
 * provider, so only positions and orders are subscribed.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

import app.core.AppResourceIds;
import app.core.ChartFeatureHost;
import app.core.CreateOrderHeaderViewHolder;
import app.core.CreateOrderViewHolder;
import app.core.OrderEditorDataHolder;
import app.core.OrderSubmitViewHolder;
import app.core.QuoteRowView;
import app.core.ResourceIds;
import app.core.ResourceIds4;
import app.core.ViewBinderBase;

public class CreateOrderActionPreferencesProvider extends BaseOrderEditorPreferencesProvider {

	@Override
	public int getTitleId() {
		return ResourceIds.createOrderTitle;
	}

	@Override
	public int getLayoutId() {
		return ResourceIds4.createOrderLayout;
	}

	@Override
	public int[] getViewIds() {
		return new int[] { AppResourceIds.createModifyView, AppResourceIds.createOrderView };
	}

	@Override
	public ViewBinderBase[] createViewHolders(Context context, View inflate, ChartFeatureHost eventBus,
							  OrderEditorDataHolder holder, AccountModelDataHolder modelHolder) {
		// Four binders share the inflated view and event bus; the editor data holder reaches only
		// the order form and submit binders, and the account model holder is not used.
		return new ViewBinderBase[] { new CreateOrderViewHolder(context, inflate, eventBus, holder),
				new CreateOrderHeaderViewHolder(context, inflate, eventBus), new QuoteRowView(context, inflate, eventBus),
				new OrderSubmitViewHolder(context, inflate, eventBus, holder)};
	}
}
